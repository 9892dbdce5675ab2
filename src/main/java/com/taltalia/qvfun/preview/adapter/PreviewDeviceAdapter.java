/*
 * Shows channels in an expandable list grouped by device. initData merges channels that share a
 * cid into one new Device per cid, copying name, model, status and base data from the first such
 * channel's own device. Group rows show these devices and child rows their channels. Only devices
 * whose first channel reports several channels get children and an expand arrow; the rest show a
 * cover thumbnail on the group row. Thumbnails are loaded from the SDK's thumbnail directory
 * through NativeImageLoader, with a target size that child covers record when they are measured.
 */
package com.taltalia.qvfun.preview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.NativeImageLoader;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvfun.preview.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewDeviceAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<Device> deviceList;
    private String thumbnailDir;
    /**
     * Last measured size of a child cover, shared by all rows and passed to the image loader;
     * stays 0,0 until a child cover has been measured.
     */
    private Point mPoint;

    public PreviewDeviceAdapter(Context context, List<Channel> channelList) {
        deviceList = new ArrayList<>();
        mPoint = new Point(0, 0);
        mContext = context;
        thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
        initData(channelList);
    }

    /**
     * Keeps input order: a channel joins the device already built for its cid, or else starts a
     * new one. Channels A1, B1, A2 give devices A [A1, A2] and B [B1]. The list is cleared first,
     * so setData replaces the groups rather than appending.
     */
    private void initData(List<Channel> channelList) {
        deviceList.clear();
        for (Channel channel : channelList) {
            boolean isHas = false;
            for (int i = 0; i < deviceList.size(); i++) {
                if (channel.getCid().equals(deviceList.get(i).getCid())) {
                    deviceList.get(i).getChannelList().add(channel);
                    isHas = true;
                }
            }
            if (!isHas) {
                // A new Device rather than the channel's own, so adding channels to its list
                // leaves the source device's channel list untouched.
                Device device = new Device();
                Device parentDev = channel.getDevice();
                device.setCid(channel.getCid());
                device.setDeviceName(parentDev.getDeviceName());
                device.setDeviceModel(parentDev.getDeviceModel());
                device.setStatus(parentDev.getStatus());
                device.setTransparentBaseData(parentDev.getTransparentBaseData());
                List<Channel> channels = new ArrayList<>();
                channels.add(channel);
                device.setChannelList(channels);
                deviceList.add(device);
            }
        }
    }

    /**
     * The tag records which path the view currently wants. A bitmap returned directly is shown at
     * once, else the default cover. A result delivered to the callback is used only if the tag
     * still matches, since a recycled row may by then show another channel.
     */
    private void setThumbnail(ImageView image, Channel channel) {
        String thumbPath = thumbnailDir + DeviceHelper.getInstance().getSnapThumbnailName(channel);
        NativeImageLoader mNativeImageLoader = NativeImageLoader.getInstance(mContext.getApplicationContext());
        image.setTag(thumbPath);
        Bitmap bitmap = mNativeImageLoader.loadNativeImage(0, thumbPath, mPoint, true, (bitmap1, s) -> {
            if (!thumbPath.equals(image.getTag())) {
                return;
            }
            if (bitmap1 != null) {
                image.setImageBitmap(bitmap1);
            } else {
                image.setImageResource(R.drawable.device_cover_default);
            }
        });
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(R.drawable.device_cover_default);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deviceList.get(groupPosition).getChannelList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        final ViewHolderChildren mHolder;
        if (convertView == null) {
            mHolder = new ViewHolderChildren();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_preview_device_children, viewGroup, false);
            mHolder.iv_cover = convertView.findViewById(R.id.iv_cover);
            mHolder.tv_device_name = convertView.findViewById(R.id.tv_device_name);
            convertView.setTag(mHolder);
            mHolder.iv_cover.setOnMeasureListener((w, h) -> mPoint.set(w, h));
        } else {
            mHolder = (ViewHolderChildren) convertView.getTag();
        }
        Device device = deviceList.get(groupPosition);
        Channel channel = device.getChannelList().get(childPosition);
        setThumbnail(mHolder.iv_cover, channel);
        mHolder.tv_device_name.setText(channel.getChanName());
        // Child rows color the name by the P2P online flag, group rows by the general online flag.
        mHolder.tv_device_name.setTextColor(mContext.getResources().getColor(device.isP2pShowOnline() ? R.color.black : R.color.grey));
        return convertView;
    }

    /**
     * Devices whose first channel is not multi-channel report no children, so their groups cannot
     * expand.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return deviceList.get(groupPosition).getChannelList().get(0).getDevice().isHaveMultiChannel() ? deviceList.get(groupPosition).getChannelList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deviceList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return deviceList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        final ViewHolderFather mHolder;
        if (convertView == null) {
            mHolder = new ViewHolderFather();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_preview_device_father, viewGroup, false);
            mHolder.tv_device_name = convertView.findViewById(R.id.tv_device_name);
            mHolder.iv_device_logo = convertView.findViewById(R.id.iv_device_logo);
            mHolder.iv_state = convertView.findViewById(R.id.iv_state);
            mHolder.iv_cover = convertView.findViewById(R.id.iv_cover);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolderFather) convertView.getTag();
        }
        Device device = deviceList.get(groupPosition);
        mHolder.tv_device_name.setText(device.getDeviceName());
        mHolder.tv_device_name.setTextColor(mContext.getResources().getColor(device.isShowOnline() ? R.color.black : R.color.grey));
        mHolder.iv_device_logo.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        setThumbnail(mHolder.iv_cover, device.getChannelList().get(0));//截图只有第一个通道
        // Multi-channel groups show the logo and arrow instead of the cover; single-channel groups
        // do the reverse.
        boolean isMulti = device.getChannelList().get(0).getDevice().isHaveMultiChannel();
        mHolder.iv_cover.setVisibility(isMulti ? View.GONE : View.VISIBLE);
        mHolder.iv_device_logo.setVisibility(isMulti ? View.VISIBLE : View.GONE);
        mHolder.iv_state.setVisibility(isMulti ? View.VISIBLE : View.GONE);
        mHolder.iv_state.setImageResource(isExpanded ? R.drawable.icon_arrow_downward : R.drawable.icon_arrow_rightward);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Rebuilds the groups from the new channels and then redraws the list.
     */
    public void setData(List<Channel> channelList) {
        initData(channelList);
        notifyDataSetChanged();
    }

    private class ViewHolderFather {
        TextView tv_device_name;
        ImageView iv_device_logo, iv_state;
        MyImageView iv_cover;
    }

    private class ViewHolderChildren {
        MyImageView iv_cover;
        TextView tv_device_name;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Device> getDeviceList() {
        return deviceList;
    }
}
