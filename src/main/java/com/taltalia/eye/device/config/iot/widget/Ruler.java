/*
 * Draws a horizontal 24-hour bar with a rounded outline, a filled rounded block for each run of
 * marked seconds, hour ticks on the top and bottom edges, and one centered text line. Callers mark
 * spans with addTime, reset them with clearTime, set the label with setTxt, then call flush to
 * redraw. Each onDraw walks the per-second flags from midnight and turns each run of consecutive
 * marked seconds into one block scaled to the view width.
 */
package com.taltalia.eye.device.config.iot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.iot.R;

public class Ruler extends View {
    private int width, height;
    private Paint txtPaint;
    private Paint.FontMetrics fontMetrics;
    private Paint linePaint;
    private Paint bgPaint;
    /**
     * padding is the width of one hour on the bar; the tick lengths are fractions of the view
     * height.
     */
    private float padding = 0, longScaleLength, shortScaleLength;
    /**
     * Scan cursor shared by drawBg and getArea: each getArea call resumes here and leaves it just
     * past the run it counted.
     */
    private int idx = 0;
    private Context context;
    private boolean isInit = false;
    private final int secondsOfDay = 60 * 60 * 24;
    /**
     * One flag per second of the day, indexed by seconds since midnight; true means the second is
     * covered.
     */
    private boolean[] intervals = new boolean[secondsOfDay];
    private String txt = "";

    public Ruler(Context context) {
        super(context);
        this.context = context;
        setInterval(0, intervals.length, false);
    }

    public Ruler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setInterval(0, intervals.length, false);
    }

    public Ruler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setInterval(0, intervals.length, false);
    }

    /**
     * Sets flags in the half-open range [start, end), so a start not below end changes nothing.
     */
    private void setInterval(int start, int end, boolean isCover) {
        for (int i = start; i < end; i++) {
            intervals[i] = isCover;
        }
    }

    /**
     * Skips the span if either time failed validation; 01:00:00 to 02:00:00 marks indices 3600 to
     * 7199. Marks from earlier calls stay until clearTime.
     */
    public Ruler addTime(Time beginTime, Time endTime) {
        if (beginTime.getValidate() && endTime.getValidate()) {
            setInterval(beginTime.computeSeconds(), endTime.computeSeconds(), true);
        }
        return this;
    }

    public Ruler clearTime() {
        setInterval(0, intervals.length, false);
        return this;
    }

    public Ruler setTxt(String txt) {
        this.txt = txt;
        return this;
    }

    public void flush() {
        invalidate();
    }

    private void initSize() {
        // Sizes are read on the first draw only and reused by every later draw.
        if (isInit) return;
        isInit = true;
        width = getWidth();
        height = getHeight();
        // One slot per hour: a width of 480 gives padding 20 and ticks at x = 20, 40, … 460.
        padding = width / 24f;
        longScaleLength = height / 4f;
        shortScaleLength = height / 8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initSize();
        // drawBorder must run before drawScale because it creates linePaint, which the ticks use.
        drawBorder(canvas);
        drawBg(canvas);
        drawScale(canvas);
        drawTxt(canvas);
        super.onDraw(canvas);
    }

    private void drawBorder(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(context.getResources().getColor(R.color.ruler_line));
            linePaint.setAntiAlias(true);
            linePaint.setDither(true);
            linePaint.setStrokeWidth(3);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawRoundRect(new RectF(0, 0, width, height), 20, 20, linePaint);
    }

    private void drawBg(Canvas canvas) {
        // Restarts at second 0 each draw; getArea returns the next run's length and leaves idx one
        // past it, so the run spans idx - count to idx - 1. The loop stops once no marked second
        // remains.
        idx = 0;
        int count;
        while ((count = getArea(-1)) > 0) {
            drawBg(idx - count, idx - 1, canvas);
        }
    }

    private void drawBg(int startTime, int endTime, Canvas canvas) {
        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            bgPaint.setAntiAlias(true);
            bgPaint.setDither(true);
            bgPaint.setStyle(Paint.Style.FILL);
        }
        // Maps seconds to x inside a 5-pixel inset: with width 490 and a run 3600 to 7199, left =
        // 480 * 3600 / 86400 + 5 = 25 and right is about 45.
        canvas.drawRoundRect(new RectF((width - 10) * (startTime * 1f / secondsOfDay) + 5, 5,
                (width - 10) * (endTime * 1f / secondsOfDay) + 5, height - 5), 20, 20, bgPaint);
    }

    /**
     * A negative argument resumes from the stored cursor. Unmarked seconds before a run are
     * skipped; counting stops at the first unmarked second after it, where the cursor is left, or
     * at the array end.
     */
    private int getArea(int idx) {
        if (idx < 0) {
            idx = this.idx;
        }
        int count = 0;
        boolean isReadyBreak = false;
        while (idx < intervals.length) {
            if (intervals[idx]) {
                count++;
                isReadyBreak = true;
            } else {
                if (isReadyBreak) {
                    break;
                }
            }
            idx++;
        }
        this.idx = idx;
        return count;
    }

    private void drawScale(Canvas canvas) {
        for (int i = 1; i <= 23; ++i) {
            // Hours 4, 8, 12, 16 and 20 get long ticks, the rest short ones; hours 0 and 24 lie on
            // the border and get none.
            if (i % 4 == 0) {
                canvas.drawLine(i * padding, 0, i * padding, longScaleLength, linePaint);
                canvas.drawLine(i * padding, height - longScaleLength, i * padding, height, linePaint);
            } else {
                canvas.drawLine(i * padding, 0, i * padding, shortScaleLength, linePaint);
                canvas.drawLine(i * padding, height - shortScaleLength, i * padding, height, linePaint);
            }
        }
    }

    public void drawTxt(Canvas canvas) {
        if (txtPaint == null) {
            txtPaint = new Paint();
            txtPaint.setColor(context.getResources().getColor(R.color.ruler_txt));
            txtPaint.setTextAlign(Paint.Align.CENTER);
            txtPaint.setTextSize(50);
            txtPaint.setStrokeWidth(8);
            txtPaint.setAntiAlias(true);
            fontMetrics = txtPaint.getFontMetrics();
        }
        // Moves the baseline so the text's top-to-bottom box is centered on the view's vertical
        // middle.
        float baseline = height / 2f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(txt, width / 2f, baseline, txtPaint);
    }

    public static class Time {
        private int hour, minute, second;
        private boolean isValidate = false;

        public Time(int hour, int minute, int second) {
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            setIsValidate();
        }

        private void setIsValidate() {
            // Hour 24 is accepted so that 24:00:00 gives 86400, the exclusive end of the day.
            if (hour < 0 || hour > 24) {
                isValidate = false;
                return;
            }
            if (minute < 0 || minute > 59) {
                isValidate = false;
                return;
            }
            if (second < 0 || second > 59) {
                isValidate = false;
                return;
            }
            // A later 24-hour time wraps to hour 0, so 24:30:00 counts as 1800 seconds.
            if (hour == 24 && (minute > 0 || second > 0)) {
                hour = 0;
            }
            isValidate = true;
        }

        public Time(String time) {
            // Missing fields stay 0, so "8:30" gives 30600 seconds; a non-numeric field makes
            // Integer.parseInt throw NumberFormatException.
            String[] items = time.split(":");
            if (items.length > 0) {
                hour = Integer.parseInt(items[0]);
            }
            if (items.length > 1) {
                minute = Integer.parseInt(items[1]);
            }
            if (items.length > 2) {
                second = Integer.parseInt(items[2]);
            }
            setIsValidate();
        }

        public int computeSeconds() {
            return hour * 60 * 60 + minute * 60 + second;
        }

        public boolean getValidate() {
            return isValidate;
        }
    }
}
