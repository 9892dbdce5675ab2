/*
 * Root layout of the playback screen. After inflation it looks up its menu bar, time scale, scale
 * button and window grid, and it shows or hides the first three together when asked. The grid is
 * given this layout as its hide/show listener, so the grid's calls land in the showOrHide
 * overloads, which all funnel into the three-argument form. The shown state is recorded in every
 * orientation, but visibility only changes in landscape.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

public class PlaybackLayout extends RelativeLayout implements OnHideOrShowListener {

    private ViewGroup bottomLayout;
    private PagedDragDropGrid mPagedDragDropGrid;
    private TimeScaleShaft timeScaleShaft;
    private Button scaleAdjustBtn;
    private View layoutTopPadding;
    private int mMenuTop;
    private int mPlayLayoutBottom;
    private boolean isShow = true;

    public PlaybackLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bottomLayout = findViewById(R.id.menu_layout_container);
        timeScaleShaft = findViewById(R.id.scalePanel);
        scaleAdjustBtn = findViewById(R.id.scaleAdjustBtn);

        mPagedDragDropGrid = findViewById(R.id.gv_windows);
        // Registering here, after the views are found, means any callback from the grid reaches
        // showOrHide with the fields already set.
        mPagedDragDropGrid.setHideOrShowListener(this);
        layoutTopPadding = findViewById(R.id.playback_layout_top_interval_bar);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void showOrHide() {
        // Toggles from the last requested state; since isShow starts true, the first call hides
        // the controls.
        showOrHide(!isShow);
    }

    @Override
    public void showOrHide(boolean isShow) {
        showOrHide(isShow, true, true);
    }

    @Override
    public void showOrHide(boolean isShow, boolean isAutoHide, boolean animated) {
        LogUtil.i("showOrHide isShow: " + isShow + " ,isAutoHide: " + isAutoHide);
        // Stored before the orientation check, so a request made in portrait still decides what
        // the next plain toggle does.
        this.isShow = isShow;
        // Menu bar and time scale are only toggled in landscape
        if (!ScreenUtil.isPortrait()) {
            int visibility = isShow ? VISIBLE : GONE;
            bottomLayout.setVisibility(visibility);
            timeScaleShaft.setVisibility(visibility);
            scaleAdjustBtn.setVisibility(visibility);
        }
    }

    public PlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
