/*
 * Shows a list of presets, each with a cover image and a name, and keeps a separate selection list
 * that is used in edit mode. In normal mode, taps and long presses go to the registered listener.
 * In edit mode, a tap toggles the tapped bean in the selection and a long press is swallowed.
 * Switching back to normal mode through setShowMode empties the selection, and every mode change
 * or bulk-selection change triggers a full rebind.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class PTZPresetRecyclerViewAdapter extends RecyclerView.Adapter<PTZPresetRecyclerViewAdapter.MyViewHolder> {

    private Mode mode;
    private List<PTZPresetBean> mList;
    /**
     * Selected beans are matched with contains and remove, so equality follows the bean's equals.
     * The list starts empty and is filled only by taps in edit mode or by setSelectAll.
     */
    private List<PTZPresetBean> mSelected = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public PTZPresetRecyclerViewAdapter(List<PTZPresetBean> list) {
        mList = list;
        mode = Mode.Normal;
    }

    public void setSelectAll() {

        mSelected.clear();
        mSelected.addAll(mList);
        notifyDataSetChanged();
    }

    public void setSelectNull() {

        mSelected.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {

        // Uses >= so that a selection holding every list entry reads as all selected; an empty
        // list with an empty selection also counts as all selected (0 >= 0).
        return mSelected.size() >= mList.size();
    }

    public void setShowMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.Normal) {

            // Leaving edit mode drops the selection, so entering it again starts with nothing
            // checked.
            mSelected.clear();
        }
        notifyDataSetChanged();
    }

    public Mode getShowMode() {
        return mode;
    }

    public List<PTZPresetBean> getSelectedBean() {

        // Returns the adapter's own selection list, so changes the caller makes to it affect what
        // the adapter shows as selected.
        return mSelected;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        PTZPresetBean bean = mList.get(position);

        String photoPath = bean.getPhotoPath();
        SystemUtil.SetImage(holder.image, R.drawable.device_cover_default, photoPath);
        holder.tv_name.setText(bean.getPresetName());
        // Edit mode shows the check icon with an image that reflects whether this bean is in the
        // selection; other modes hide the icon entirely.
        if (mode == Mode.Edit) {

            boolean selected = mSelected.contains(bean);
            holder.iv_item_select.setImageResource(selected ? R.drawable.preview_icon_ptz_preset_selected : R.drawable.preview_icon_ptz_preset_unselected);
            holder.iv_item_select.setVisibility(View.VISIBLE);
        } else {

            holder.iv_item_select.setVisibility(View.GONE);
        }

        holder.rlBackground.setOnClickListener(v -> {

            if (mode == Mode.Edit) {

                // Toggles the bean and swaps only this holder's icon instead of rebinding, since
                // no other row changes.
                if (mSelected.contains(bean)) {

                    holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_unselected);
                    mSelected.remove(bean);
                } else {

                    mSelected.add(bean);
                    holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_selected);
                }

            } else {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(bean);
                }
            }

        });

        holder.rlBackground.setOnLongClickListener(v -> {

            if (mode != Mode.Edit) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(bean);
                }
            }
            // Returning true consumes the long press in both modes, so it never also fires the
            // plain click.
            return true;
        });


        // Sets the check image again from the same selection state; outside edit mode the icon
        // keeps the unselected image while hidden.
        if (mode == Mode.Edit && mSelected.contains(bean)) {

            holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_selected);
        } else {

            holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_unselected);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_item_ptz_preset, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        MyImageView image;
        ImageView iv_item_select;
        TextView tv_name;
        ConstraintLayout rlBackground;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            iv_item_select = itemView.findViewById(R.id.iv_item_select);
            tv_name = itemView.findViewById(R.id.tv_name);
            rlBackground = itemView.findViewById(R.id.rl_background);
        }
    }

    public void setClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(PTZPresetBean bean);

        void onLongClick(PTZPresetBean bean);
    }
}
