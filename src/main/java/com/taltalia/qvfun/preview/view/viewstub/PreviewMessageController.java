/*
 * Shows a vertical list of voice message files in a RecyclerView that is built when the stub
 * inflates. The controller owns one list instance and gives it to the adapter by reference, so
 * setData refills that list in place and asks the adapter to redraw. Clicks go through a lambda
 * that reads the current listener on each click, so a listener set after inflation still takes
 * effect.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.adapter.SoundMessageAdapter;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;

import java.util.ArrayList;
import java.util.List;

public class PreviewMessageController extends BaseViewStubController {

    private SoundMessageAdapter adapter;
    private final List<QvDeviceVoiceInfo.File> list = new ArrayList<>();
    private SoundMessageAdapter.OnItemClickListener itemClickListener;

    public PreviewMessageController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onInflate(View inflated) {
        RecyclerView rvList = inflated.findViewById(R.id.rv_list);
        rvList.setAdapter(adapter = new SoundMessageAdapter(list, file -> {
            // itemClickListener is read at click time, not captured at inflation, and a click with
            // no listener set does nothing.
            if (itemClickListener != null) itemClickListener.onClick(file);
        }));
        rvList.setLayoutManager(new LinearLayoutManager(inflated.getContext()));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<QvDeviceVoiceInfo.File> list) {
        // Copying into the owned list rather than replacing the field keeps the adapter's
        // reference valid; calling setData before inflation just fills the list the adapter will
        // later be built with.
        this.list.clear();
        this.list.addAll(list);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    @Override
    public View getClickView(int viewId) {
        return null;
    }

    @Override
    public void initData() {
        setListener(itemClickListener);
    }

    public void setListener(SoundMessageAdapter.OnItemClickListener listener) {
        // Null leaves the stored listener in place, which makes replaying a never-set listener
        // from initData a no-op.
        if (listener == null)
            return;
        this.itemClickListener = listener;
    }

}
