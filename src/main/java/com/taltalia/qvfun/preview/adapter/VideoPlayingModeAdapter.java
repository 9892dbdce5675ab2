/*
 * Shows one icon for each drawable resource id in datas and marks the item at selectedPosition
 * through the icon's pressed state. Holders cached in the view tags save repeated view lookups
 * when rows are recycled.
 */
package com.taltalia.qvfun.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltalia.qvfun.preview.R;

public class VideoPlayingModeAdapter extends BaseAdapter {

    private Context context;
    private int[] datas;
    /**
     * Set only in the constructor; -1 or any value outside the data marks no item.
     */
    private int selectedPosition = -1;

    private ViewHolder mHolder = null;

    public VideoPlayingModeAdapter(Context context, int[] datas, int curItem) {
        this.context = context;
        this.datas = datas;
        this.selectedPosition = curItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_playing_mode_item, parent,
                    false);
            mHolder = new ViewHolder();
            mHolder.icon = convertView.findViewById(R.id.iv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        if (datas != null) {
            mHolder.icon.setBackgroundDrawable(context.getResources().getDrawable(datas[position]));
        }

        // Cleared explicitly for other rows, because a recycled view may still carry the pressed
        // state from its previous position.
        if (selectedPosition == position) {
            mHolder.icon.setPressed(true);
        } else {
            mHolder.icon.setPressed(false);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private ImageView icon;
    }
}
