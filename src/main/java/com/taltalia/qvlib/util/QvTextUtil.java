package com.taltalia.qvlib.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/** Text with clickable, coloured parts. */
public class QvTextUtil {

    /** One part of the text: its words, whether underlined, its colour resource and what a click does (may be null). */
    public static class ClickBlock {
        final String text;
        final boolean underline;
        final int color;
        final View.OnClickListener listener;

        public ClickBlock(String text, boolean underline, int color, View.OnClickListener listener) {
            this.text = text;
            this.underline = underline;
            this.color = color;
            this.listener = listener;
        }
    }

    /** Shows the text with each block's first occurrence coloured and, with a listener, clickable. */
    public static void setClickText(TextView view, String text, ClickBlock... blocks) {
        SpannableString span = new SpannableString(text);
        for (ClickBlock block : blocks) {
            int start = block.text == null || block.text.isEmpty() ? -1 : text.indexOf(block.text);
            if (start < 0) continue;
            int color = ContextCompat.getColor(view.getContext(), block.color);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (block.listener != null) block.listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull android.text.TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(block.underline);
                }
            }, start, start + block.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
