/*
 * Shows a filterable list of devices. It keeps the full set in allDevice and shows only the
 * filtered result as the adapter data. Each filter change or data update runs the full set through
 * DeviceHelper.filterDevice, whose callback replaces the shown list.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    private final boolean isShowQuickPlay;
    private String filterInfo;
    /**
     * The master list is kept apart from the shown data so a later filter can widen the results
     * again. The concurrent list type lets filterDevice read it while updateData replaces its
     * contents.
     */
    private final List<Device> allDevice = new CopyOnWriteArrayList<>();


    public DeviceListAdapter(@Nullable List<Device> data, boolean isShowQuickPlay) {
        super(R.layout.play_device_list_item_device, data);
        this.isShowQuickPlay = isShowQuickPlay;
        // The items are copied rather than the list being shared, so changes the base adapter
        // makes to its data do not shrink the master set.
        if (data != null) allDevice.addAll(data);
    }

    public void setFilterInfo(String filterInfo) {
        this.filterInfo = filterInfo;
        showList();
    }

    /**
     * Replaces the master set but keeps the current filter text, so the new devices are shown
     * already filtered.
     */
    public void updateData(List<Device> newData) {
        allDevice.clear();
        allDevice.addAll(newData);
        showList();
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        int categoryImageRes = DeviceHelper.getInstance().getCategoryImageRes(item);
        ImageView imageView = helper.getView(R.id.iv_device_type);
        imageView.setImageResource(categoryImageRes);

        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        tvDeviceName.setText(item.getDeviceName());

        View quickPreview = helper.getView(R.id.iv_quick_preview);
        quickPreview.setVisibility(isShowQuickPlay ? View.VISIBLE : View.GONE);
        if (isShowQuickPlay) {
            // The quick-preview icon is registered as a child click target only while it is
            // visible, so hidden icons raise no item-child clicks.
            helper.addOnClickListener(R.id.iv_quick_preview);
        }
    }

    private void showList() {
        DeviceHelper.getInstance().filterDevice(allDevice, filterInfo, new DeviceHelper.FilterCallback<Device>() {
            @Override
            public Device getDevice(Device device) {
                return device;
            }

            @Override
            public void onFilterComplete(List<Device> devices) {
                // The filter's result becomes the shown data; allDevice stays unchanged.
                setNewData(devices);
            }
        });
    }
}
