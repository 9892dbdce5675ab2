/*
 * Lists a device's sub-devices as checkbox rows for the shortcut settings screen. setData replaces
 * the rows with the sub-device list of a DeviceAttachmentInfo and redraws them all, and each bound
 * row shows the sub-device's name with its visibility flag as the checked state. A tap or a long
 * press only reports the sub-device to the OnItemClickListener. The box changes only after the
 * data changes and the adapter is refreshed.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;

import java.util.ArrayList;
import java.util.List;

/** One row per sub-device: its name, checked while it is shown on the device card; a long press renames it. */
public class DeviceShortcutSettingAdapter extends RecyclerView.Adapter<DeviceShortcutSettingAdapter.Holder> {
    /**
     * Callbacks set through setOnItemClickListener; when none is set, taps and long presses do
     * nothing.
     */
    public interface OnItemClickListener {
        void onModifyName(SubDevice data);

        void onClick(SubDevice data);
    }

    private final Device device;
    /**
     * Rows are copied into this list on each setData, so later changes to the source list do not
     * show until setData runs again.
     */
    private final List<SubDevice> list = new ArrayList<>();
    private OnItemClickListener listener;

    public DeviceShortcutSettingAdapter(Device device) {
        this.device = device;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(DeviceAttachmentInfo info) {
        list.clear();
        list.addAll(info.getSubDeviceList());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox view = new CheckBox(parent.getContext());
        // The padding values are in pixels, not dp.
        view.setPadding(32, 24, 32, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SubDevice subDevice = list.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        box.setText(subDevice.getName());
        box.setChecked(subDevice.isVisibility());
        // A CheckBox flips itself on tap before this listener runs, so setting it back to the
        // stored flag keeps the box matching the data until the listener's change is applied and
        // the adapter is refreshed.
        box.setOnClickListener(v -> {
            box.setChecked(subDevice.isVisibility());
            if (listener != null) listener.onClick(subDevice);
        });
        box.setOnLongClickListener(v -> {
            if (listener != null) listener.onModifyName(subDevice);
            // Returning true consumes the long press, so it is not also handled as a click.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(CheckBox view) {
            super(view);
        }
    }
}
