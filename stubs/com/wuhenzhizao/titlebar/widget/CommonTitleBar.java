/*
 * Stand-in for the title bar library com.wuhenzhizao.titlebar (not served by the registries here): a bar
 * with a left image button, a centre title and a right image button, and the members the app calls.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lays out a start image button, a centred 18 sp title and an end image button, 48 dp high, and
 * clicks reach the listener with an action code.
 */
public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_BUTTON = 5;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private int statusBarColor;
    private int statusBarMode;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        leftImageButton = new ImageButton(context);
        leftImageButton.setBackgroundColor(0);
        LayoutParams left = new LayoutParams(size, size);
        left.addRule(ALIGN_PARENT_START);
        addView(leftImageButton, left);
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setTextSize(18);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        center.addRule(CENTER_IN_PARENT);
        addView(centerTextView, center);
        rightImageButton = new ImageButton(context);
        rightImageButton.setBackgroundColor(0);
        LayoutParams right = new LayoutParams(size, size);
        right.addRule(ALIGN_PARENT_END);
        addView(rightImageButton, right);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public void setListener(OnTitleBarListener listener) {
        leftImageButton.setOnClickListener(v -> listener.onClicked(v, ACTION_LEFT_BUTTON, null));
        rightImageButton.setOnClickListener(v -> listener.onClicked(v, ACTION_RIGHT_BUTTON, null));
    }

    /**
     * The colour is only stored here, so nothing changes on screen, whereas the library's bar
     * paints its status bar area this colour.
     */
    public void setStatusBarColor(int color) {
        statusBarColor = color;
    }

    /** 0: dark status bar text, 1: light status bar text. */
    public void changeStatusBarMode(int mode) {
        statusBarMode = mode;
    }
}
