/*
 * Controls an ExpandableListView inside a ViewStub. The group and child click listeners, the
 * adapter and the layout params are each cached by their setter and applied straight away if the
 * list exists. initData re-applies them once onInflate has found the list. A null argument is
 * ignored by every setter, so anything not yet set is skipped during replay.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.adapter.PreviewDeviceAdapter;

public class PreviewDeviceListController extends BaseViewStubController {
    ExpandableListView lvDevice;

    private PreviewDeviceAdapter mDeviceAdapter;
    private ViewGroup.LayoutParams layoutParams;
    private ExpandableListView.OnChildClickListener onChildClickListener;
    private ExpandableListView.OnGroupClickListener onGroupClickListener;

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        // Listeners are attached before the adapter and layout params. Entries still null are
        // skipped.
        setOnGroupClickListener(onGroupClickListener);
        setOnChildClickListener(onChildClickListener);
        setAdapter(mDeviceAdapter);
        setLayoutParams(layoutParams);
    }

    public void setAdapter(PreviewDeviceAdapter mAdapter) {
        // Ignoring null means an adapter once set cannot be removed through this controller.
        if (mAdapter == null) {
            return;
        }
        this.mDeviceAdapter = mAdapter;
        if (lvDevice != null) {
            lvDevice.setAdapter(mAdapter);
        }
    }

    public void setLayoutParams(ViewGroup.LayoutParams mLayoutParams) {
        // These params replace the list's own on inflation, so they must suit the list's parent
        // layout.
        if (mLayoutParams == null) {
            return;
        }
        this.layoutParams = mLayoutParams;
        if (lvDevice != null) {
            lvDevice.setLayoutParams(mLayoutParams);
        }
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener mOnChildClickListener) {
        // Stores first and then attaches the stored listener, so the field and the view stay in
        // step.
        if (mOnChildClickListener == null) {
            return;
        }
        this.onChildClickListener = mOnChildClickListener;
        if (lvDevice != null) {
            lvDevice.setOnChildClickListener(onChildClickListener);
        }
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener mOnGroupClickListener) {
        // As with the child listener, null keeps the earlier group listener in place.
        if (mOnGroupClickListener == null) {
            return;
        }
        this.onGroupClickListener = mOnGroupClickListener;
        if (lvDevice != null) {
            lvDevice.setOnGroupClickListener(onGroupClickListener);
        }
    }

    public PreviewDeviceListController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onInflate(View inflated) {lvDevice = inflated.findViewById(R.id.lv_device);}
}
