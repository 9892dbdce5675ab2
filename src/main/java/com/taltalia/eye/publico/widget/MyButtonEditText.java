/*
 * An EditText that shows optional drawables at its start and end edges and reports taps on them as
 * on/off toggles. Drawables come either from the code constructor or from the MyButtonEditText
 * styled attributes. drawStart and drawEnd place them into the compound-drawable slots, swapping
 * left and right when ScreenUtils reports a right-to-left layout, and init then attaches a single
 * touch listener. On each finger lift that listener tests the tap position against the edge
 * regions, flips that side's boolean and passes it to that side's OnClickButton.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ScreenUtils;

public class MyButtonEditText extends AppCompatEditText {
    private Drawable drawableStart, drawableEnd;
    /**
     * Holds the compound drawables read just before each placement, so the three slots not being
     * set keep their current drawables.
     */
    private Drawable[] ds;
    private OnClickButton onClickButtonStart, onClickButtonEnd;
    /**
     * Both start false, so the first recognized tap on a side reports true, the second false, and
     * so on.
     */
    private boolean startClickStatus, endClickStatus;
    /**
     * Only the attribute constructor assigns this; the drawable-based constructor leaves it null.
     */
    private Context context;

    public MyButtonEditText(Context context, Drawable drawableStart, Drawable drawableEnd) {
        super(context);
        this.drawableStart = drawableStart;
        this.drawableEnd = drawableEnd;
        init();
    }

    private void drawEnd() {
        if (drawableEnd == null) return;
        ds = getCompoundDrawables();
        // setCompoundDrawables draws with whatever bounds the drawable already has, so bounds must
        // be set from its minimum size first.
        drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
        if (ScreenUtils.isRTL()) {
            // In right-to-left layouts the end drawable belongs in the left slot (index 0) instead
            // of the right slot (index 2).
            setCompoundDrawables(drawableEnd, ds[1], ds[2], ds[3]);
        } else {
            setCompoundDrawables(ds[0], ds[1], drawableEnd, ds[3]);
        }
    }

    private void drawStart() {
        if (drawableStart == null) return;
        ds = getCompoundDrawables();
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        if (ScreenUtils.isRTL()) {
            // Mirrors drawEnd: in right-to-left layouts the start drawable goes into the right
            // slot.
            setCompoundDrawables(ds[0], ds[1], drawableStart, ds[3]);
        } else {
            setCompoundDrawables(drawableStart, ds[1], ds[2], ds[3]);
        }
    }

    private void init() {
        // drawEnd runs second and re-reads the slots, so it keeps the start drawable that
        // drawStart just placed.
        drawStart();
        drawEnd();
        initListener();
    }

    /**
     * Passing null returns early in drawEnd, so the old drawable stays drawn, but the listener
     * stops detecting end taps because it checks drawableEnd.
     */
    public void setDrawEnd(Drawable drawEnd) {
        this.drawableEnd = drawEnd;
        drawEnd();
    }

    public void setDrawStart(Drawable drawStart) {
        this.drawableStart = drawStart;
        drawStart();
    }

    public MyButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyButtonEditText);
        drawableStart = mTypedArray.getDrawable(R.styleable.MyButtonEditText_drawStart);
        drawableEnd = mTypedArray.getDrawable(R.styleable.MyButtonEditText_drawEnd);
        mTypedArray.recycle();
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        setOnTouchListener((v, event) -> {
            // 事件判断
            if (onClickButtonStart == null && onClickButtonEnd == null) return false;
            // Only the lift is counted, so one tap toggles the state once rather than on both
            // press and release.
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            if (drawableEnd != null && onClickButtonEnd != null) {
                // End region is the padding plus icon width at the physical end; e.g. width 600,
                // paddingEnd 20, icon 48 gives x >= 532 left-to-right, or x <= 68 right-to-left.
                if ((!ScreenUtils.isRTL() && event.getX() >= getWidth() - getPaddingEnd() - drawableEnd.getIntrinsicWidth()) || (ScreenUtils.isRTL() && event.getX() <= getPaddingEnd() + drawableEnd.getIntrinsicWidth())) {
                    endClickStatus = !endClickStatus;
                    onClickButtonEnd.onClick(endClickStatus);
                }
            }
            // The end check has already run, so a missing start drawable only skips the start hit
            // test.
            if (drawableStart == null) return false;
            if (onClickButtonStart != null) {
                if ((ScreenUtils.isRTL() && event.getX() >= getWidth() - getPaddingStart() - drawableStart.getIntrinsicWidth()) || (!ScreenUtils.isRTL() && event.getX() <= getPaddingStart() + drawableStart.getIntrinsicWidth())) {
                    startClickStatus = !startClickStatus;
                    onClickButtonStart.onClick(startClickStatus);
                }
            }
            // Always returns false so the EditText still handles the touch itself for focus,
            // cursor and keyboard.
            return false;
        });
    }

    public void setOnClickButtonEnd(OnClickButton onClickButtonEnd) {
        this.onClickButtonEnd = onClickButtonEnd;
    }

    public void setOnClickButtonStart(OnClickButton onClickButtonStart) {
        this.onClickButtonStart = onClickButtonStart;
    }

    /**
     * status is the side's state after the flip.
     */
    public interface OnClickButton {
        void onClick(boolean status);
    }
}
