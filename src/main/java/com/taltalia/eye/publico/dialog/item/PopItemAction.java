package com.taltalia.eye.publico.dialog.item;

/** One row of a BottomItemPopupWindow: its text, its style and what a tap does. */
public class PopItemAction {
    public enum PopItemStyle { Normal, Title, Cancel }

    /** What a tap on the row does, before the popup closes. */
    public interface OnClickListener {
        void onClick();
    }

    private final String text;
    private final int textResId;
    private final PopItemStyle style;
    private final OnClickListener listener;

    public PopItemAction(String text, PopItemStyle style) {
        this.text = text;
        this.textResId = 0;
        this.style = style;
        this.listener = null;
    }

    public PopItemAction(int textResId, OnClickListener listener) {
        this.text = null;
        this.textResId = textResId;
        this.style = PopItemStyle.Normal;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getTextResId() {
        return textResId;
    }

    public PopItemStyle getStyle() {
        return style;
    }

    public OnClickListener getListener() {
        return listener;
    }
}
