/*
 * Turns touches on a direction wheel image into direction calls. On a press, the offset from the
 * view's centre picks one of four quarters split by the diagonals, and a release or cancel calls
 * onActionUp. With no listener set, touches go to the image view's default handling instead.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** The PTZ direction wheel: a press reports the quarter it falls in, a release reports onActionUp. */
public class CircleWheelView extends AppCompatImageView {
    private CircleClickListener listener;

    public CircleWheelView(Context context) {
        super(context);
    }

    public CircleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CircleClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            // The larger offset decides the axis. For a 100x100 view, a press at (10,40) gives dx
            // -40 and dy -10, so it is a left press. A tie such as |dx| == |dy| takes the vertical
            // branch, so a press on the exact centre counts as down.
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx < 0) listener.onLeftClick(); else listener.onRightClick();
            } else {
                if (dy < 0) listener.onUpClick(); else listener.onDownClick();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onActionUp();
        }
        // Returns true for every event, so the view keeps the press and later receives its up or
        // cancel.
        return true;
    }

    public interface CircleClickListener {
        void onUpClick();

        void onDownClick();

        void onLeftClick();

        void onRightClick();

        void onActionUp();
    }
}
