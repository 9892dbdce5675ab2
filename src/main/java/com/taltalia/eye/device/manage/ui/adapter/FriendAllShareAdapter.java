/*
 * Binds a list of share records to rows of a RecyclerView, with a manager flag fixed at
 * construction and two listeners that can be set at any time. Each bind reads the record's user
 * and device, and the flag decides whether the status label and its color come from the user's
 * share status or from the device's shared status. The click handlers read the listener fields
 * when the tap happens, not when the row is bound, so listeners set after binding still take
 * effect.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.MarqueeTextView;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

/**
 * Shows one row per ShareInfo: the device's category icon and name, the user's memo name and a
 * share-status label. A tap on the row background reports that ShareInfo to the click listener, a long
 * press to the long-click listener.
 */
public class FriendAllShareAdapter extends RecyclerView.Adapter<FriendAllShareAdapter.ViewHolder> {

    private Context context;
    private List<ShareInfo> list;
    /**
     * Fixed at construction: true takes the status text and color from the user's share status,
     * false takes them from the device's shared status.
     */
    private boolean isManager;
    private FriendAllShareAdapter.OnClickListener mClickListener;
    private FriendAllShareAdapter.OnLongClickListener mLongClickListener;

    /**
     * Keeps the caller's list object itself, so the rows follow whatever that list holds when they
     * are bound.
     */
    public FriendAllShareAdapter(Context context, List<ShareInfo> list, boolean isManager) {
        this.context = context;
        this.list = list;
        this.isManager = isManager;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position i indexes the list directly, and getItemCount returns its size, so every
        // position has exactly one record.
        ShareInfo shareInfo = list.get(i);
        User user = shareInfo.getUser();
        Device device = shareInfo.getDevice();
        viewHolder.ivAvatar.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
        // The device name goes into the view named tvAccount, and the user's memo name goes into
        // tvRemark.
        viewHolder.tvAccount.setText(shareInfo.getDevice().getDeviceName());
        // A null memo name is shown as an empty string, so a recycled row never keeps an earlier
        // memo name.
        viewHolder.tvRemark.setText(user.getMemoName() != null ? user.getMemoName() : "");
        viewHolder.btShareStatus.setText(isManager ? ShareHelper.getShareStatusStr(user.getShareStatus()) : ShareHelper.getSharedStatusStr(device.getShareStatus()));
        // Posted so the focus request runs from the view's message queue after binding returns,
        // not during the bind itself.
        viewHolder.btShareStatus.post(() -> viewHolder.btShareStatus.requestFocus());
        // Chooses the color with the same flag and the same status as the label above, so the text
        // and its color always describe one status.
        viewHolder.btShareStatus.setTextColor(context.getResources().getColor(isManager ? ShareHelper.getShareStatusColor(user.getShareStatus()) : ShareHelper.getSharedStatusColor(device.getShareStatus())));

        // Binding replaces the previous handler on a recycled holder, so a tap always reports the
        // record bound last.
        viewHolder.clBackground.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(shareInfo);
            }
        });
        // Returning false when no listener is set leaves the long press unconsumed; returning true
        // consumes it, so no ordinary click follows the long press.
        viewHolder.clBackground.setOnLongClickListener(v -> {
            if (mLongClickListener == null) return false;
            mLongClickListener.onItemLongClick(shareInfo);
            return true;
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dm_item_all_device_share,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListener(FriendAllShareAdapter.OnClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnLongClickListener(FriendAllShareAdapter.OnLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    public interface OnLongClickListener {
        void onItemLongClick(ShareInfo shareInfo);
    }

    public interface OnClickListener {
        void onItemClick(ShareInfo shareInfo);
    }

    /**
     * Looks up the row's views once per holder, so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivAvatar;
        TextView tvAccount;
        TextView tvRemark;
        MarqueeTextView btShareStatus;
        TextView tvDeviceName;
        ConstraintLayout clBackground;

        ViewHolder(View view){
            super(view);
            clBackground = view.findViewById(R.id.cl_background);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvAccount = view.findViewById(R.id.tv_account);
            tvRemark = view.findViewById(R.id.tv_remark);
            btShareStatus = view.findViewById(R.id.bt_share_status);
            tvDeviceName = view.findViewById(R.id.tv_device_name);
        }
    }
}
