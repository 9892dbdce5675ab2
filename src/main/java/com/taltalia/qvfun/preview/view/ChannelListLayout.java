/*
 * A grid of a device's enabled sub-channels, where the chosen channel is highlighted and a tap
 * reports a channel. setChannelInfo rebuilds the shared item list from the device's attachment
 * info and stores the current channel id in the adapter. update() then tells the grid to redraw.
 * The click handler reads the same list that the adapter renders, so tap positions match the drawn
 * items.
 */
package com.taltalia.qvfun.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvfun.preview.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelListLayout extends FrameLayout {
    //分屏 item横向显示四个
    private int maxHorizontalDisplay = 4;

    /**
     * The same list instance is passed to ItemAdapter, so changes made by setChannelInfo reach the
     * grid once update() calls notifyDataSetChanged.
     */
    private List<Item> itemList = new ArrayList<>();
    private CustomViewListener customViewListener;
    private GridView gvList;
    private ItemAdapter itemAdapter;

    public ChannelListLayout(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Both constructors call this, so gvList and itemAdapter are set before any public method
     * runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.channel_list, this, true);
        gvList = findViewById(R.id.gv_list);
        itemAdapter = new ItemAdapter(itemList);
        gvList.setAdapter(itemAdapter);
        gvList.setOnItemClickListener((parent, view, position, id)-> {
            if (customViewListener != null) {
                // The adapter renders itemList in order and getCount is itemList.size(), so the
                // click position indexes this list directly.
                Item item = itemList.get(position);
                customViewListener.onChannelSelect(item.getChannel());
            }
        });
    }

    /**
     * Does not notify the adapter, so the caller must call update() afterwards for the grid to
     * show the new items.
     */
    public void setChannelInfo(Device device) {
        DeviceAttachmentInfo attachmentInfo = device.getUseDeviceAttachmentInfo();

        // Returns early with the previous items, columns and selection left as they were.
        if (attachmentInfo == null|| attachmentInfo.getChannelList() == null) {
            LogUtil.i("attachment is null");
            return;
        }
        // Clearing first means repeated calls replace the channels instead of appending
        // duplicates.
        itemList.clear();
        int count = 0;
        for (SubChannel iterator :attachmentInfo.getChannelList()) {
            // Disabled channels are skipped, so they get no cell and do not count toward the
            // column count.
            if (!iterator.isEnable()) continue;
            Item item = new Item(iterator);
            itemList.add(item);
            count++;
        }

        // 设备列表每行最多4个
        gvList.setNumColumns(Math.min(count, maxHorizontalDisplay));
        // This id is matched against SubChannel.getId() in getView to pick the highlighted text
        // colour and icon.
        itemAdapter.setCurrent(device.getCurrentShowChannel());
    }

    public ChannelListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }

    /**
     * Needed after setChannelInfo, because the list is changed in place without a notification.
     */
    public void update() {
        itemAdapter.notifyDataSetChanged();
    }

    public interface CustomViewListener {
        void onChannelSelect(SubChannel item);
    }

    private static class Item {
        private SubChannel channel;

        public Item(SubChannel channel) {
            this.channel = channel;
        }

        public SubChannel getChannel() {
            return channel;
        }

        public void setChannel(SubChannel channel) {
            this.channel = channel;
        }
    }

    private static class ViewHolder {
        TextView tvName;
        ImageView ivIcon;
    }

    /**
     * Renders each Item as a name plus icon, highlighting the item whose channel id equals
     * current. It holds the layout's list by reference and does not copy it.
     */
    private static class ItemAdapter extends BaseAdapter {
        private List<Item> itemList ;
        private int current;

        public ItemAdapter(List<Item> itemList) {
            this.itemList = itemList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when there is no recycled view, and caches the two child views in a
            // tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
                holder = new ViewHolder();
                holder.tvName = convertView.findViewById(R.id.tv_channel);
                holder.ivIcon = convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Item item = itemList.get(position);
            SubChannel channel = item.getChannel();
            // A single int comparison decides both the text colour and the pressed or normal icon
            // below.
            boolean choose = channel.getId() == current;
            holder.tvName.setText(channel.getName());
            holder.tvName.setTextColor(parent.getResources().getColor(choose ? R.color.colorPrimary : R.color.white));
            int subType = channel.getSubType();
            // Sub-types 1 and 7 use the cctv icon pair and every other sub-type uses the cam pair,
            // each in its pressed form when chosen.
            if (subType == 1 || subType == 7) {
                holder.ivIcon.setImageResource(choose ? R.drawable.icon_item_cctv_press : R.drawable.icon_item_cctv);
            } else {
                holder.ivIcon.setImageResource(choose ? R.drawable.icon_item_cam_press : R.drawable.icon_item_cam);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setCurrent(int current) {
            this.current = current;
        }
    }
}
