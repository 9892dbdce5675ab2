/*
 * Dialog built in code as a column holding a message, an optional single-line input and a
 * two-button row. The input and buttons start hidden, and the setters that configure them make
 * them visible. Setters return the dialog, so calls can be chained. Input rules are InputFilters
 * kept in one list and applied together, so the byte, regex and emoji limits stack in the order
 * they were added. The Builder wires Cancel to dismiss and OK to dismiss followed by the caller's
 * action.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A message dialog with an optional input line and up to two buttons. The input line shows once a hint,
 * a text or the password mode is set. The buttons do not close the dialog by themselves.
 */
public class MyDialog2 extends AppCompatDialog {

    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onNegativeClickListener {
        void onClick();
    }

    private final TextView tvMessage;
    private final EditText etInput;
    private final Button btnNegative;
    private final Button btnPositive;
    private final List<InputFilter> filters = new ArrayList<>();
    private boolean trim;

    public MyDialog2(Context context) {
        super(context);
        // Converts 16 dp to pixels: at a density of 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvMessage = new TextView(context);
        etInput = new EditText(context);
        etInput.setVisibility(View.GONE);
        etInput.setSingleLine(true);
        LinearLayout buttons = new LinearLayout(context);
        btnNegative = new Button(context);
        btnPositive = new Button(context);
        btnNegative.setVisibility(View.GONE);
        btnPositive.setVisibility(View.GONE);
        // Both buttons carry equal weight, so two visible buttons split the row in half, and a
        // single visible button spans the whole row because a GONE button takes no space.
        buttons.addView(btnNegative, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(btnPositive, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(tvMessage);
        root.addView(etInput);
        root.addView(buttons);
        setContentView(root);
    }

    public MyDialog2 setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public MyDialog2 setPositiveClickListener(String text, onPositiveClickListener listener) {
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setText(text);
        // Calling this again replaces both the text and the listener.
        btnPositive.setOnClickListener(v -> listener.onClick());
        return this;
    }

    public MyDialog2 setNegativeClickListener(String text, onNegativeClickListener listener) {
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setText(text);
        btnNegative.setOnClickListener(v -> listener.onClick());
        return this;
    }

    public MyDialog2 setMessage(int resId) {
        tvMessage.setText(resId);
        return this;
    }

    public MyDialog2 setEditHintText(int resId) {
        etInput.setVisibility(View.VISIBLE);
        etInput.setHint(resId);
        return this;
    }

    public MyDialog2 setShowOrHideEdit(boolean show) {
        etInput.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public MyDialog2 setEtMessage(String text) {
        etInput.setVisibility(View.VISIBLE);
        etInput.setText(text);
        return this;
    }

    public MyDialog2 setEditPwd(boolean pwd) {
        etInput.setVisibility(View.VISIBLE);
        etInput.setInputType(pwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
        return this;
    }

    /** Input that would take the text over maxBytes bytes in UTF-8 is refused. */
    public MyDialog2 setEtInputMaxBytes(int maxBytes) {
        return addFilter((source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would look after the edit: the part before the replaced range,
            // then the new characters, then the part after it. With a 4-byte limit and "abc" in
            // the field, adding "é" (2 bytes in UTF-8) makes 5 bytes and is refused, while adding
            // "d" makes 4 bytes and is kept.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // An empty string rejects the whole insertion, not just the excess, and null accepts
            // it unchanged.
            return result.getBytes(StandardCharsets.UTF_8).length > maxBytes ? "" : null;
        });
    }

    /** Characters that match the regex are dropped from the input. */
    public MyDialog2 setEtInputFilterRegex(String regex) {
        return addFilter((source, start, end, dest, dstart, dend) -> {
            String typed = source.subSequence(start, end).toString();
            // Only the newly typed characters are checked, so text already in the field is not
            // filtered again. With the regex [0-9], typing "a1b" keeps "ab".
            String kept = typed.replaceAll(regex, "");
            // Returning null when nothing was removed tells the framework to accept the source as
            // typed.
            return kept.equals(typed) ? null : kept;
        });
    }

    /** Emoji (characters outside the basic plane and symbol blocks) are dropped from the input. */
    public MyDialog2 setLimitEmoji(boolean limit) {
        if (!limit) {
            return this;
        }
        return addFilter((source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            String typed = source.subSequence(start, end).toString();
            // Keeps only code points that fit in one char and are not OTHER_SYMBOL. An emoji
            // stored as a surrogate pair is dropped whole, and "©" is dropped as OTHER_SYMBOL.
            typed.codePoints().filter(cp -> Character.charCount(cp) == 1 && Character.getType(cp) != Character.OTHER_SYMBOL)
                    .forEach(kept::appendCodePoint);
            // Characters are only ever removed, so equal lengths mean nothing was dropped.
            return kept.length() == typed.length() ? null : kept;
        });
    }

    private MyDialog2 addFilter(InputFilter filter) {
        filters.add(filter);
        // The whole list is set each time because setFilters replaces every earlier filter.
        etInput.setFilters(filters.toArray(new InputFilter[0]));
        return this;
    }

    /** At most maxBytes bytes, and no character that the regex matches. */
    public MyDialog2 setEtInputLimit(int maxBytes, String regex) {
        setEtInputMaxBytes(maxBytes);
        // Adds two more filters to the list. Calling this again adds further filters rather than
        // replacing the old ones, so every earlier limit stays in force.
        return setEtInputFilterRegex(regex);
    }

    /** getEditText leaves out leading and trailing spaces. */
    public MyDialog2 setEditTrim(boolean trim) {
        this.trim = trim;
        return this;
    }

    public String getEditText() {
        String text = etInput.getText().toString();
        return trim ? text.trim() : text;
    }

    public MyDialog2 setPositiveClickListener(int textId, onPositiveClickListener listener) {
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setText(textId);
        btnPositive.setOnClickListener(v -> listener.onClick());
        return this;
    }

    public MyDialog2 setNegativeClickListener(int textId, onNegativeClickListener listener) {
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setText(textId);
        btnNegative.setOnClickListener(v -> listener.onClick());
        return this;
    }

    /** Ready-made dialogs. */
    public static class Builder {
        /** As ShowCommonDialog with a message text, not yet shown. */
        public static MyDialog2 GenerateCommonDialog(Context context, String message, onPositiveClickListener listener) {
            MyDialog2 dialog = new MyDialog2(context);
            dialog.setMessage(message);
            // Cancel only dismisses the dialog; dialog::dismiss fits onNegativeClickListener
            // because both take no arguments.
            dialog.setNegativeClickListener(android.R.string.cancel, dialog::dismiss);
            dialog.setPositiveClickListener(android.R.string.ok, () -> {
                dialog.dismiss();
                listener.onClick();
            });
            return dialog;
        }

        /** A message with Cancel and Confirm; Confirm closes it and runs the listener. */
        public static MyDialog2 ShowCommonDialog(Context context, int messageId, onPositiveClickListener listener) {
            MyDialog2 dialog = new MyDialog2(context);
            dialog.setMessage(messageId);
            dialog.setNegativeClickListener(android.R.string.cancel, dialog::dismiss);
            dialog.setPositiveClickListener(android.R.string.ok, () -> {
                dialog.dismiss();
                listener.onClick();
            });
            // Unlike GenerateCommonDialog, this dialog is shown before it is returned.
            dialog.show();
            return dialog;
        }
    }
}
