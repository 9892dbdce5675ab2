/*
 * Binds channel rows to their names and colors each name by how the channel relates to the play
 * windows.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.List;

public class ChannelListAdapter extends BaseQuickAdapter<ChannelItem, BaseViewHolder> {
    public ChannelListAdapter(@Nullable List<ChannelItem> data) {
        super(R.layout.play_device_list_item_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelItem item) {
        TextView tvChannelName = helper.getView(R.id.tv_channel_name);
        tvChannelName.setText(item.getChannel().getName());
        // Priority runs selected window, then visible window, then the default unchecked color. So
        // a channel paired with the selected window shows colorPrimary even if it is also visible.
        int colorResId = R.color.play_select_device_text_unchecked;
        if (item.isPairSelectedWindow()) {
            colorResId = R.color.colorPrimary;
        } else if (item.isPairVisibleWindow()) {
            colorResId = R.color.public_text;
        }
        int color = QvBaseApp.getInstance().getResources().getColor(colorResId);
        tvChannelName.setTextColor(color);
    }
}
