/*
 * Portrait PTZ panel built from an inflated layout. The wheel passes its direction events straight
 * to the listener the screen sets. The preset row is rebuilt as plain text views from the presets
 * list. The deleteMode flag, which the two show methods set and resetStatus clears, decides what a
 * tap on a preset reports. The add button and all preset events go through one
 * OnItemClickListener, which is checked for null at click time, so it may be set after the views
 * exist.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Portrait PTZ panel: the direction wheel and the preset grid (tap to call a preset, "+" to add one,
 * long press to delete one). In delete mode the grid shows the presets offered for deletion.
 */
public class MyPtzControllerViewVdp extends LinearLayout {
    private CircleWheelView circleWheelView;
    private LinearLayout llPreset;
    private ProgressBar pbLoading;
    private TextView tvAdd;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty so that dataChange works before any list is shown. The show methods store the
     * caller's own list, so the caller's later changes appear on the next dataChange.
     */
    private List<PTZPresetBean> presets = new ArrayList<>();
    private boolean deleteMode;

    public MyPtzControllerViewVdp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.publico_ptz_controller_vdp, this, true);
        circleWheelView = findViewById(R.id.circle_wheel);
        llPreset = findViewById(R.id.ll_preset);
        pbLoading = findViewById(R.id.progressbar);
        tvAdd = findViewById(R.id.tv_preset_add);
        tvAdd.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onPresetAdd();
        });
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener listener) {
        circleWheelView.setListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setLoading(boolean loading) {
        pbLoading.setVisibility(loading ? VISIBLE : GONE);
    }

    public void showPTZPresetGrid(List<PTZPresetBean> list) {
        deleteMode = false;
        presets = list;
        dataChange();
    }

    public void showPTZPresetDelete(List<PTZPresetBean> list) {
        deleteMode = true;
        presets = list;
        dataChange();
    }

    /** Redraws the preset grid from the list last shown. */
    public void dataChange() {
        // Each call drops every old item and builds new ones, so the click handlers always hold
        // beans from the current list. An empty list leaves the row empty.
        llPreset.removeAllViews();
        for (PTZPresetBean bean : presets) {
            TextView item = new TextView(getContext());
            item.setText(bean.getPresetName());
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(v -> {
                if (onItemClickListener == null) return;
                // In delete mode a tap deletes, and otherwise it calls the preset. A long press
                // deletes in either mode. Both paths wrap the bean in a one-element list to fit
                // the list-taking method.
                if (deleteMode) onItemClickListener.onPresentDelete(Collections.singletonList(bean));
                else onItemClickListener.onPresetSelect(bean);
            });
            item.setOnLongClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onPresentDelete(Collections.singletonList(bean));
                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                return true;
            });
            llPreset.addView(item);
        }
    }

    /** Leaves delete mode and hides the loading mark. */
    public void resetStatus() {
        deleteMode = false;
        setLoading(false);
        dataChange();
    }

    public void setHavePreset(boolean havePreset) {
        // The add button follows the preset row, so the two are always shown or hidden together.
        llPreset.setVisibility(havePreset ? VISIBLE : GONE);
        tvAdd.setVisibility(havePreset ? VISIBLE : GONE);
    }

    public void setPtzMode(boolean ptzMode) {
        circleWheelView.setEnabled(ptzMode);
        // With PTZ mode off, the wheel is drawn at 40% opacity.
        circleWheelView.setAlpha(ptzMode ? 1f : 0.4f);
    }

    public void setShowVsuFunction(boolean showVsuFunction) {
        // Showing the VSU functions hides the preset row and the add button, and hiding them shows
        // both.
        setHavePreset(!showVsuFunction);
    }

    public interface OnItemClickListener {
        void onPresetSelect(PTZPresetBean bean);

        void onPresetAdd();

        void onPresentDelete(List<PTZPresetBean> list);
    }
}
