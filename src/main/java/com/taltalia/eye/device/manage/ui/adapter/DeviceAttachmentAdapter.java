/*
 * Lists a door station's attachments as plain text rows and reports a tapped one to a listener.
 * setData rebuilds the single item list, locks first and then visible sub-devices.
 * getF1SubDevicePosition searches that same list, and each row binds by its position in it.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a door station under its row: the locks of its channels, then its other
 * sub-devices (alarm zones, elevator, lights, switches). A tap reports the sub-device with its
 * type as the command.
 */
public class DeviceAttachmentAdapter extends RecyclerView.Adapter<DeviceAttachmentAdapter.Holder> {
    private final Context context;
    private final List<SubDevice> items = new ArrayList<>();
    private ClickListener clickListener;

    public interface ClickListener {
        void onClick(SubDevice subDevice, int cmdType, int... value);
    }

    public DeviceAttachmentAdapter(Context context) {
        this.context = context;
    }

    public void setData(Device device, DeviceAttachmentInfo info) {
        // setData replaces the whole list but does not notify the RecyclerView, so the rows change
        // on screen only after the caller notifies the adapter.
        items.clear();
        // With no info the list stays empty, so no rows are shown.
        if (info == null) {
            return;
        }
        // Locks keep the order of their channels, and a channel without a lock list adds nothing.
        // Sub-devices not marked visible are left out.
        for (SubChannel channel : info.getChannelList()) {
            if (channel.getSubLockList() != null) {
                items.addAll(channel.getSubLockList());
            }
        }
        for (SubDevice subDevice : info.getSubDeviceList()) {
            if (subDevice.isVisibility()) {
                items.add(subDevice);
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The row of the F1 switch (smart switch, sub type 1), -1 when there is none. */
    public int getF1SubDevicePosition() {
        // The first match wins. With items [lock, smart switch sub type 2, smart switch sub type
        // 1], the answer is 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == SubDevice.TYPE_SMART_SWITCH && items.get(i).getSubType() == 1) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Padding is in pixels: 24 at the sides and 16 above and below.
        view.setPadding(24, 16, 24, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SubDevice subDevice = items.get(position);
        holder.name.setText(subDevice.getName());
        // The listener is read at tap time, so one set after binding still gets the taps. The
        // sub-device's id is the only value passed.
        holder.name.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(subDevice, subDevice.getType(), subDevice.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }
}
