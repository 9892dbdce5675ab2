/*
 * Feeds a grid one cell per child of a Group, reading the count and items from the group on each
 * call, so changes show after notifyDataSetChanged.
 */
package com.taltalia.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;

/** The channels of one device as grid cells (the thumbnail mode of DeviceExpandListAdapter): each shows its name, checked ones marked. */
public class ChannelGridAdapter extends BaseAdapter {
    private final Context context;
    private final Group group;

    public ChannelGridAdapter(Context context, Group group, DeviceExpandListAdapter parent) {
        this.context = context;
        this.group = group;
    }

    @Override
    public int getCount() {
        return group.getChildCount();
    }

    @Override
    public Child getItem(int position) {
        return group.getChildItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when children move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView; otherwise a plain TextView is
        // created.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Child child = getItem(position);
        view.setText(child.getSubChannel().getName());
        // The selected state follows the child's checked flag and is set again on each bind, so a
        // recycled cell does not keep an old mark.
        view.setSelected(child.isChecked());
        return view;
    }
}
