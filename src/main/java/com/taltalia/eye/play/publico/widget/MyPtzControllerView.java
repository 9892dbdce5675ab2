/*
 * Builds its panel in code rather than from a layout: the constructor adds a single
 * CircleWheelView, and setCircleClickListener passes that wheel its tap listener.
 * setOnItemClickListener keeps one OnItemClickListener and replaces any set before.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.io.File;
import java.util.List;

/**
 * The landscape PTZ popup's panel (play_pop_ptz_controllers): the direction wheel. The preset grid that
 * OnItemClickListener serves is not drawn here; the preview lists the presets itself.
 */
public class MyPtzControllerView extends LinearLayout {
    private final CircleWheelView circleWheelView;
    private OnItemClickListener onItemClickListener;

    public MyPtzControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wheel exists from construction, so setCircleClickListener works before or after
        // attachment.
        circleWheelView = new CircleWheelView(context);
        addView(circleWheelView);
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener listener) {
        circleWheelView.setListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * onPresentAddRequired is the only method here that returns a value: the holder supplies a
     * File.
     */
    public interface OnItemClickListener {
        void onShowDialog();

        void onModeChange(boolean isPTZMode);

        void onCallFunction(int type, int index, int param);

        void onPresetSelect(PTZPresetBean preset);

        File onPresentAddRequired();

        void onThumbnailUpdate(PTZPresetBean preset);

        void onPresentDelete(List<PTZPresetBean> list);

        void onPresetAdd(PTZPresetBean ptzPresetBean);
    }
}
