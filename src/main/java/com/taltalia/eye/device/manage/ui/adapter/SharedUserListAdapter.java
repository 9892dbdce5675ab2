/*
 * Lists the users a device is shared with, showing each one's account, memo name and share-status
 * label, and ends with one blank row. getItemCount reports one more than the list size, and
 * onBindViewHolder hides the row at that last position. Taps on a row's edit icon or on the row
 * itself go to one optional listener, together with the bound user.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

public class SharedUserListAdapter extends RecyclerView.Adapter<SharedUserListAdapter.ViewHolder> {

    private List<User> list;

    private Context context;

    private OnClickListener listener;

    /**
     * Stores the caller's list as given; the extra trailing row is added only through
     * getItemCount.
     */
    public SharedUserListAdapter(Context context, List<User> list) {
        this.context = context;
        this.list = list;
    }



    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Only position list.size() fails this test. For example, with 3 users, positions 0–2 bind
        // users and position 3 is the hidden tail. The visible branch matters because holders are
        // recycled, so a holder hidden for the tail may later be bound to a real user.
        if (i < list.size()) {
            viewHolder.vBackground.setVisibility(View.VISIBLE);
        }else {
            //隐藏掉多余item,不设置会显示多一条空白
            viewHolder.vBackground.setVisibility(View.INVISIBLE);
            // Returning here skips list.get(i), which would throw for the tail position.
            return;
        }
        User user = list.get(i);
        // Null account or memo name is shown as empty text.
        viewHolder.tvAccount.setText(user.getAccount()!=null?user.getAccount():"");
        viewHolder.tvRemark.setText(user.getMemoName()!=null?user.getMemoName():"");
        viewHolder.btShareStatus.setText(ShareHelper.getShareStatusStr(user.getShareStatus()));
        // The color is chosen here rather than by ShareHelper: share status 1 gets green_select,
        // and every other value gets public_text.
        viewHolder.btShareStatus.setTextColor(context.getResources().getColor(user.getShareStatus() == 1 ? R.color.green_select : R.color.public_text));
        viewHolder.btShareStatus.post(() -> viewHolder.btShareStatus.requestFocus());
        // The edit icon reports onItemEdit and the row reports onClick, each with this row's user.
        // A null listener makes both taps do nothing.
        viewHolder.ivEdit.setOnClickListener(view -> {
            if (listener!=null)
                listener.onItemEdit(user);
        });
        viewHolder.vBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.onClick(user);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.dm_item_shared_user,viewGroup,false);
        return new ViewHolder(itemView);
    }

    /**
     * An empty list still gives one row, the hidden blank one.
     */
    @Override
    public int getItemCount() {
        //加一条空白item
        return list.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivAvatar;
        TextView tvAccount;
        TextView tvRemark;
        Button btShareStatus;
        ImageView ivEdit;
        View vBackground;

        /**
         * The parameter is the inflated row root, kept as vBackground so that the whole row serves
         * as the tap target and as the view hidden for the tail.
         */
        ViewHolder(@NonNull View vBackground){
            super(vBackground);
            this.vBackground = vBackground;
            ivAvatar = vBackground.findViewById(R.id.share_iv_avatar);
            tvAccount = vBackground.findViewById(R.id.share_tv_account);
            tvRemark = vBackground.findViewById(R.id.share_tv_meno_name);
            btShareStatus = vBackground.findViewById(R.id.bt_share_status);
            ivEdit = vBackground.findViewById(R.id.share_iv_edit_memo_name);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off both tap callbacks.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }


    public interface OnClickListener{
        void onItemEdit(User user);

        void onItemDelete(User user);

        void onClick(User user);
    }
}
