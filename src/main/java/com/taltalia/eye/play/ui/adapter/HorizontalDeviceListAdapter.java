/*
 * Backs a horizontal strip of device cards. Each card shows the device's category icon and name,
 * and the selected card's background marks the selection. The adapter works directly on the list
 * it is given, so insert and remove change the caller's list and then refresh.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;

public class HorizontalDeviceListAdapter extends BaseAdapter {
    /**
     * A value of -1 means no card is selected; any other value is matched against the adapter
     * position in getView.
     */
    public int selectedItemPos = -1;
    private Context context;

    private List<Device> devList;

    public HorizontalDeviceListAdapter(List<Device> devList, Context context) {
        this.devList = devList;
        this.context = context;
    }

    /**
     * Refreshes all rows so the old card loses the selected background and the new one gains it.
     */
    public void changeSelectedItemPos(int selectedItemPos) {
        this.selectedItemPos = selectedItemPos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root layout's own layout params are not
            // applied to the card.
            convertView = LayoutInflater.from(context).inflate(R.layout.play_item_device_card, null);

            viewHolder.tvDevName = convertView.findViewById(R.id.tv_dev_name);
            viewHolder.ivDevice = convertView.findViewById(R.id.iv_dev_icon);
            viewHolder.llDevItem = convertView.findViewById(R.id.layout_dev_card);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a color, so a recycled card never keeps the background from its
        // previous position.
        if (selectedItemPos == position) {
            viewHolder.llDevItem.setBackgroundColor(context.getResources().getColor(R.color.dev_card_selected_bg));
        } else {
            viewHolder.llDevItem.setBackgroundColor(context.getResources().getColor(R.color.dev_card_unselected_bg));
        }

        viewHolder.tvDevName.setText(devList.get(position).getDeviceName());

        Device device = devList.get(position);
        int img = DeviceHelper.getInstance().getCategoryImageRes(device);
        viewHolder.ivDevice.setImageResource(img);
        // The name color comes from DeviceHelper for each device, not from the selection state.
        viewHolder.tvDevName.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device));
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvDevName;
        private ImageView ivDevice;
        private LinearLayout llDevItem;
    }

    /**
     * 在指定位置插入设备item，并刷新列表
     */
    public void insert(Device data, int position) {
        // This goes through the stored reference, so the list passed to the constructor or to
        // setData grows as well.
        devList.add(position, data);
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置的设备item，并刷新列表
     */
    public void remove(int position) {
        devList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devList.size();
    }

    @Override
    public Object getItem(int position) {
        return devList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the reference is replaced. The cards show the new list after the next
     * notifyDataSetChanged or changeSelectedItemPos, and selectedItemPos is left as it was.
     */
    public void setData(List<Device> list){
        this.devList = list;
    }
}
