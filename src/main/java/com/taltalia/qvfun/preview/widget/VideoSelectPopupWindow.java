/*
 * Shows a fixed-width popup that lists playback choices from an int array through
 * VideoPlayingModeAdapter, which also receives the current id. Tapping a row passes its position
 * to the registered CustomViewlistener and closes the popup. The constructor estimates the popup
 * height once from a measured content pass, and showViewUp uses that estimate with the fixed width
 * to place the popup above an anchor view. setCustomViewlistener must be called before any row is
 * tapped, because the click handler calls the listener with no null check.
 */
package com.taltalia.qvfun.preview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltalia.eye.publico.common.VideoVariates;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.adapter.VideoPlayingModeAdapter;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

public class VideoSelectPopupWindow extends PopupWindow {

    private View conentView;
    private Context context;
    private TextView textView;
    private TextView tv_adddev;
    private ListView listView;
    private int popupWidth;
    private int popupHeight;
    private CustomViewlistener customViewlistener;

    @SuppressLint("InflateParams")
    public VideoSelectPopupWindow(Context context, String title, int[] items, int currentId) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.publico_dialog_bottom_option, null);
        setContentView(conentView);
        conentView.setBackgroundColor(context.getResources().getColor(R.color.white_transparent));
        textView = conentView.findViewById(R.id.tv_dialog_title);
        tv_adddev = conentView.findViewById(R.id.tv_adddev);
        tv_adddev.setVisibility(View.GONE);
        textView.setText(title);
        textView.setVisibility(View.GONE);
        listView = conentView.findViewById(R.id.lv_adddev);
        VideoPlayingModeAdapter adapter = new VideoPlayingModeAdapter(context, items, currentId);
        listView.setAdapter(adapter);
        // The position is the row's index, which follows the order of the items array given to the
        // adapter.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            customViewlistener.selectItem(position);
            dismiss();
        });
        com.wuhenzhizao.titlebar.utils.ScreenUtils.getScreenHeight(context);
        com.wuhenzhizao.titlebar.utils.ScreenUtils.getScreenWidth(context);
        // The 100dp width is converted to pixels once and reused by showViewUp to center the popup
        // horizontally.
        popupWidth = (int) com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2Px(context, 100);
        setWidth(popupWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        setBackgroundDrawable(dw);
        // Passing 0 for both specs means UNSPECIFIED, so the measured height is the content's
        // natural height with no size limit.
        conentView.measure(0, 0);
        popupHeight = conentView.getMeasuredHeight();
        // Estimated total height: one measured row per item plus padding
        popupHeight = popupHeight * items.length + 50;
    }

    public void showViewUp(View parent) {
        if (!this.isShowing()) {
            // Show the popup horizontally centered above the anchor view
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            if (VideoVariates.curOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // With the anchor at x=300 and 80px wide, and a 200px popup, x = 300 - 100 + 40 =
                // 240, which centers the popup over the anchor. Portrait mode leaves an extra 5px
                // gap above the anchor.
                showAtLocation(parent, Gravity.NO_GRAVITY,
                        location[0] - popupWidth / 2 + parent.getWidth() / 2, location[1] - popupHeight - 5);
            } else {
                showAtLocation(parent, Gravity.NO_GRAVITY,
                        location[0] - popupWidth / 2 + parent.getWidth() / 2, location[1] - popupHeight);
            }

        } else {
            // Calling this again while the popup is showing closes it, so the same anchor acts as
            // a toggle.
            this.dismiss();
        }
    }

    public void setCustomViewlistener(CustomViewlistener customViewlistener) {
        this.customViewlistener = customViewlistener;
    }

    public interface CustomViewlistener {
        void selectItem(int position);
    }
}
