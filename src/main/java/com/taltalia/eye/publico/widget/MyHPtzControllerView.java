/*
 * A control panel inflated from a layout, combining a direction wheel with optional zoom, focus
 * and iris buttons whose plus and minus keys report press and release through OnItemClickListener.
 * onFinishInflate finds the wheel and applies the current mode; setShowVsuFunction then shows or
 * hides the optional buttons, which are found and wired the first time they are shown.
 * currentFunction holds the selected button (0 none, 1 zoom, 2 focus, 3 iris) and is sent with
 * every plus or minus event. A listener must be set before any touch or click, since the handlers
 * call it without a null check.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;

public class MyHPtzControllerView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Every constructor sets this to false, so the zoom, focus and iris buttons start hidden until
     * setShowVsuFunction(true).
     */
    private boolean isShowVsuFunction;
    private CircleWheelView circleWheelView;
    /**
     * 0 means no button is selected; otherwise 1, 2 or 3 as handled in setButtonClick.
     */
    private int currentFunction;
    private ImageView ivFocus, ivIris, ivZoom, ivAdd, ivReduce;
    private LinearLayout llFunction;
    private TextView tvFunction;
    private OnItemClickListener onItemClickListener;

    public MyHPtzControllerView(Context context) {
        super(context);
        isShowVsuFunction = false;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publico_h_ptz_controller, this, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initFunction() {
        // Views are looked up lazily, so until the functions are first shown the fields stay null
        // and hiding is skipped. Hiding also resets currentFunction and the icons.
        if (!isShowVsuFunction) {
            if (ivZoom != null) {
                // Clearing the selection here means a later show starts with no button highlighted
                // and the plus/minus row hidden.
                currentFunction = 0;
                ivZoom.setImageResource(R.drawable.selector_h_focal_add_length);
                ivFocus.setImageResource(R.drawable.selector_h_far_focus);
                ivIris.setImageResource(R.drawable.selector_h_large_aperture);
                ivZoom.setVisibility(View.GONE);
                ivFocus.setVisibility(View.GONE);
                ivIris.setVisibility(View.GONE);
                llFunction.setVisibility(View.GONE);
            }
            return;
        }
        // Views and listeners already exist from the first show, so only visibility is restored;
        // the plus/minus row stays hidden until a button is chosen.
        if (ivZoom != null) {
            ivZoom.setVisibility(View.VISIBLE);
            ivFocus.setVisibility(View.VISIBLE);
            ivIris.setVisibility(View.VISIBLE);
            return;
        }
        ivZoom = findViewById(R.id.iv_zoom);
        ivFocus = findViewById(R.id.iv_focus);
        ivIris = findViewById(R.id.iv_iris);
        llFunction = findViewById(R.id.ll_function);
        ivAdd = findViewById(R.id.iv_add);
        ivReduce = findViewById(R.id.iv_reduce);
        tvFunction = findViewById(R.id.tv_function);
        ivZoom.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        ivIris.setOnClickListener(this);
        // Hold-to-act: press sends type 0 (plus) and release or cancel sends type 2; e.g. with
        // focus selected a press and release give onCallFunction(2, 0, 0) then (2, 2, 0).
        ivAdd.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    onItemClickListener.onCallFunction(currentFunction, 0, 0);
                    onItemClickListener.onViewTouch(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onItemClickListener.onCallFunction(currentFunction, 2, 0);
                    onItemClickListener.onViewTouch(false);
                    v.setPressed(false);
                    break;
                default:
                    break;
            }
            // Returning true consumes the press, which is needed to receive the matching release
            // or cancel.
            return true;
        });
        // Same as the plus key but a press sends type 1 (minus).
        ivReduce.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    onItemClickListener.onCallFunction(currentFunction, 1, 0);
                    onItemClickListener.onViewTouch(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onItemClickListener.onCallFunction(currentFunction, 2, 0);
                    onItemClickListener.onViewTouch(false);
                    v.setPressed(false);
                    break;
                default:
                    break;
            }
            return true;
        });
        ivZoom.setVisibility(View.VISIBLE);
        ivFocus.setVisibility(View.VISIBLE);
        ivIris.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // onViewClick is reported before the selection changes.
        onItemClickListener.onViewClick();
        int id = v.getId();
        if (id == R.id.iv_zoom) {
            setButtonClick(1);
        } else if (id == R.id.iv_focus) {
            setButtonClick(2);
        } else if (id == R.id.iv_iris) {
            setButtonClick(3);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        initListener();
        initData();
        showMode();
    }

    public void setButtonClick(int function) {
        // Before the buttons are first shown their fields are null, so selection requests are
        // ignored.
        if (ivZoom == null)
            return;
        // All three icons are reset first so that at most one shows its selected image.
        ivZoom.setImageResource(R.drawable.selector_h_focal_add_length);
        ivFocus.setImageResource(R.drawable.selector_h_far_focus);
        ivIris.setImageResource(R.drawable.selector_h_large_aperture);
        // Tapping the selected button again deselects it: with currentFunction 2, tapping focus
        // gives 0 and hides the row, while tapping zoom gives 1.
        if (function == currentFunction) {
            currentFunction = 0;
            llFunction.setVisibility(GONE);
        } else {
            currentFunction = function;
            llFunction.setVisibility(VISIBLE);
            // 1: zoom, 2: focus, 3: iris
            switch (function) {
                case 1:
                    ivZoom.setImageResource(R.drawable.live_btn_h_largefocallength_pre);
                    tvFunction.setText(R.string.key_focal_length);
                    break;
                case 2:
                    ivFocus.setImageResource(R.drawable.live_btn_h_farfocus_pre);
                    tvFunction.setText(R.string.key_near_focus);
                    break;
                case 3:
                    ivIris.setImageResource(R.drawable.live_btn_h_largaperture_pre);
                    tvFunction.setText(R.string.key_aperture);
                    break;
                default:
                    break;
            }
        }
    }

    public void setShowVsuFunction(boolean showVsuFunction) {
        isShowVsuFunction = showVsuFunction;
        // Applies the change immediately by re-running the show/hide logic.
        showMode();
    }

    private void initView() {
        circleWheelView = findViewById(R.id.circle_wheel);
    }

    private void initListener() {

    }

    private void initData() {

    }

    public MyHPtzControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isShowVsuFunction = false;
        init(context);
    }

    public MyHPtzControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isShowVsuFunction = false;
        init(context);
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        // circleWheelView is set only in onFinishInflate, so this must be called after that. Each
        // event is forwarded, then touch is reported as true for direction presses and false on
        // release.
        circleWheelView.setListener(new CircleWheelView.CircleClickListener() {
            @Override
            public void onActionUp() {
                circleClickListener.onActionUp();
                onItemClickListener.onViewTouch(false);
            }

            @Override
            public void onDownClick() {
                circleClickListener.onDownClick();
                onItemClickListener.onViewTouch(true);
            }

            @Override
            public void onLeftClick() {
                circleClickListener.onLeftClick();
                onItemClickListener.onViewTouch(true);
            }

            @Override
            public void onRightClick() {
                circleClickListener.onRightClick();
                onItemClickListener.onViewTouch(true);
            }

            @Override
            public void onUpClick() {
                circleClickListener.onUpClick();
                onItemClickListener.onViewTouch(true);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showMode() {
        initFunction();
    }

    public interface OnItemClickListener {

        /**
         * function is currentFunction, type is 0 plus, 1 minus, 2 stop; this view always passes 0
         * for isStop.
         */
        void onCallFunction(int function, int type, int isStop);

        void onViewTouch(boolean isTouch);

        void onViewClick();
    }
}
