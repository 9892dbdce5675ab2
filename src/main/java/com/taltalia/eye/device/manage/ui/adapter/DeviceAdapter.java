/*
 * Shows a searchable list of devices in a RecyclerView in which each row is one Channel. A
 * single-channel device or a multi-channel device shown sideways takes one row, and a
 * multi-channel device shown vertically takes one row per channel. setChannelList flattens the
 * caller's Device list into channelList, the Filter narrows it into mFilterList, and
 * getItemViewType, onCreateViewHolder and onBindViewHolder pick one of three row layouts from the
 * Device that DeviceManager holds for each row's cid. A scroll listener on the outer list slides
 * and hides a separate title bar so that it sticks above vertically shown devices. Taps, settings,
 * indoor talk and attachment actions go out through OnItemClickListener and
 * AttachmentClickListener, and share labels are filled in by asynchronous QvShareSDK calls.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Row positions are indexes into mFilterList, and every method that takes a position reads that
 * list, so it has to be rebuilt (through myNotifyDataSetChanged or the filter) before RecyclerView
 * is told that the rows changed.
 */
public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Called without null checks from taps, nested strip scrolls and item clicks, so it has to be
     * set before rows are bound or touched.
     */
    private OnItemClickListener onItemClickListener;
    private String thumbnailDir;
    private Context mContext;
    /**
     * The caller's list itself, not a copy; setChannelList reads it again on each rebuild, so
     * changes made to it show only after myNotifyDataSetChanged.
     */
    private List<Device> mList;
    private MainService mMainService;
    /**
     * Every row before filtering, as built by setChannelList; it is guarded by this adapter's lock
     * because the Filter copies it on a worker thread.
     */
    private List<Channel> channelList = new ArrayList<>();
    /**
     * The rows on screen: either channelList itself (after a rebuild or an empty query) or a new
     * list published by the filter.
     */
    private List<Channel> mFilterList = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout titleLayout;
    /**
     * Height of titleLayout in pixels, sampled whenever the outer list's scroll state changes and
     * used to push the title out as the next device's row reaches it; it stays 0 until the first
     * state change.
     */
    private int mainTitleHeight;
    /**
     * The vertically shown device the sticky title belongs to, or null while the title is hidden;
     * it is compared by reference, so the bar is made visible again only when a different Device
     * object reaches the top.
     */
    private Device mCurrentDevice = null;
    /**
     * May stay null: every use checks it first, unlike onItemClickListener.
     */
    private AttachmentClickListener attachmentClickListener;

    public void setAttachmentClickListener(AttachmentClickListener attachmentClickListener) {
        this.attachmentClickListener = attachmentClickListener;
    }

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; the same three
     * cases decide which dealWithViewHolder method casts the holder to its own class.
     */
    private static final int NORMAL_DEVICE_TYPE = 0;
    private static final int HORIZONTAL_XVR_DEVICE_TYPE = 1;
    private static final int VERTICAL_XVR_DEVICE_TYPE = 2;

    /**
     * One throttle shared by every row's cover and name taps, so after an accepted preview tap any
     * other preview tap in the list is dropped while filter() returns true; the settings,
     * whole-device and indoor buttons don't go through it.
     */
    private QvClickFilter filterPreview = new QvClickFilter(1500);

    /**
     * Rows are built before the scroll listener is added, so mFilterList is ready when the outer
     * list first asks for counts; recyclerView has to use a LinearLayoutManager because that
     * listener casts to it.
     */
    public DeviceAdapter(Context mContext, RecyclerView recyclerView, LinearLayout titleLayout, List<Device> mList, MainService mMainService) {
        this.mContext = mContext;
        this.mMainService = mMainService;
        this.mList = mList;
        setChannelList();
        thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        addScrollListener();
    }

    /**
     * Counts channels the same way onBindViewHolder does: on Android N and later a fish-eye device
     * counts only channels with isFishEyeEnable (older versions count all of them), and more than
     * one makes the device a channel strip. For example, a fish-eye device with three channels,
     * two of them enabled, counts 2 and gets a horizontal or vertical XVR type by
     * isVerticalShowType; with only one enabled it gets NORMAL_DEVICE_TYPE.
     */
    @Override
    public int getItemViewType(int position) {

        /**
         * 鱼眼情况的处理
         */
        // The device that onBindViewHolder binds (as DeviceManager lists it now, which a new list may have replaced
        // before this row is rebuilt), so the holder fits it.
        Device device = DeviceManager.getDevice(mFilterList.get(position).getCid());
        // Falls back to the Device the Channel carries when DeviceManager has no entry for the
        // cid; onBindViewHolder returns early in that case instead, so the row keeps whatever it
        // last showed.
        if (device == null) {
            device = mFilterList.get(position).getDevice();
        }
        List<Channel> channelList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && device.isFishDevice()) {
            channelList = device.getChannelList().stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        } else {
            channelList = device.getChannelList();
        }

        // Multi-channel devices that are not fish-eye go by orientation alone, whatever their
        // channel count.
        if (device.isHaveMultiChannel() && !device.isFishDevice()) { //多路的情况
            if (!device.isVerticalShowType()) { //不是竖向展示的情况
                return HORIZONTAL_XVR_DEVICE_TYPE;
            } else {
                return VERTICAL_XVR_DEVICE_TYPE;
            }
        } else {
            if (device.isFishDevice() && channelList.size() > 1) {
                if (!device.isVerticalShowType()) { //不是竖向展示的情况
                    return HORIZONTAL_XVR_DEVICE_TYPE;
                } else {
                    return VERTICAL_XVR_DEVICE_TYPE;
                }
            } else {
                return NORMAL_DEVICE_TYPE;
            }
        }
    }

    /**
     * Use this rather than a plain notifyDataSetChanged after mList changes, because getItemCount
     * and every bind read mFilterList, which is rebuilt here first; any active filter result is
     * dropped as a side effect.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void myNotifyDataSetChanged() {
        setChannelList();
        notifyDataSetChanged();
    }

    /**
     * Any payload at all sends the row down the attachment-only refresh, which casts the holder to
     * NormalDeviceViewHolder, so payload notifications are only meant for positions bound as
     * NORMAL_DEVICE_TYPE.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            /**
             * 局部刷新，默认刷新F1附件
             */
            dealWithViewHolder1Payloads(holder, position);
        }
    }

    /**
     * Each horizontal holder gets its own nested list pool, decoration, layout manager and
     * XvrDeviceAdapter here, exactly once; binding only swaps the channel list. The vertical type
     * needs no setup because each of its channels is a separate outer row.
     */
    @Override
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.M)
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NORMAL_DEVICE_TYPE:
                // 创建正常视图的holder
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false);
                holder = new NormalDeviceViewHolder(inflate);
                break;
            case HORIZONTAL_XVR_DEVICE_TYPE:
                // 创建横向视图的holder
                View xvrDeviceView = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device, null);
                XvrHorizontalHolder xvrHorizontalHolder = new XvrHorizontalHolder(xvrDeviceView);
                // A private pool per horizontal row that keeps up to 16 recycled views of nested
                // view type 0, so swiping through many channels reuses views instead of inflating
                // new ones.
                RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                recycledViewPool.setMaxRecycledViews(0, 16);
                xvrHorizontalHolder.recyclerView.setRecycledViewPool(recycledViewPool);

                // Spaces channels 8dp apart with no extra space at the strip's ends: the first
                // channel gets 4dp on its right, the last gets 4dp on its left, and the ones in
                // between get 4dp on both sides. A strip with a single channel only matches
                // position 0, so that channel gets just the right gap.
                xvrHorizontalHolder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, 0, 0);
                        } else {
                            outRect.set(ScreenUtil.dip2px(mContext, 4f), 0, ScreenUtil.dip2px(mContext, 4f), 0);
                        }
                    }
                });
                xvrHorizontalHolder.linearLayoutManager2 = new LinearLayoutManager(mContext);
                xvrHorizontalHolder.linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                xvrHorizontalHolder.recyclerView.setLayoutManager(xvrHorizontalHolder.linearLayoutManager2);
                xvrHorizontalHolder.xvrDeviceAdapter = new XvrDeviceAdapter(mContext, mMainService);
                xvrHorizontalHolder.recyclerView.setAdapter(xvrHorizontalHolder.xvrDeviceAdapter);

                // A tap inside the strip reaches the outer listener's itemClick only;
                // XvrDeviceAdapter itself decides which channel to open.
                xvrHorizontalHolder.xvrDeviceAdapter.setOnItemClickListener(() -> onItemClickListener.itemClick());
                // While the strip is swiped sideways (dx not 0), outer refresh is switched off so
                // the horizontal drag is not taken as a pull; it is switched back on only when the
                // strip comes to rest at SCROLL_STATE_IDLE.
                xvrHorizontalHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) { //如果不滚动的时候，把刷新设置打开
                            onItemClickListener.refreshScrollEnable(true);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dx != 0) { //左右滑的时候，切换channel的时候
                            onItemClickListener.refreshScrollEnable(false);
                        }
                    }
                });
                holder = xvrHorizontalHolder;
                break;
            case VERTICAL_XVR_DEVICE_TYPE: //竖向
                // 创建竖向视图的holder
                View verticalView = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_vertical_item, null);

                holder = new XvrVerticalViewHolder(verticalView);
                break;
        }
        return holder;
    }

    /**
     * The choice of holder here must match what getItemViewType returned for the same position,
     * because each dealWithViewHolder method casts the holder to its own class: both read the
     * Device from DeviceManager by cid.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the live Device for the row's cid, so a device that was replaced in DeviceManager
        // is shown with its current data.
        Device item = DeviceManager.getDevice(mFilterList.get(position).getCid());
        if (item == null) {
            return;
        }
        // The same fish-eye channel count as in getItemViewType, so the branch taken below matches
        // the holder type that was created for this position.
        List<Channel> channelList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && item.isFishDevice()) {
            channelList = item.getChannelList().stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        } else {
            channelList = item.getChannelList();
        }

        // Vertical rows are handed the Channel from mFilterList instead of the Device, because
        // each of them shows a single channel; the other two kinds show a whole device.
        if (item.isFishDevice() && channelList.size() > 1) {
            // 处理鱼眼设备
            if (!item.isVerticalShowType()) {
                // 普通显示方式
                dealWithViewHolder2(holder, item, position);
            } else {
                // 竖向显示方式
                dealWithViewHolder3(holder, mFilterList.get(position), position);
            }
        } else if (item.isHaveMultiChannel() && !item.isFishDevice()) {
            // 处理多通道设备
            if (!item.isVerticalShowType()) {
                // 普通显示方式
                dealWithViewHolder2(holder, item, position);
            } else {
                // 竖向显示方式
                dealWithViewHolder3(holder, mFilterList.get(position), position);
            }
        } else {
            // 处理单通道设备
            dealWithViewHolder1(holder, item, position);
        }
    }



    /**
     * Refreshes only the attachment entry that DeviceAttachmentAdapter reports for F1 and leaves
     * the rest of the row as it was bound; nothing changes if the holder has no attachment adapter
     * yet (no attachment-enabled device was bound to it) or if the reported position is negative.
     */
    private void dealWithViewHolder1Payloads(RecyclerView.ViewHolder holder, int position) {
        NormalDeviceViewHolder viewHolder1 = (NormalDeviceViewHolder) holder;
        // 局部刷新
        DeviceAttachmentAdapter deviceAttachmentAdapter = viewHolder1.deviceAttachmentAdapter;
        if (deviceAttachmentAdapter == null) {
            LogUtil.i("deviceAttachmentAdapter is null");
            return;
        }
        int f1SubDevicePosition = deviceAttachmentAdapter.getF1SubDevicePosition();
        if (f1SubDevicePosition >= 0) {
            /**
             * 如果更新F1通道
             */
            deviceAttachmentAdapter.notifyItemChanged(f1SubDevicePosition);
        } else {
            LogUtil.i("f1 position is invalid");
        }
    }

    /**
     * Binds a device that takes one row. Cover and name start a throttled preview; the online icon
     * and hint use the first fish-eye-enabled channel for fish-eye devices and the device's only
     * channel otherwise; then share label, battery, indoor talk and the attachment list follow.
     */
    private void dealWithViewHolder1(RecyclerView.ViewHolder holder, Device device, int position) {
        final String uid = device.getCid();
        List<Channel> channelList;
        List<Channel> nvrPreviewList = device.getChannelList();

        // The fish-eye branch further down takes get(0) from this filtered list, so a fish-eye
        // device bound here needs at least one enabled channel, or IndexOutOfBoundsException is
        // thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && device.isFishDevice()) {
            channelList = nvrPreviewList.stream()
                    .filter(channel -> channel.isFishEyeEnable)
                    .collect(Collectors.toList());
        } else {
            channelList = nvrPreviewList;
        }

        // 正常的设备处理
        NormalDeviceViewHolder normalDeviceViewHolder = (NormalDeviceViewHolder) holder;

        // itemClick runs before previewDevice on every accepted tap, so the outer listener hears
        // about the tap even when previewDevice turns it into an attachment action.
        normalDeviceViewHolder.ivCover.setOnClickListener(view -> {
            if (filterPreview.filter()) return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });

        normalDeviceViewHolder.tvDeviceName.setOnClickListener(view -> {
            if (filterPreview.filter()) return;
            onItemClickListener.itemClick();
            previewDevice(device, position);
        });

        if (device.isFishDevice()) {
            DeviceAdapterHelper.showDeviceOnlineIcon(device, channelList.get(0), normalDeviceViewHolder.ivP2pOnline, normalDeviceViewHolder.ivCover, normalDeviceViewHolder.ivCoverCover, normalDeviceViewHolder.tvDeviceHint);
        } else {
            DeviceAdapterHelper.showDeviceOnlineIcon(device, device.getOnlyChannel(), normalDeviceViewHolder.ivP2pOnline, normalDeviceViewHolder.ivCover, normalDeviceViewHolder.ivCoverCover, normalDeviceViewHolder.tvDeviceHint);
        }

        normalDeviceViewHolder.tvDevUid.setText(device.getShowCid());
        setDeviceBind(normalDeviceViewHolder.tvDevStatus, device.getDeviceBindState());
        normalDeviceViewHolder.tvDeviceName.setText(device.getDeviceName());

        // Listeners are set again on every bind, so a recycled holder's lambdas always capture the
        // device that was bound last.
        normalDeviceViewHolder.ivSetting.setOnClickListener(view -> onItemClickListener.onCallFunction(normalDeviceViewHolder.ivSetting, device));
        normalDeviceViewHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));

        // Label priority: local first, then shared to this user. Otherwise the SDK is asked
        // whether this device is shared out to anyone, and "sharing" is shown only if its cid has
        // at least one user.
        // Each branch sets the label, so a reused row drops its old one; a device shared out shows at once the label last asked
        // for it (rows are bound again whenever they are laid out); the answer below may come after this row shows another
        // device: it labels only the device it was asked for.
        normalDeviceViewHolder.ivLocal.setTag(device);
        if (device.isIpAdd()) {
            normalDeviceViewHolder.ivLocal.setText(R.string.key_device_local);
            normalDeviceViewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            normalDeviceViewHolder.ivLocal.setText(R.string.key_device_shared);
            normalDeviceViewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            normalDeviceViewHolder.ivLocal.setText(R.string.key_device_sharing);
            normalDeviceViewHolder.ivLocal.setVisibility(device.getShareNum() > 0 ? View.VISIBLE : View.GONE);
            // On success the number of users listed under this cid is stored with setShareNum, and
            // the immediate label above reads that count the next time the row is bound; a failed
            // call hides the label.
            QvShareSDK.getInstance().getAllDeviceShareTo(device.getCid(), null, new LoadListener<Map<String, List<QvUser>>>() {
                @Override
                public void onResult(QvResult<Map<String, List<QvUser>>> result) {
                    if (normalDeviceViewHolder.ivLocal.getTag() != device) return;
                    if (result.retSuccess()) {
                        List<User> users = new ArrayList<>();
                        Map<String, List<QvUser>> resultMap = result.getResult();
                        // Only the entry whose key equals this cid is counted and other keys are
                        // ignored; for example, two users under this cid and one under another cid
                        // give 2, so the sharing label shows.
                        for (Map.Entry<String, List<QvUser>> entry : resultMap.entrySet()) {
                            if (device.getCid().equals(entry.getKey())) {
                                List<QvUser> list = entry.getValue();
                                for (QvUser qvUser : list) {
                                    User user = new User(qvUser, DeviceManager.getDevice(device.getCid()));
                                    users.add(user);
                                }
                            }
                        }
                        device.setShareNum(users.size());
                        if (users.size() > 0) {
                            normalDeviceViewHolder.ivLocal.setText(R.string.key_device_sharing);
                            normalDeviceViewHolder.ivLocal.setVisibility(View.VISIBLE);
                        } else {
                            normalDeviceViewHolder.ivLocal.setVisibility(View.GONE);
                        }
                    } else {
                        normalDeviceViewHolder.ivLocal.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Shown only for bound battery devices that have an icon resource; every branch sets
        // visibility, so a reused row never keeps another device's battery icon.
        if (device.isBindDevice() && device.isBatterDevice()) {
            Integer batterIconRes = DeviceHelper.getInstance().getBatterIconRes(device);
            if (batterIconRes != null) {
                normalDeviceViewHolder.ivBatter.setImageResource(batterIconRes);
                normalDeviceViewHolder.ivBatter.setVisibility(View.VISIBLE);
            } else {
                normalDeviceViewHolder.ivBatter.setVisibility(View.GONE);
            }
        } else {
            normalDeviceViewHolder.ivBatter.setVisibility(View.GONE);
        }

        // When attachments are off the list is hidden and the method returns before the attachment
        // adapter is touched, so that adapter keeps its last data until an attachment-enabled
        // device is bound here again.
        boolean deviceAttachmentAble = device.isShowDeviceAttachmentAble();

        normalDeviceViewHolder.rvAttachmentList.setVisibility(deviceAttachmentAble ? View.VISIBLE : View.GONE);
        normalDeviceViewHolder.ivInner.setVisibility(device.getDeviceAbility().isSupportIndoorTalk() ? View.VISIBLE : View.GONE);
        normalDeviceViewHolder.ivInner.setOnClickListener(view -> onItemClickListener.onCallInner(device));

        if (!deviceAttachmentAble) {
            return;
        }

        // Adapter, divider and layout manager are created once per holder; addItemDecoration
        // appends, so adding the divider on every bind would stack one more divider each time.
        if (normalDeviceViewHolder.deviceAttachmentAdapter == null) {
            normalDeviceViewHolder.deviceAttachmentAdapter = new DeviceAttachmentAdapter(mContext);
            int oritation = DividerItemDecoration.VERTICAL;
            DividerItemDecoration userListDivider = new DividerItemDecoration(mContext,
                    oritation);
            Drawable userListDrawable = ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview);
            // Stops with NullPointerException here if the divider drawable resolves to null.
            Objects.requireNonNull(userListDrawable);
            userListDivider.setDrawable(userListDrawable);
            normalDeviceViewHolder.rvAttachmentList.addItemDecoration(userListDivider);
            normalDeviceViewHolder.rvAttachmentList.setAdapter(normalDeviceViewHolder.deviceAttachmentAdapter);
            normalDeviceViewHolder.rvAttachmentList.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // A full refresh follows setData because the holder may have shown another device's
        // attachments; the click listener is replaced on each bind so that it reports this device
        // and the position it was bound at.
        normalDeviceViewHolder.deviceAttachmentAdapter.setData(device, device.getDeviceServiceAttachmentInfo());
        normalDeviceViewHolder.deviceAttachmentAdapter.notifyDataSetChanged();
        normalDeviceViewHolder.deviceAttachmentAdapter.setClickListener((subDevice, cmdType, value) -> {
            if (attachmentClickListener != null) {
                attachmentClickListener.onAttachmentClick(device, subDevice, position, cmdType, value);
            }
        });
    }


    /**
     * Decides what a preview tap does. If the device supports the smart switch, has attachment
     * info with no channel, and an attachment listener is set, the tap becomes an attachment click
     * with no SubDevice, command type 5 and no values; in every other case, including null
     * attachment info, the outer listener previews the whole device.
     */
    public void previewDevice(Device device, int position) {
        if (device.getUseDeviceAttachmentInfo() != null && !device.getUseDeviceAttachmentInfo().isHaveChannel() && attachmentClickListener != null && device.isSupportSmartSwitch()) {
            // 设备支持智能开关逻辑 并且没有实际的附件（智能开关）的时候，默认预览按钮设置为控制智能开关的入口
            attachmentClickListener.onAttachmentClick(device, null, position, 5);
        } else {
            onItemClickListener.onPreviewDevice(device);
        }
    }

    /**
     * Binds a horizontal strip row: the nested XvrDeviceAdapter gets the device's channels (for
     * fish-eye devices on Android N and later, only enabled ones), and the header shows name,
     * channel count, ids, bind state, category icon and share label. Tapping the all-channels area
     * previews the whole device without going through the preview throttle.
     */
    private void dealWithViewHolder2(RecyclerView.ViewHolder holder, Device device, int position) {
        final String uid = device.getCid();
        List<Channel> nvrPreviewList = device.getChannelList();
        List<Channel> channelList;
        XvrHorizontalHolder xvrHorizontalHolder = (XvrHorizontalHolder) holder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && device.isFishDevice()) {
            channelList = nvrPreviewList.stream().filter(channel -> channel.isFishEyeEnable).collect(Collectors.toList());
        } else {
            channelList = nvrPreviewList;
        }
        xvrHorizontalHolder.xvrDeviceAdapter.setChannelList(channelList);
        xvrHorizontalHolder.llChannelAll.setOnClickListener(view -> previewDevice(device, position));
        xvrHorizontalHolder.tvDeviceName.setText(device.getDeviceName());
        xvrHorizontalHolder.ivSetting.setOnClickListener(view -> onItemClickListener.onCallFunction(xvrHorizontalHolder.ivSetting, device));
        xvrHorizontalHolder.channelNum.setText(String.valueOf(device.getChannelNum()));
        xvrHorizontalHolder.tvDevUid.setText(device.getShowCid());
        setDeviceBind(xvrHorizontalHolder.tvDevStatus, device.getDeviceBindState());
        xvrHorizontalHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));

        // Each branch sets the label, so a reused row drops its old one; a device shared out shows at once the label last asked
        // for it (rows are bound again whenever they are laid out); the answer below may come after this row shows another
        // device: it labels only the device it was asked for.
        xvrHorizontalHolder.ivLocal.setTag(device);
        if (device.isIpAdd()) {
            xvrHorizontalHolder.ivLocal.setText(R.string.key_device_local);
            xvrHorizontalHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            xvrHorizontalHolder.ivLocal.setText(R.string.key_device_shared);
            xvrHorizontalHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            xvrHorizontalHolder.ivLocal.setText(R.string.key_device_sharing);
            xvrHorizontalHolder.ivLocal.setVisibility(device.getShareNum() > 0 ? View.VISIBLE : View.GONE);
            QvShareSDK.getInstance().getAllDeviceShareTo(device.getCid(), null, new LoadListener<Map<String, List<QvUser>>>() {
                @Override
                public void onResult(QvResult<Map<String, List<QvUser>>> result) {
                    if (xvrHorizontalHolder.ivLocal.getTag() != device) return;
                    if (result.retSuccess()) {
                        List<User> users = new ArrayList<>();
                        Map<String, List<QvUser>> resultMap = result.getResult();
                        for (Map.Entry<String, List<QvUser>> entry : resultMap.entrySet()) {
                            if (device.getCid().equals(entry.getKey())) {
                                List<QvUser> list = entry.getValue();
                                for (QvUser qvUser : list) {
                                    User user = new User(qvUser, DeviceManager.getDevice(device.getCid()));
                                    users.add(user);
                                }
                            }
                        }
                        device.setShareNum(users.size());
                        if (users.size() > 0) {
                            xvrHorizontalHolder.ivLocal.setText(R.string.key_device_sharing);
                            xvrHorizontalHolder.ivLocal.setVisibility(View.VISIBLE);
                        } else {
                            xvrHorizontalHolder.ivLocal.setVisibility(View.GONE);
                        }
                    } else {
                        xvrHorizontalHolder.ivLocal.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Binds one channel of a vertically shown device. Every channel row carries the device's share
     * label, ids and bind state, but only the first channel row shows the device title and only
     * the last one gets the bottom shadow, so consecutive rows read as one card.
     */
    private void dealWithViewHolder3(RecyclerView.ViewHolder holder, Channel item, int position) {
        XvrVerticalViewHolder xvrVerticalViewHolder = (XvrVerticalViewHolder) holder;
        // The Device here comes from the Channel itself, not from DeviceManager as in
        // onBindViewHolder.
        Device device = item.getDevice();
        // Each branch sets the label, so a reused row drops its old one; a device shared out shows at once the label last asked
        // for it (rows are bound again whenever they are laid out); the answer below may come after this row shows another
        // device: it labels only the device it was asked for.
        xvrVerticalViewHolder.ivLocal.setTag(device);
        if (device.isIpAdd()) {
            xvrVerticalViewHolder.ivLocal.setText(R.string.key_device_local);
            xvrVerticalViewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else if (device.isShareDevice()) {
            xvrVerticalViewHolder.ivLocal.setText(R.string.key_device_shared);
            xvrVerticalViewHolder.ivLocal.setVisibility(View.VISIBLE);
        } else {
            xvrVerticalViewHolder.ivLocal.setText(R.string.key_device_sharing);
            xvrVerticalViewHolder.ivLocal.setVisibility(device.getShareNum() > 0 ? View.VISIBLE : View.GONE);
            QvShareSDK.getInstance().getAllDeviceShareTo(device.getCid(), null, new LoadListener<Map<String, List<QvUser>>>() {
                @Override
                public void onResult(QvResult<Map<String, List<QvUser>>> result) {
                    if (xvrVerticalViewHolder.ivLocal.getTag() != device) return;
                    if (result.retSuccess()) {
                        List<User> users = new ArrayList<>();
                        Map<String, List<QvUser>> resultMap = result.getResult();
                        for (Map.Entry<String, List<QvUser>> entry : resultMap.entrySet()) {
                            if (device.getCid().equals(entry.getKey())) {
                                List<QvUser> list = entry.getValue();
                                for (QvUser qvUser : list) {
                                    User user = new User(qvUser, DeviceManager.getDevice(device.getCid()));
                                    users.add(user);
                                }
                            }
                        }
                        device.setShareNum(users.size());
                        if (users.size() > 0) {
                            xvrVerticalViewHolder.ivLocal.setText(R.string.key_device_sharing);
                            xvrVerticalViewHolder.ivLocal.setVisibility(View.VISIBLE);
                        } else {
                            xvrVerticalViewHolder.ivLocal.setVisibility(View.GONE);
                        }
                    } else {
                        xvrVerticalViewHolder.ivLocal.setVisibility(View.GONE);
                    }
                }
            });
        }

        // 第一个通道显示设备标题
        if (device.getChannelList().get(0).equals(item)) {
            // Matched with equals against the device's own channel list. For a four-channel device
            // listed as four rows, the first row shows the title, the fourth gets the shadow and
            // the two in between get neither; a device with one channel would get both on its
            // single row.
            xvrVerticalViewHolder.llXvrDeviceTitle.setVisibility(View.VISIBLE);
            String uid = device.getCid();
            xvrVerticalViewHolder.llChannelAll.setOnClickListener(view -> previewDevice(item.getDevice(), position));
            xvrVerticalViewHolder.tvDeviceName.setText(device.getDeviceName());
            xvrVerticalViewHolder.ivSetting.setOnClickListener(view -> onItemClickListener.onCallFunction(xvrVerticalViewHolder.ivSetting, device));
            xvrVerticalViewHolder.channelNum.setText(String.valueOf(device.getChannelNum()));
            xvrVerticalViewHolder.ivIcon.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        } else {
            xvrVerticalViewHolder.llXvrDeviceTitle.setVisibility(View.GONE);
        }

        // 最后一个通道显示底部阴影
        if (device.getChannelList().get(device.getChannelList().size() - 1).equals(item)) {
            // Both branches set padding and background, so a recycled row does not keep the shadow
            // of the channel it showed before; setPadding takes pixels, so these values don't
            // scale with screen density.
            xvrVerticalViewHolder.llXvrDevice.setPadding(60, 0, 60, 10);
            xvrVerticalViewHolder.llXvrDevice.setBackgroundResource(R.drawable.xvr_device_vertical_bottom_bg_shadow);
        } else {
            xvrVerticalViewHolder.llXvrDevice.setPadding(60, 0, 60, 0);
            xvrVerticalViewHolder.llXvrDevice.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        xvrVerticalViewHolder.tvDevUid.setText(device.getShowCid());
        setDeviceBind(xvrVerticalViewHolder.tvDevStatus, device.getDeviceBindState());

        xvrVerticalViewHolder.tvChannelName.setText(item.getChanName());
        // A cover tap previews only this channel, through the same shared throttle as the normal
        // rows.
        xvrVerticalViewHolder.ivCover.setOnClickListener(view -> {
            if (filterPreview.filter()) return;
            onItemClickListener.onPreviewChannel(item);
        });
        // The online state shown is this channel's, not that of the device's first channel.
        DeviceAdapterHelper.showDeviceOnlineIcon(device, item, xvrVerticalViewHolder.ivP2pOnline, xvrVerticalViewHolder.ivCover, xvrVerticalViewHolder.ivCoverCover, xvrVerticalViewHolder.tvDeviceHint);
    }

    private void setShareFunction(ImageView view, Device device) {
        view.setVisibility(View.GONE);
    }

    /**
     * Flattens mList into rows: each device adds its first channel, except vertical multi-channel
     * devices, which add every channel. For A (one channel), B (multi-channel, vertical, three
     * channels) and C (multi-channel, horizontal, four channels) the rows are A0, B0, B1, B2, C0,
     * five in all. Each device needs at least one channel because get(0) is called on it.
     */
    private synchronized void setChannelList() {
        channelList.clear();
        mFilterList.clear();
        for (Device device : mList) {
            if (device.isHaveMultiChannel()) {
                if (!device.isVerticalShowType()) {
                    channelList.add(device.getChannelList().get(0));
                } else {
                    channelList.addAll(device.getChannelList());
                }
            } else {
                channelList.add(device.getChannelList().get(0));
            }
        }
        // From here on mFilterList is the same list object as channelList, so any earlier filter
        // result is gone until the filter runs again.
        mFilterList = channelList;
    }

    /**
     * Keeps titleLayout as a sticky header for vertically shown multi-channel devices. It is
     * hidden while the top row is pulled down or belongs to another kind of device, shown when a
     * vertical device's row reaches the top, and pushed up as the next device's first row slides
     * under it. The outer list has to use a LinearLayoutManager, since onScrolled casts to it.
     */
    public void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sampled here instead of once, because the layout has no height until it has been
                // laid out.
                mainTitleHeight = titleLayout.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // For an empty list findFirstVisibleItemPosition gives RecyclerView.NO_POSITION,
                // findViewByPosition then gives null, and the method returns.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (view == null) {
                    return;
                }
                // The first row is pulled down from the top, so there is no device above it to
                // title.
                if (firstVisibleItemPosition == 0 && view.getTop() > 0) {
                    titleLayout.setVisibility(View.GONE);
                    mCurrentDevice = null;
                    return;
                }

                // The Device is taken from the Channel, which is what setChannelList and the
                // filter store, not from DeviceManager.
                Channel channel = mFilterList.get(firstVisibleItemPosition);
                Device device = channel.getDevice();

                if (!device.isHaveMultiChannel() || device.isVerticalShowType() == false) {
                    titleLayout.setVisibility(View.GONE);
                    mCurrentDevice = null;
                    return;
                } else {
                    // Visibility is set only when a different Device object reaches the top; this
                    // adapter never fills in titleLayout's contents.
                    if (mCurrentDevice == null || mCurrentDevice != device) {
                        mCurrentDevice = device;
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Looks at the row just below the top one to decide whether the title has to give
                // way.
                firstVisibleItemPosition = firstVisibleItemPosition + 1;

                View nextView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (nextView == null) {
                    return;
                }

                Channel nextItem = mFilterList.get(firstVisibleItemPosition);
                Device nextDevcie = nextItem.getDevice();

                // Worked example: with a 120px title and the next row's top at 80px, a row of a
                // different device moves the title to y = -40 so the two don't overlap, while a
                // row of the same device leaves the title where it is. Once the next row's top is
                // below 120px, the title is put back at 0.
                if (nextView.getTop() <= mainTitleHeight) {

                    if (!nextDevcie.equals(device)) {
                        titleLayout.setY(-(mainTitleHeight - nextView.getTop()));
                    }

                } else {  //当前标题位置不变
                    if (titleLayout.getY() != 0) {
                        titleLayout.setY(0);
                    }
                }
            }
        });
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    /**
     * The query is matched as a case-sensitive substring of each row's device name; all rows of a
     * vertical device share that name, so they pass or fail together. An empty query returns
     * channelList itself, which makes mFilterList that same list again.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Channel> rows;
                // performFiltering runs on a worker thread, so channelList is copied under the
                // same lock that setChannelList holds while rebuilding it.
                synchronized (DeviceAdapter.this) {
                    rows = new ArrayList<>(channelList);
                }
                List<Channel> resultList;
                if (charString.isEmpty()) {
                    resultList = channelList;
                } else {
                    List<Channel> filteredList = new ArrayList<>();
                    for (Channel row : rows) {
                        if (row.getDevice().getDeviceName().contains(charString)) {
                            filteredList.add(row);
                            continue;
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; the result replaces mFilterList as a whole and every row
                // is rebound, since any number of rows may have come or gone.
                mFilterList = (List<Channel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The row index of the device's first channel among the rows now shown, or -1 if that channel
     * is filtered out or the device isn't listed; indexOf compares rows with Channel.equals.
     */
    public int getPosition(Device device) {
        return mFilterList.indexOf(device.getChannelList().get(0));
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * The id is the row position itself, so it moves with the row instead of staying with a
     * device.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A null state is shown as bound successfully; codes not handled below leave the text
     * unchanged, and 12 empties it.
     */
    private void setDeviceBind(TextView tv, Integer bindState) {
        if (bindState == null) {
            tv.setText(mContext.getString(R.string.key_device_bindstate_success));
            return;
        }

        switch (bindState) {
            case 0: //绑定中
                tv.setText(mContext.getString(R.string.key_device_bindstate_ing));
                break;
            case 1: //绑定成功
                tv.setText(mContext.getString(R.string.key_device_bindstate_success));
                break;
            case 2: //绑定失败->失败原因为被别人绑定
                tv.setText(mContext.getString(R.string.key_device_bindstate_fail_boundothers));
                break;
            case 3: //绑定失败->失败原因为离线
                tv.setText(mContext.getString(R.string.key_device_bindstate_fail_offline));
                break;
            case 4: //绑定失败->失败原因为密码错误
                tv.setText(mContext.getString(R.string.key_device_bindstate_fail_passworderror));
                break;
            case 5: //未绑定
                tv.setText(mContext.getString(R.string.key_device_bindstate_unbound));
                break;
            case 11://离线
                tv.setText(mContext.getString(R.string.key_device_offline));
                break;
            case 12:
                tv.setText("");
                break;
            case 14:
                tv.setText(mContext.getString(R.string.PASS_ERROR));
                break;
        }
    }

    /**
     * Lets outside code set which device the sticky title is for; the scroll listener shows the
     * title again only when the device at the top differs from this one by reference.
     */
    public void setCurrentDevice(Device currentDevice) {
        mCurrentDevice = currentDevice;
    }

    /**
     * Holder for devices that take a single row; deviceAttachmentAdapter stays null until the
     * first bind of an attachment-enabled device and is then kept for the holder's lifetime.
     */
    static class NormalDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceName, tvDeviceHint, ivLocal, tvDevUid, tvDevStatus;
        ImageView ivSetting, ivIcon, ivCoverCover, ivP2pOnline, ivBatter, ivInner;
        RecyclerView rvAttachmentList;
        MyImageView ivCover;
        DeviceAttachmentAdapter deviceAttachmentAdapter;

        public NormalDeviceViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCoverCover = itemView.findViewById(R.id.iv_cover_cover);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            ivSetting = itemView.findViewById(R.id.iv_setting);
            tvDeviceHint = itemView.findViewById(R.id.tv_hint);
            ivIcon = itemView.findViewById(R.id.iv_device_type);
            ivP2pOnline = itemView.findViewById(R.id.iv_online_p2p);
            rvAttachmentList = itemView.findViewById(R.id.rv_attachment_list);
            ivBatter = itemView.findViewById(R.id.iv_batter);
            ivInner = itemView.findViewById(R.id.iv_inner);
            ivLocal = itemView.findViewById(R.id.iv_local);
            tvDevUid = itemView.findViewById(R.id.tv_dev_uid);
            tvDevStatus = itemView.findViewById(R.id.tv_dev_status);
        }
    }

    /**
     * Holder for one channel row of a vertically shown device; dealWithViewHolder3 shows or hides
     * the title and shadow areas per row.
     */
    public static class XvrVerticalViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceName, ivLocal, channelNum, tvChannelName, tvDeviceHint, tvDevUid, tvDevStatus;
        ImageView ivSetting, ivIcon, ivP2pOnline, ivCoverCover;
        LinearLayout llChannelAll, llXvrDeviceTitle, llXvrDevice;
        MyImageView ivCover;

        public XvrVerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            ivSetting = itemView.findViewById(R.id.iv_setting);
            ivIcon = itemView.findViewById(R.id.iv_device_type);
            channelNum = itemView.findViewById(R.id.tv_channel_number);
            llChannelAll = itemView.findViewById(R.id.ll_channel_all);
            llXvrDeviceTitle = itemView.findViewById(R.id.ll_xvr_device_title);
            ivLocal = itemView.findViewById(R.id.iv_local);
            ivCover = itemView.findViewById(R.id.iv_vsu_cover);
            ivCoverCover = itemView.findViewById(R.id.iv_vsu_cover_cover);
            tvDeviceHint = itemView.findViewById(R.id.tv_hint);
            tvChannelName = itemView.findViewById(R.id.xvr_device_name);
            ivP2pOnline = itemView.findViewById(R.id.iv_online_p2p);
            llXvrDevice = itemView.findViewById(R.id.ll_xvr_device);
            tvDevUid = itemView.findViewById(R.id.tv_dev_uid);
            tvDevStatus = itemView.findViewById(R.id.tv_dev_status);
        }
    }

    /**
     * Holder for a device shown as a sideways strip; recyclerView is looked up here, but its
     * adapter, layout manager, pool and decoration are set in onCreateViewHolder.
     */
    static class XvrHorizontalHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceName, channelNum, ivLocal, tvDevUid, tvDevStatus;
        ImageView ivSetting, ivIcon;
        LinearLayout llChannelAll;
        RecyclerView recyclerView;
        XvrDeviceAdapter xvrDeviceAdapter;
        LinearLayoutManager linearLayoutManager2;

        public XvrHorizontalHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_xvr_list);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            ivSetting = itemView.findViewById(R.id.iv_setting);
            ivIcon = itemView.findViewById(R.id.iv_device_type);
            channelNum = itemView.findViewById(R.id.tv_channel_number);
            ivLocal = itemView.findViewById(R.id.iv_local);
            llChannelAll = itemView.findViewById(R.id.ll_channel_all);
            tvDevUid = itemView.findViewById(R.id.tv_dev_uid);
            tvDevStatus = itemView.findViewById(R.id.tv_dev_status);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks fired from row taps and nested strip scrolls; none of them receives a row
     * position.
     */
    public interface OnItemClickListener {
        /**
         * Fired before previewDevice on normal-row taps, and on taps inside a horizontal strip.
         */
        void itemClick();

        void onPreviewChannel(Channel item);

        void onPreviewDevice(Device device);

        void onCallFunction(View view, Device item);

        /**
         * False while a horizontal channel strip is being swiped sideways, true again when it
         * comes to rest.
         */
        void refreshScrollEnable(boolean isEnable);

        void onCallInner(Device item);
    }

    /**
     * Optional listener for attachment actions. realDeviceAdapterPosition is the row position at
     * the time the row was bound, and subDevice is null when the call comes from previewDevice.
     */
    public interface AttachmentClickListener {
        void onAttachmentClick(Device orignDevice, SubDevice subDevice, int realDeviceAdapterPosition, int cmdType, int... value);
    }
}
