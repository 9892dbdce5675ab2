/*
 * Supplies the rows of a single-choice list: each row shows one string from the name array, and
 * only the row whose index equals selectedPosition shows its right-hand icon. Rows are recycled
 * through a ViewHolder kept in each view's tag. selectedPosition is public, so the mark moves when
 * a caller changes it and the rows are bound again.
 */
package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.add.R;

public class AddDevDialogAdapter extends BaseAdapter {
    private Context context;
    private String[] name;
    private int[] intName;
    private int[] icon;
    private ViewHolder mHolder;
    /**
     * Index of the marked row. A value that matches no index, such as -1, leaves every icon
     * hidden.
     */
    public int selectedPosition;

    public AddDevDialogAdapter(Context context, String[] name, int selectedPosition) {
        this.context = context;
        this.name = name;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        // A row is inflated only when there is no recycled view to reuse. Its holder is stored in
        // the tag, so a reused view skips the findViewById lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.da_adddev_dialog_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.name = convertView.findViewById(R.id.tv_left);
            mHolder.icon = convertView.findViewById(R.id.iv_right);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        if (name == null) {
            mHolder.name.setText("" + intName[position]);
        } else {
            mHolder.name.setText(name[position]);
        }

        // Both branches are needed because a recycled view keeps the visibility it had at its
        // previous position. GONE also drops the icon's space from the layout.
        if (selectedPosition == position) {
            mHolder.icon.setVisibility(View.VISIBLE);
        } else {
            mHolder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public String getItem(int position) {
        // Items and counts come from the name array, and item ids are the positions themselves.
        return name[position];
    }

    @Override
    public int getCount() {
        return name.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView name;
        private ImageView icon;
    }
}
