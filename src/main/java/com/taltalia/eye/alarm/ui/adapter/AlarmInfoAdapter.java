/*
 * Feeds a ListView with alarm rows drawn from the alarm_item_alarm_info layout. Check-box picks
 * are kept by message id in a set that outlives row recycling, setData and setMode. Clicks on a
 * row's event text reach the listener only in Normal mode. Each row's event text is formatted from
 * R.string.alarm_event with the event number and is also passed to the listener.
 */
package com.taltalia.eye.alarm.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.publico.entity.Mode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of alarm messages: channel, time, an unread dot and the event, which opens the detail. In
 * edit mode each row has a check box.
 */
public class AlarmInfoAdapter extends BaseAdapter {
    private final Activity activity;
    private List<AlarmInfo> list;
    private Mode mode;
    /**
     * Message ids, not positions, so a pick stays with its message when rows are recycled or the
     * data is replaced.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private OnItemSelectClickListener listener;

    public interface OnItemSelectClickListener {
        void onItemSelected(int position, String bitmapName, AlarmInfo alarmInfo);
    }

    public AlarmInfoAdapter(Activity activity, List<AlarmInfo> list, Mode mode) {
        this.activity = activity;
        this.list = list;
        this.mode = mode;
    }

    public void setOnItemSelectorListener(OnItemSelectClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<AlarmInfo> list) {
        // The list is copied, so later changes to the caller's list show only after the next
        // setData.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /** Drops the rows picked in edit mode. */
    public void clear() {
        // Only the pick set is emptied; the rows themselves stay in the list.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AlarmInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and every child below is reset for the new row.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.alarm_item_alarm_info, parent, false);
        AlarmInfo info = list.get(position);
        String eventName = activity.getString(R.string.alarm_event, info.getEvent());
        ((TextView) view.findViewById(R.id.tv_alarm_name)).setText(info.getChName());
        ((TextView) view.findViewById(R.id.tv_alarm_time)).setText(info.getTime());
        view.findViewById(R.id.v_alarm_unread).setVisibility(info.isRead() ? View.INVISIBLE : View.VISIBLE);
        CheckBox check = view.findViewById(R.id.cb_alarm_select);
        check.setVisibility(mode == Mode.Edit ? View.VISIBLE : View.GONE);
        // The old listener is detached first. Otherwise, on a view recycled from message A now
        // showing message B, setChecked(false) would fire and remove A from the picks.
        check.setOnCheckedChangeListener(null);
        check.setChecked(selectedIds.contains(info.getId()));
        check.setOnCheckedChangeListener((b, checked) -> {
            if (checked) selectedIds.add(info.getId()); else selectedIds.remove(info.getId());
        });
        TextView event = view.findViewById(R.id.tv_alarm_event);
        event.setText(eventName);
        event.setOnClickListener(v -> {
            // position and info are captured when the row is bound; in Edit mode the click does
            // nothing.
            if (listener != null && mode == Mode.Normal) listener.onItemSelected(position, eventName, info);
        });
        return view;
    }
}
