/*
 * Draws the recording spans against a play time held at the view's centre, and turns horizontal
 * drags into new play times. Setters replace the spans or the play time and redraw. A touch-down
 * records the finger's x and the current time, and each move or lift recomputes the time from
 * those two. Listeners and getPlayCalendar always receive clones, never the view's own calendar.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The time shaft of a day: the spans that hold recordings, and the play time in the middle. Dragging moves the
 * day under the middle (the whole width is two hours); the listener hears the press, each move and the time
 * where the drag ends.
 */
public class TimerShaftBar extends View {
    private static final long WIDTH_MILLIS = 2 * 3600_000L;
    private final Paint paint = new Paint();
    private List<TimerShaftRegionItem> items = new ArrayList<>();
    private Calendar playCalendar = Calendar.getInstance();
    private int backColor = Color.WHITE;
    private TimerShaftBarListener listener;
    private float downX;
    private long downTime;

    /** Hears a drag of the shaft. */
    public interface TimerShaftBarListener {
        void onTimerShaftBarDown();

        void onTimerShaftBarPosChanged(Calendar calendar);

        void onTimerShaftBarPosChangedEnd(Calendar calendar);
    }

    public TimerShaftBar(Context context) {
        super(context);
    }

    public TimerShaftBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimerShaftBackColor(int color) {
        backColor = color;
    }

    /**
     * The list is held, not copied, so later changes to it show at the next redraw.
     */
    public void setTimeShaftItems(ArrayList<TimerShaftRegionItem> items) {
        this.items = items;
        invalidate();
    }

    public void setTimerShaftLayoutListener(TimerShaftBarListener listener) {
        this.listener = listener;
    }

    /** Moves the middle to this time. */
    public void setRefreshPlayCalendar(Calendar calendar) {
        // Cloned so the caller's calendar can change without moving the shaft. A drag in progress
        // still recomputes the time from its touch-down value at the next move.
        playCalendar = (Calendar) calendar.clone();
        invalidate();
    }

    /** Moves the middle to this time, during a drag too. */
    public void forceSetPlayCalendar(Calendar calendar) {
        setRefreshPlayCalendar(calendar);
    }

    public Calendar getPlayCalendar() {
        return (Calendar) playCalendar.clone();
    }

    private float x(long time) {
        // Maps a time to a pixel. With a 1200-pixel width, a span starting 30 minutes after the
        // play time lands at 600 + 1,800,000 × 1200 / 7,200,000 = 900.
        return getWidth() / 2f + (time - playCalendar.getTimeInMillis()) * getWidth() / (float) WIDTH_MILLIS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backColor);
        paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
        for (TimerShaftRegionItem item : items) {
            canvas.drawRect(x(item.getStartCalendar().getTimeInMillis()), 0, x(item.getEndCalendar().getTimeInMillis()),
                    getHeight(), paint);
        }
        paint.setColor(Color.RED);
        // A 2-pixel red line marks the centre, where the play time sits.
        canvas.drawRect(getWidth() / 2f - 1, 0, getWidth() / 2f + 1, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTime = playCalendar.getTimeInMillis();
                if (listener != null) listener.onTimerShaftBarDown();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging left moves time forward: 300 pixels left on a 1200-pixel view gives 300
                // × 7,200,000 / 1200 = 1,800,000 ms, which is 30 minutes. A zero width gives no
                // move instead of dividing by zero.
                long moved = getWidth() == 0 ? 0 : (long) ((downX - event.getX()) * WIDTH_MILLIS / getWidth());
                playCalendar.setTimeInMillis(downTime + moved);
                invalidate();
                if (listener != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onTimerShaftBarPosChangedEnd(getPlayCalendar());
                    } else {
                        listener.onTimerShaftBarPosChanged(getPlayCalendar());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
