/*
 * Feeds the importable devices to a list view from its own copy of the data. Each row shows the
 * device name and a select image chosen from isSelected. A tap on the image reports the row's
 * position to the listener. The adapter never changes a selection itself; it only redraws when
 * refreshData is called.
 */
package com.taltalia.eye.compaths.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** The importable devices, each with its name and a select button. */
public class SelectImportDeviceAdapter extends BaseAdapter {
    /**
     * Internal copy of the data, filled only through refreshData.
     */
    private final List<ImportDeviceInfo> list = new ArrayList<>();
    private final Context context;
    private OnClickSelectStateBtnListener listener;

    public interface OnClickSelectStateBtnListener {
        void onClick(int position);
    }

    public SelectImportDeviceAdapter(List<ImportDeviceInfo> list, Context context) {
        this.context = context;
        // Builds the first copy and triggers the first redraw.
        refreshData(list);
    }

    public void refreshData(List<ImportDeviceInfo> data) {
        // If data is this same list, clearing it first would leave nothing to copy, so the copy is
        // skipped and only the redraw runs.
        if (data != list) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnClickSelectStateBtnListener(OnClickSelectStateBtnListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ImportDeviceInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, and inflates a new row only otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.dch_item_import_device, parent, false);
        ImportDeviceInfo info = list.get(position);
        ((TextView) view.findViewById(R.id.device_tv_dev_name)).setText(info.getDevName());
        ImageView select = view.findViewById(R.id.device_iv_select);
        // The pressed or normal select image reflects the device's current selected flag.
        select.setImageResource(info.isSelected() ? R.drawable.device_btn_select_pre : R.drawable.device_btn_select_n);
        // The click listener is set again on every bind, so a recycled row reports its current
        // position. Taps are ignored while no listener is set.
        select.setOnClickListener(v -> {
            if (listener != null) listener.onClick(position);
        });
        return view;
    }
}
