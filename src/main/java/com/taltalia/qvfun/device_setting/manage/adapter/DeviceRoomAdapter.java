/*
 * Cards are vertical LinearLayouts built in code, with a fixed three-view head and switch rows
 * rebuilt on each bind. Edits land in the Room objects of the list given to the constructor, so
 * the caller's list changes with them; getDeviceModifySmartSwitchName later compares those names
 * with oldNameMap to build rename requests. Clicks leave through ItemClickListener, and a switch
 * tap outside edit mode opens DeviceModifySmartSwitchNameActivity.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.view.DeviceModifySmartSwitchNameActivity;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One card per room: its name, then its switches (a tap on one opens its names). In edit mode the
 * name is typed in place, into the room itself, and a delete button shows; the names the rooms had
 * when editing began are kept by room number.
 */
public class DeviceRoomAdapter extends RecyclerView.Adapter<DeviceRoomAdapter.Holder> {
    public interface ItemClickListener {
        void onClick(int pos);

        /** roomNum: the number of the room to delete. */
        void onDelete(int roomNum);
    }

    private final Context context;
    private final List<QvDeviceSmartSwitchInfo.Room> rooms;
    /**
     * Filled by the text watcher with the first name seen per room number, and emptied on each
     * entry into edit mode.
     */
    private final Map<Integer, String> oldNameMap = new HashMap<>();
    private boolean editMode;
    private ItemClickListener listener;

    public DeviceRoomAdapter(Context context, List<QvDeviceSmartSwitchInfo.Room> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            // Only entering edit mode clears the map; leaving keeps the recorded names so changes
            // can still be collected afterwards.
            oldNameMap.clear();
        }
        notifyDataSetChanged();
    }

    /** The rooms whose names changed since editing began, with their new names. */
    public QvDeviceModifySmartSwitchName getDeviceModifySmartSwitchName() {
        QvDeviceModifySmartSwitchName modify = new QvDeviceModifySmartSwitchName();
        for (QvDeviceSmartSwitchInfo.Room room : rooms) {
            String old = oldNameMap.get(room.getNumber());
            // Rooms never edited have no entry and are skipped. Example: room 2 "Hall" edited to
            // "Lobby" gives one rename for room 2 with "Lobby"; edited back to "Hall", or to "Hall
            // " which the watcher trims, gives none.
            if (old != null && !old.equals(room.getName())) {
                modify.getRenameList().add(new QvDeviceModifySmartSwitchName.Rename(room.getNumber(), null, null, room.getName()));
            }
        }
        return modify;
    }

    public Map<Integer, String> getOldNameMap() {
        // Returns the map itself, so callers see later edits and any change they make affects the
        // rename list.
        return oldNameMap;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QvDeviceSmartSwitchInfo.Room room = rooms.get(position);
        // Cleared before setText so the watcher ignores the change that setText fires; otherwise
        // the new room's name would be written into the room this recycled holder showed before
        // and recorded as its edit.
        holder.room = null;
        holder.tvName.setText(room.getName());
        holder.etName.setText(room.getName());
        holder.room = room;
        holder.tvName.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.etName.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.btDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.btDelete.setOnClickListener(v -> {
            if (listener != null) listener.onDelete(room.getNumber());
        });
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so moves since binding are followed; it can be
            // RecyclerView.NO_POSITION (-1) while the list is being updated.
            if (listener != null) listener.onClick(holder.getAdapterPosition());
        });
        LinearLayout root = (LinearLayout) holder.itemView;
        // The first three children are the head views added by Holder; the rest are switch rows
        // from an earlier bind of this recycled view. Example: 5 children after a two-switch room
        // drops back to 3 before this room's rows are added.
        root.removeViews(3, root.getChildCount() - 3);
        for (QvDeviceSmartSwitchInfo.Switch aSwitch : room.getSwitchList()) {
            TextView tvSwitch = new TextView(context);
            tvSwitch.setText(aSwitch.getName());
            tvSwitch.setPadding(0, 16, 0, 16);
            tvSwitch.setOnClickListener(v -> {
                // editMode is read when tapped, not when bound; a context that is not a
                // BaseDeviceActivity ignores the tap.
                if (editMode || !(context instanceof BaseDeviceActivity)) return;
                context.startActivity(((BaseDeviceActivity<?, ?>) context).createIntent(DeviceModifySmartSwitchNameActivity.class)
                        .putExtra("intent_room_info", room.getNumber())
                        .putExtra("intent_room_switch_info", aSwitch.getNumber()));
            });
            root.addView(tvSwitch);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final EditText etName;
        final Button btDelete;
        /** The room bound, null while binding. */
        QvDeviceSmartSwitchInfo.Room room;

        Holder(LinearLayout view) {
            super(view);
            // Children are added in the order tvName, etName, btDelete, which onBindViewHolder
            // relies on when it keeps only the first three.
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(24, 24, 24, 24);
            tvName = new TextView(view.getContext());
            etName = new EditText(view.getContext());
            btDelete = new Button(view.getContext());
            btDelete.setText(R.string.key_delete);
            view.addView(tvName);
            view.addView(etName);
            view.addView(btDelete);
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (room == null) return;
                    // putIfAbsent keeps only the first name: for room "Hall" typed to "Hall2" then
                    // "Hall23", the map keeps "Hall" while the room becomes "Hall23".
                    oldNameMap.putIfAbsent(room.getNumber(), room.getName());
                    room.setName(s.toString().trim());
                }
            });
        }
    }
}
