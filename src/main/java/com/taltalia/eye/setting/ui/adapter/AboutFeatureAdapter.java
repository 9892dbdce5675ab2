/*
 * Builds list rows from three parallel arrays: position i shows mName[i], mMessage[i] and drawable
 * resource mIcon[i] in a setting_item_about_featurelist row. The row count comes from mName alone,
 * so mMessage and mIcon must be at least as long. Row views are recycled, with their looked-up
 * children kept in a ViewHolder stored as the view's tag.
 */
package com.taltalia.eye.setting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.setting.R;

public class AboutFeatureAdapter extends BaseAdapter {

    private String[] mName;
    private String[] mMessage;
    private int[] mIcon;
    private Context mContext;

    public AboutFeatureAdapter(Context context, String[] mName, int[] mIcon, String[] mMessage) {
        this.mName = mName;
        this.mMessage = mMessage;
        this.mIcon = mIcon;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mName.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an array entry, matching getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its three views are found once. Recycled rows reuse the holder
        // from their tag, which skips the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_item_about_featurelist, parent, false);
            holder.tvName = convertView.findViewById(R.id.textView1);
            holder.tvMessage = convertView.findViewById(R.id.textView2);
            holder.ivVersionIcon = convertView.findViewById(R.id.iv_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(mName[position]);
        holder.ivVersionIcon.setImageResource(mIcon[position]);
        holder.tvMessage.setText(mMessage[position]);
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvName;
        private TextView tvMessage;
        private ImageView ivVersionIcon;
    }
}
