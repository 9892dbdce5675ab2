package com.taltalia.cloud.player;

import android.view.View;

/**
 * Sizes a video view: window mode 0 fills the space it is given, mode 1 keeps the video's ratio inside it
 * (a rotation of 90 or 270 degrees swaps the video's sides).
 */
public class MeasureHelper {
    private final View view;
    private final MeasureFormVideoParamsListener params;
    private int aspectRatio;
    private int measuredWidth;
    private int measuredHeight;

    public MeasureHelper(View view, MeasureFormVideoParamsListener params) {
        this.view = view;
        this.params = params;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void prepareMeasure(int widthMeasureSpec, int heightMeasureSpec, int rotation) {
        int width = View.getDefaultSize(view.getMinimumWidth(), widthMeasureSpec);
        int height = View.getDefaultSize(view.getMinimumHeight(), heightMeasureSpec);
        int videoWidth = params.getCurrentVideoWidth() * params.getVideoSarNum() / Math.max(1, params.getVideoSarDen());
        int videoHeight = params.getCurrentVideoHeight();
        if (rotation % 180 != 0) {
            int swap = videoWidth;
            videoWidth = videoHeight;
            videoHeight = swap;
        }
        if (aspectRatio == 1 && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    /** The video's size and pixel aspect, as the view knows them. */
    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }
}
