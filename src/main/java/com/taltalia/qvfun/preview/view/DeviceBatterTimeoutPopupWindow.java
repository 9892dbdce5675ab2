/*
 * A centred popup that runs a 10-second countdown and keeps a hint text updated with the seconds
 * left. It closes in one of three ways: the continue button, cancel(), or the countdown finishing.
 * Each way goes through customDismiss, so FunctionListener.onDismiss fires before onContinue or
 * onTimeout.
 */
package com.taltalia.qvfun.preview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.qvfun.preview.R;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvCountDownUtil;

import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class DeviceBatterTimeoutPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private Context context;

    private TextView tvHint;
    private Button btContinue;

    private QvCountDownUtil qvCountDownUtil;

    public DeviceBatterTimeoutPopupWindow(Context context) {
        super(context);
        this.context = context;
        tvHint = findViewById(R.id.tv_batter_hint);
        btContinue = findViewById(R.id.bt_batter_continue);
        btContinue.setOnClickListener(v -> {
            qvCountDownUtil.release();
            customDismiss();
            if(functionListener != null) functionListener.onContinue();
        });
        qvCountDownUtil = new QvCountDownUtil();
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        // Outside taps pass through without closing the popup, so only continue, cancel or timeout
        // dismiss it.
        setOutSideDismiss(false);
        setOutSideTouchable(true);
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * 消失弹窗
     */
    private void customDismiss() {
        // The shared close path, so every way of closing notifies onDismiss exactly once, right
        // after the window is dismissed.
        dismiss();
        if(functionListener != null) functionListener.onDismiss(this);
    }

    private void showInfo(int totalSeconds, int remainSeconds) {
        // The string resource takes two integers, the total seconds and then the remaining
        // seconds. Locale.ENGLISH keeps the digits ASCII.
        String text = String.format(Locale.ENGLISH,context.getString(R.string.key_batter_disconnect_hint), totalSeconds, remainSeconds);
        tvHint.setText(text);
    }

    public void cancel() {
        LogUtil.i("cancel");
        qvCountDownUtil.release();
        customDismiss();
    }

    /**
     * Starts the countdown before showing the popup, then writes the first hint (20 total, 10
     * remaining) so the text is filled before the first tick arrives.
     */
    public void start(View view) {
        qvCountDownUtil.setTimeOut(10);
        qvCountDownUtil.setListener(new QvCountDownUtil.Listener() {
            @Override
            public void onComplete() {
                // Dismisses first, so onDismiss reaches the listener before onTimeout.
                customDismiss();
                if(functionListener != null) functionListener.onTimeout();
            }

            @Override
            public void onCount(int second) {
                // Each tick shows the remaining seconds against a fixed total of 20.
                showInfo(20, second);
            }
        });
        qvCountDownUtil.start();
        showPopupWindow(view);
        showInfo(20, 10);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_windows_batter_timeout);
    }

    private FunctionListener functionListener;

    public void setFunctionListener(FunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    public interface FunctionListener {
        void onContinue();
        void onDismiss(DeviceBatterTimeoutPopupWindow pop);
        void onTimeout();
    }
}
