/*
 * Shows a list of QvDeviceWifiInfo as plain TextView rows built in code, each displaying the
 * network's ssid. The adapter reads the list it was given directly, so later changes to that list
 * appear only after the usual RecyclerView notify calls. Tapping a row passes that row's info to
 * the listener, if one is set.
 */
package com.taltalia.eye.device.config.iot.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

/** The networks the device sees, one row each by name; a tap hands the network to the listener. */
public class DeviceWifiListAdapter extends RecyclerView.Adapter<DeviceWifiListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(QvDeviceWifiInfo info);
    }

    private final Context context;
    private final List<QvDeviceWifiInfo> list;
    private OnItemClickListener listener;

    public DeviceWifiListAdapter(Context context, List<QvDeviceWifiInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // setPadding takes pixels, so each side gets 32 px, and the padding's size on screen
        // varies with screen density.
        view.setPadding(32, 32, 32, 32);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QvDeviceWifiInfo info = list.get(position);
        holder.name.setText(info.getSsid());
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after binding still receives the click.
        holder.name.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(info);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }
}
