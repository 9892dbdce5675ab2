/*
 * Lists SMS alarm records under sticky headers. Each row shows the alarm time, the alarm event
 * name, the phone and a device label looked up through DeviceManager. setData replaces the whole
 * list and triggers a redraw. Long-pressing a row reports its position and record id to the
 * listener from setOnItemSelectorListener, which must be set before any long press. Every row has
 * header id 0, and the SectionIndexer methods report no sections.
 */
package com.taltalia.eye.setting.ui.sms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.eye.setting.R;
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo;

import java.util.List;
import java.util.Objects;

public class RecordSmsAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private List<QvSMSAlarmRecordInfo> mData;
    private SparseArray<QvSMSAlarmRecordInfo> mSelectInfoArray = new SparseArray<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private RecordSmsAdapter.OnItemSelectClickListener mItemSelectListener;

    public RecordSmsAdapter(Context context, List<QvSMSAlarmRecordInfo> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mData = list;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.item_header, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The constant id puts every position in one header group.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordSmsAdapter.ViewHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_message_record_view, parent, false);
            holder = new RecordSmsAdapter.ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.clView = convertView.findViewById(R.id.cl_view);
            holder.tvSubName = convertView.findViewById(R.id.tv_sub_name);
            holder.tvEndName = convertView.findViewById(R.id.tv_end_name);
            holder.tvTelName = convertView.findViewById(R.id.tv_tel_name);
            holder.cbSelect = convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (RecordSmsAdapter.ViewHolder) convertView.getTag();
        }
        final QvSMSAlarmRecordInfo info = getItem(position);
        if (null != info) {
            // A null alarm type falls back to 0 before AlarmHelper turns it into an event name.
            int type = info.getAlarmType() != null ? info.getAlarmType() : 0;
            // The alarm time must be present; requireNonNull throws NullPointerException instead
            // of passing null to the formatter.
            holder.tvName.setText(PersianCalendarUtil.INSTANCE.toPersiaDateStr(Objects.requireNonNull(info.getDeviceAlarmTime())));
            holder.tvSubName.setText(AlarmHelper.getInstance().getAlarmEventName(mContext, type));
            holder.tvTelName.setText(info.getPhone());
            // The returned device is used directly, so each record's deviceId must resolve to a
            // device. IoT and IPC devices show only their name; others append the channel, e.g.
            // "Gate" with channel 3 shows "Gate:3".
            Device device = DeviceManager.getDevice(info.getDeviceId());
            if (device.isIotDevice() || device.isIpcDevice()) {
                holder.tvEndName.setText(device.getDeviceName());
            } else {
                holder.tvEndName.setText(device.getDeviceName() + ":" + info.getChannelNo());
            }
            // A fresh listener is set on every bind, so a recycled row reports its current
            // position and record id. Returning false leaves the long click unconsumed.
            holder.clView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemSelectListener.onItemLongSelected(position, info.getId());
                    return false;
                }
            });
        }

        return convertView;
    }

    public void setData(List<QvSMSAlarmRecordInfo> data) {
        // The caller's list is kept as is, not copied.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public QvSMSAlarmRecordInfo getItem(int position) {
        // An empty list yields null, which getView checks before binding. On a non-empty list,
        // position must be in range.
        return mData.size() == 0 ? null : mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    public void setOnItemSelectorListener(RecordSmsAdapter.OnItemSelectClickListener listener) {
        this.mItemSelectListener = listener;
    }

    public interface OnItemSelectClickListener {
        void onItemLongSelected(int position, String id);
    }

    public static class ViewHolder {
        private TextView tvName, tvSubName, tvEndName, tvTelName;
        private ConstraintLayout clView;
        private CheckBox cbSelect;
    }

    static class HeaderViewHolder {

    }
}
