/*
 * Lists devices found by a LAN search: each row shows the device's cid, IP address and a category
 * icon, plus an add button. A click on a row hands that row's DeviceLanSearchInfo to the
 * registered listener. setData swaps in a new result list and redraws, and getCount and getItem
 * read from whatever list is held at the time. Each bind resets the row to the same enabled add
 * state, so recycled rows carry nothing over.
 */
package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;

public class OnlineListAdapter extends BaseAdapter {
    private final Context context;
    private List<DeviceLanSearchInfo> searchDevList;
    /**
     * Public, and also settable through setOnItemClickListener. Until it is set, clicks on rows do
     * nothing.
     */
    public OnItemClickListener onItemClickListener;

    public OnlineListAdapter(List<DeviceLanSearchInfo> searchDevList, Context context) {
        this.searchDevList = searchDevList;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is built only for a freshly inflated row and kept in its tag. Reused rows
        // take their holder from the tag below.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.da_item_onlinesearchactivity_devlist, parent, false);
            holder.tvIp = convertView.findViewById(R.id.tv_ipaddress);
            holder.ivDevice = convertView.findViewById(R.id.iv_icon);

            holder.tvUid = convertView.findViewById(R.id.tv_uid);
            holder.tvAddStatus = convertView.findViewById(R.id.tv_add_status);
            holder.rlMain = convertView.findViewById(R.id.rl_main);
            convertView.setTag(holder);
        }

        ViewHolder tag = (ViewHolder) convertView.getTag();
        // The entry is captured for the click lambda. Because a new listener is set on every bind,
        // a recycled row reports its current entry and not the one from its previous position.
        final DeviceLanSearchInfo info = searchDevList.get(position);
        Device device = info.getDevice();
        tag.tvUid.setText(device.getCid());
        tag.tvIp.setText(device.getIp());
        // The icon resource is chosen by DeviceHelper from the Device itself.
        tag.ivDevice.setImageResource(DeviceHelper.getInstance().getCategoryImageResNotYrtQuery(device));
        // Background, label and enabled state are written on every bind, so a reused row never
        // shows another row's state.
        tag.tvAddStatus.setBackgroundResource(R.drawable.publico_selector_round_rect);
        tag.tvAddStatus.setText(R.string.key_add);
        tag.rlMain.setEnabled(true);
        tag.rlMain.setOnClickListener(v -> {
            // The listener is checked at click time rather than at bind time, so a listener set
            // after the rows are drawn still receives clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(info);
            }
        });
        return convertView;
    }

    public void setData(List<DeviceLanSearchInfo> searchDevList) {
        // The caller's list object is kept as it is, so later changes the caller makes to that
        // list appear on the next redraw.
        this.searchDevList = searchDevList;
        notifyDataSetChanged();
    }

    @Override
    public DeviceLanSearchInfo getItem(int position) {
        return searchDevList.get(position);
    }

    @Override
    public int getCount() {
        return searchDevList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        private ImageView ivDevice;
        private TextView tvUid;
        private TextView tvIp;
        private TextView tvAddStatus;
        private ConstraintLayout rlMain;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceLanSearchInfo info);
    }
}
