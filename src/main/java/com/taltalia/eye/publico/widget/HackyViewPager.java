/*
 * A ViewPager that lets an outside GestureDetector observe every touch, and that swallows two
 * exception types the base class can throw while deciding whether to intercept.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.taltalia.qvlib.util.LogUtil;

public class HackyViewPager extends ViewPager {
    private static final String TAG = "HackyViewPager";
    private GestureDetector gestureScanner;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureScanner = gestureDetector;
    }

    /**
     * The detector's result is ignored, so it only watches; normal paging still receives every
     * event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gestureScanner != null) {
            gestureScanner.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * On either exception, returning false lets the touch go on to the child view instead of
     * propagating the error.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "hacky viewpager error1");
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtil.e(TAG, "hacky viewpager error2");
            return false;
        }
    }

}
