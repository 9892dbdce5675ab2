/*
 * Menu bar for a preview window whose single image button switches between PTZ and digital zoom
 * handling. After inflation it finds the button, hides it when the app config moves that control
 * to the bottom bar, and builds an operation listener that other code obtains to swap the button
 * icon or enable it. Clicks and the mode queries go through the presenter of the fragment given to
 * attachFragment, so that call must happen before either is used.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.ClickFilter;

/**
 * Description:   该类用作云台、电子放大切换的菜单栏
 */

public class WindowMenuLayout extends LinearLayout implements View.OnClickListener {

    private ImageView ivPtz;

    private SimpleOperationListener operationListener;
    private PreviewFragmentQv parent;

    private void initView() {
        ivPtz = findViewById(R.id.preview_iv_ptz);
        ivPtz.setVisibility(AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM ? GONE : VISIBLE);
    }

    private void setListener() {
        ivPtz.setOnClickListener(this);
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateCloudMode(boolean isDigitalZoomMode) {
                // Digital zoom mode shows the zoom icon; otherwise the cloud selector drawable is
                // used.
                ivPtz.setImageResource(isDigitalZoomMode ? R.drawable.live_btn_zoom_pre : R.drawable.play_selector_bottom_cloud);
            }

            @Override
            public void enablePtz(boolean enable) {
                ivPtz.setEnabled(enable);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Runs before the click filter and with no null check, so every click, even a filtered
        // one, refreshes the fragment's delay, and parent must already be attached.
        parent.refreshDelay();
        if (ClickFilter.filter(v.getId())) {
            return;
        }
        if (v.getId() == R.id.preview_iv_ptz && getParentP() != null) {
            getParentP().ptzModeSwitch();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        setListener();
    }

    public WindowMenuLayout(Context context) {
        super(context);
    }

    public WindowMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private PreviewPresenterQv getParentP() {
        // Null when no fragment is attached, which lets onClick skip the mode switch.
        return parent == null ? null : (PreviewPresenterQv) parent.getP();
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        parent = fragment;
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    public PlayWindow getPlayWindow() {
        // Unlike onClick, this path has no null check, so calling it, isDigitalZoomMode or
        // isPtzMode before attachFragment throws a NullPointerException.
        return getParentP().getPlayWindow();
    }

    public boolean isDigitalZoomMode() {
        return PlayWindowHelper.isDigitalZoomMode( getPlayWindow());
    }

    public boolean isPtzMode() {
        return PlayWindowHelper.isPtzMode(getPlayWindow());
    }
}
