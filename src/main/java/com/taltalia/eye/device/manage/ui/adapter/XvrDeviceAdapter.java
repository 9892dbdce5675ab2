/*
 * Shows a row of channel items, each with its channel name and cover, and opens a preview of that
 * channel when its cover is tapped. A tap must pass one click filter shared by all rows, then
 * notifies the optional listener. Next it either starts a preview activity, for devices whose
 * isVdpDevice is true, or asks MainService to switch to a preview fragment holding a
 * single-channel card list. When that switch succeeds, it sets a global flag in AppVariate. Each
 * bind also resets the cover sizes and hands the views to DeviceAdapterHelper for the online
 * state.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.QvClickFilter;

import java.util.ArrayList;
import java.util.List;

public class XvrDeviceAdapter extends RecyclerView.Adapter<XvrDeviceAdapter.XvrViewHolder> {

    private Context mContext;
    /**
     * Starts null, and getItemCount and onBindViewHolder read it directly, so setChannelList must
     * run before the RecyclerView asks for items.
     */
    private List<Channel> xvrList = null;
    /**
     * Built with 1500L and shared by every row; a tap is dropped whenever filter() returns true.
     */
    private QvClickFilter filterPreview = new QvClickFilter(1500L);
    private ItemClickListener onItemClickListener;
    private String thumbnailDir;
    /**
     * May be null; in that case a tap on a non-VDP channel notifies the listener but switches
     * nothing.
     */
    private MainService mMainService;

    public XvrDeviceAdapter(Context mContext, MainService mainService) {
        this.mContext = mContext;
        thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
        mMainService = mainService;
    }

    /**
     * Gives the cover and its overlay the same width and height from dimension resources, so the
     * overlay lies exactly over the cover. The float dimensions are truncated to int pixels by the
     * cast.
     */
    private void init(@NonNull XvrDeviceAdapter.XvrViewHolder holder) {
        RelativeLayout.LayoutParams ivCoverParam = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
        RelativeLayout.LayoutParams ivCoverCoverParam = (RelativeLayout.LayoutParams) holder.ivCoverCover.getLayoutParams();
        ivCoverParam.width = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_width);
        ivCoverCoverParam.width = ivCoverParam.width;
        ivCoverParam.height = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_height);
        ivCoverCoverParam.height = ivCoverParam.height;
        holder.ivCover.setLayoutParams(ivCoverParam);
        holder.ivCoverCover.setLayoutParams(ivCoverCoverParam);
    }

    /**
     * Passes the device uid and channel number as intent extras, and PreviewHelper starts the
     * preview from mContext.
     */
    private void startPreviewActivity(String cid, int channel, int cloudType) {
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", cid);
        intent.putExtra("intent_device_channel_num", channel);
        PreviewHelper.INSTANCE.startPreviewClass(intent, mContext);
    }

    /**
     * Replaces the list reference and redraws every row, since no per-item change information is
     * kept.
     */
    public void setChannelList(List<Channel> list) {
        this.xvrList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull XvrViewHolder holder, int position) {
        Channel channel = xvrList.get(position);
        String cid = channel.getCid();
        holder.tvDeviceName.setText(channel.getChanName());
        holder.ivCover.setOnClickListener(v -> {
            // The filter runs before anything else, so a dropped tap neither notifies the listener
            // nor navigates.
            if (filterPreview.filter()) return;
            if (onItemClickListener != null) {
                // The listener is told before navigation starts, even if the fragment switch later
                // fails or is skipped.
                onItemClickListener.onItemClick();
            }
            if (channel.getDevice().isVdpDevice()) {
                startPreviewActivity(cid, channel.getChannelNo(), channel.getDevice().getCloudType());
            } else {
                // A fresh list holding just this channel's card, so the preview fragment receives
                // only the tapped channel.
                List<ChannelCard> previewList = new ArrayList<>();
                previewList.add(new ChannelCard(channel));
                if (mMainService == null) return;
                boolean switchSuccess = mMainService.switchPreviewFragment(previewList);
                if (switchSuccess) {
                    // A static flag that other code can read; it is set only when the switch
                    // reports success.
                    AppVariate.isFromAlarmOrDeviceFrg = true;
                }
            }
        });
        // Runs on every bind, so recycled holders always get the resource sizes back.
        init(holder);
        // xvrList.get(position) is the same channel as the one bound above, passed together with
        // its device and the four status and cover views.
        DeviceAdapterHelper.showDeviceOnlineIcon(channel.getDevice(), xvrList.get(position), holder.ivP2pOnline, holder.ivCover, holder.ivCoverCover, holder.tvDeviceHint);
    }

    @NonNull
    @Override
    public XvrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context instead of the parent's, and does not attach,
        // because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_horizontal_item, parent, false);
        return new XvrViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return xvrList.size();
    }

    /**
     * The id equals the position, so it identifies a slot in the list rather than a particular
     * channel.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(ItemClickListener mListener) {
        this.onItemClickListener = mListener;
    }

    /**
     * Carries no data and only signals that a cover tap passed the filter.
     */
    public interface ItemClickListener {
        void onItemClick();
    }

    static class XvrViewHolder extends RecyclerView.ViewHolder {
        MyImageView ivCover;
        ImageView ivCoverCover;
        TextView tvDeviceHint;
        TextView tvDeviceName;
        ImageView ivP2pOnline;

        public XvrViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_vsu_cover);
            ivCoverCover = itemView.findViewById(R.id.iv_vsu_cover_cover);
            tvDeviceHint = itemView.findViewById(R.id.tv_hint);
            tvDeviceName = itemView.findViewById(R.id.xvr_device_name);
            ivP2pOnline = itemView.findViewById(R.id.iv_online_p2p);
        }
    }
}
