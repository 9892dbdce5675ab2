/*
 * Shows the video in a TextureView whose measured size comes from MeasureHelper, using the video
 * size the player reports. When zoomable, it also supports pinch-zoom and one-finger dragging by
 * editing its own layout params. Zooming changes width and height, and dragging shifts the top and
 * left margins within a FrameLayout parent. Every zoom and drag keeps the margins at zero or below
 * and the far edges at or past the size recorded on the first touch, so the enlarged view always
 * covers its original area.
 */
package com.taltalia.cloud.player;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * MeasureHelper reads the video size through this listener. The sample aspect ratio is reported as
 * 1:1 because setPlayer already scales the width by the pixel ratio.
 */
public class QvCloudPlayerView extends TextureView implements MeasureHelper.MeasureFormVideoParamsListener {
    private MeasureHelper measureHelper;
    protected int mVideoWidth;
    protected int mVideoHeight;
    private float beforeLength;//两触点距离
    private boolean isScale = false;
    private float cenX;//缩放中心X
    private float cenY;//缩放中心Y
    /**
     * -1 until the first touch records the laid-out size, which is the base for zoom limits and
     * edge clamping.
     */
    private int initWidth = -1;
    private int initHeight = -1;
    private float position_x;
    private float position_y;
    /**
     * Margins captured when a gesture starts; move and zoom add their offsets to these, not to the
     * margins they set earlier in the gesture.
     */
    private int currentTop = -1;
    private int currentLeft = -1;
    /**
     * Updated only on ACTION_UP and in resetSize, so each move event scales from the size at the
     * start of the gesture and not cumulatively.
     */
    private int currentWidth = -1;
    private int currentHeight = -1;
    private PointF mid;
    private boolean zoomable = false;

    /**
     * Limits on width relative to initWidth: the view can never be narrower than its first size or
     * more than four times wider.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    public QvCloudPlayerView(Context context) {
        super(context);
        init();
    }

    public QvCloudPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QvCloudPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.measureHelper = new MeasureHelper(this, this);
    }

    private PointF getMid(MotionEvent event) {

        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;

        // Subtracting the margin here is undone where cenX and cenY are computed, so they end up
        // as the midpoint relative to the view itself.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int left = params.leftMargin;//缩放时左边距
        int top = params.topMargin;//缩放时上边距
        left = Math.abs(left);
        top = Math.abs(top);
        return new PointF(midX - left, midY - top);
    }

    /**
     * Clamps left between initWidth minus width and 0. For a width of 2000 and an initWidth of
     * 1000, left stays in the range -1000 to 0, with top handled the same way.
     */
    private void move(float tranX, float tranY) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int top = (int) (currentTop + tranY);//往上滑动，这里为负值，往下滑动，这里为正值
        int left = (int) (currentLeft + tranX);//往左滑动，这里为负值，往右滑动，这里为正值
        if (top > 0) {
            top = 0;
        }
        if (left > 0) {
            left = 0;
        }

        if (left + params.width < initWidth) {
            left = initWidth - params.width;
        }

        if (top + params.height < initHeight) {
            top = initHeight - params.height;
        }

        params.topMargin = top;
        params.leftMargin = left;
        setLayoutParams(params);
    }

    private float spacing(MotionEvent event) {
        if (event.getPointerCount() > 1) {//手指的数量，多点触控
            float dx = event.getX(0) - event.getX(1);//两点x距离
            float dy = event.getY(0) - event.getY(1);//两点y距离
            return (float) Math.sqrt(dx * dx + dy * dy);
        } else {
            return 0;
        }
    }

    /**
     * Only width is checked against the limits. The margins shift so the point at fractions cenX
     * and cenY stays under the fingers. For a width of 1000, cenX 0.5 and scale 1.2, the width
     * becomes 1200 and left moves by -100.
     */
    private void zoom(float scale) {
        if (scale < 1) {//缩小
            if ((currentWidth * scale) < (initWidth * MIN_SCALE)) {//缩小到初始值的限制
                return;
            }
        } else {//放大
            if ((currentWidth * scale) > (initWidth * MAX_SCALE)) {//放大先限制
                return;
            }
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int top = currentTop + (int) (cenY * (currentHeight) * (1 - scale));
        int left = currentLeft + (int) (cenX * (currentWidth) * (1 - scale));
        int width = (int) (currentWidth * scale);
        int height = (int) (currentHeight * scale);
        params.width = width;
        params.height = height;
        if (left > 0) {
            left = 0;
        }
        if (top > 0) {
            top = 0;
        }
        if (params.width + left < initWidth) {
            left = initWidth - params.width;//放大后左边距最大为0，往左移动时候不能超出右屏幕
        }
        if (params.height + top < initHeight) {
            top = initHeight - params.height;//放大后上边距最大为0，往上移动时候不能超出底部
        }
        params.topMargin = top;
        params.leftMargin = left;
        setLayoutParams(params);
    }

    public boolean onDisTouchEvent(MotionEvent event) {
        // Not zoomable returns false so the touch passes on; otherwise every event is consumed.
        if (!zoomable) return false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //图片初始时的上边距和左边距
                position_x = event.getRawX();
                position_y = event.getRawY();
                currentTop = ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
                currentLeft = ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isScale = true;
                currentTop = ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
                currentLeft = ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
                float x = spacing(event);
                // A pinch closer than 5 px skips this setup, leaving cenX, cenY and beforeLength
                // from the previous pinch.
                if (x > 5) {
                    mid = getMid(event);
                    float left = Math.abs(((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin);
                    // cenX is the fraction of the current width under the pinch midpoint: a
                    // midpoint at 300 in a view 1200 wide gives 0.25.
                    cenX = (mid.x + left) * 1f / currentWidth;
                    cenY = (mid.y + Math.abs(((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin))
                            * 1f / currentHeight;
                    beforeLength = spacing(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScale) {//按下两个点
                    if (spacing(event) > 10f) {
                        float currentLength = spacing(event);
                        // The distance change is halved into the scale: going from 200 px to 300
                        // px gives 1 + 100/400 = 1.25.
                        float scale = 1 + (currentLength - beforeLength) / (beforeLength * 2);
                        float x1 = currentLength - beforeLength;
                        x1 = Math.abs(x1);
                        // Changes of 5 px or less are ignored to reduce jitter.
                        if (x1 > 5) {
                            zoom(scale);
                        }
                    }
                } else {//按下一个点
                    float move_x = event.getRawX();
                    float move_y = event.getRawY();
                    float tran_x = move_x - position_x;
                    float tran_y = move_y - position_y;
                    // Drag offsets are measured from the down point in raw screen coordinates and
                    // amplified 1.5 times.
                    move(tran_x * 1.5f, tran_y * 1.5f);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The zoomed size is committed only when the last finger lifts, which becomes the
                // base for the next gesture.
                currentWidth = getLayoutParams().width;
                currentHeight = getLayoutParams().height;
                isScale = false;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's rotation goes to MeasureHelper so the measured size can follow the rotated
        // video.
        this.measureHelper.prepareMeasure(widthMeasureSpec, heightMeasureSpec, (int) getRotation());
        setMeasuredDimension(this.measureHelper.getMeasuredWidth(), this.measureHelper.getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Records the size at the first touch and pins the layout params to exact pixels, so later
        // zoom arithmetic works on real widths.
        if (initWidth < 0 || initHeight < 0) {
            initWidth = getWidth();
            initHeight = getHeight();
            currentWidth = initWidth;
            currentHeight = initHeight;
            getLayoutParams().width = initWidth;
            getLayoutParams().height = initHeight;
        }
        return onDisTouchEvent(event);
    }

    public void resetSize() {
        // Without zoom the size and margins are never changed, so there is nothing to reset.
        if (!zoomable) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.width = initWidth;
        params.height = initHeight;
        currentWidth = initWidth;
        currentHeight = initHeight;
        params.topMargin = 0;
        params.leftMargin = 0;
        setLayoutParams(params);
    }

    public void setWindowShownMode(int mode) {
        measureHelper.setAspectRatio(mode);
        requestLayout();
    }

    @Override
    public int getCurrentVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public int getCurrentVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Stores the display width of the video: a width of 720 with a pixel ratio of 1.5
                // gives 1080, so the aspect ratio is correct for non-square pixels.
                mVideoWidth = (int) (width * pixelWidthHeightRatio);
                mVideoHeight = height;
                requestLayout();
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
