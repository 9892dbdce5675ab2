/*
 * Implements a four-way direction pad from a 160dp-square wheel image. A finger press is mapped by
 * getDirection to an up, left, down or right band. The wheel image then changes to show that
 * direction and the matching listener callback fires. Releasing or cancelling the touch restores
 * the neutral image and calls onActionUp.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;

public class CircleWheelView extends RelativeLayout {

    private double height;//遥杆自身高度
    private double radius;//遥杆自身半径
    private ImageView iv_wheel;
    private CircleClickListener mListener;

    public CircleWheelView(Context context) {
        super(context);
        initView(context);
    }

    public CircleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // The layout is inflated without a parent and attached by addView at the end. The wheel's
        // size sets radius, which getDirection uses for all its bounds.
        View contentView = LayoutInflater.from(context).inflate(R.layout.play_preview_circle_wheel_view, null);
        iv_wheel = contentView.findViewById(R.id.iv_wheel);
        height = dip2px(context, 160);
        iv_wheel.setLayoutParams(new RelativeLayout.LayoutParams((int) height, (int) height));
        radius = height / 2;
        // Returning true for every event keeps the whole gesture on the wheel. Only the press
        // picks a direction, and moves are ignored. mListener must be set through setListener
        // before the first touch.
        iv_wheel.setOnTouchListener((v, event) -> {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                getDirection(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                iv_wheel.setImageResource(R.drawable.wheel_none);
                mListener.onActionUp();
            }
            return true;
        });

        addView(contentView);

    }

    // 根据触点所在区域判断方向
    private void getDirection(float x, float y) {
        // Example at density 2: height is 320 and radius is 160, so l ≈ 83.8 and l2 ≈ 22.3. The up
        // band is then x in (83.8, 236.2) and y in (0, 106.1).
        double l = radius * 11 / 21;
        double l2 = radius * 10 / 21 * (1 - Math.sqrt(2) / 2);
        // Near the corners the bands overlap, and the first test that matches wins, in the order
        // up, left, down, right. A press at the centre or in a far corner matches none, so the
        // image and listener are left unchanged.
        if (x > l && x < height - l && y > 0 && y < l + l2) {
            iv_wheel.setImageResource(R.drawable.wheel_up);
            mListener.onUpClick();
        } else if (x > 0 && x < l + l2 && y > l && y < height - l) {
            iv_wheel.setImageResource(R.drawable.wheel_left);
            mListener.onLeftClick();
        }else if (x > l && x < height - l && y > height - l - l2 && y < height) {
            iv_wheel.setImageResource(R.drawable.wheel_down);
            mListener.onDownClick();
        }else if (x > height - l - l2 && x < height && y > l && y < height - l) {
            iv_wheel.setImageResource(R.drawable.wheel_right);
            mListener.onRightClick();
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setListener(CircleClickListener mListener) {
        this.mListener = mListener;
    }

    public interface CircleClickListener {
        void onUpClick();//上

        void onDownClick();//下

        void onLeftClick();//左

        void onRightClick();//右

        void onActionUp();//按钮松开
    }

}
