/*
 * Feeds an Android ExpandableListView with device groups and their channel children, shown either
 * as one row per channel or as a single grid row per group. updateGroups stores the full set in
 * allGroupList, and showList either copies it straight into groupList (list category 1) or sends
 * it through DeviceHelper's filter with filterInfo; every position-based getter reads groupList
 * only. Check state lives on the Group and Child objects: clicks toggle them and then call
 * notifyDataSetChanged, so getGroupView recounts the selected children and redraws the group box.
 * In single-choice grid mode a tapped channel is handed back to the calling Activity as result
 * 201, and that Activity finishes.
 */
package com.taltalia.core.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Both inflate helpers pass a null parent to the inflater, which is the lint warning this
 * suppression silences.
 */
@SuppressLint("InflateParams")
public class DeviceExpandListAdapter extends BaseExpandableListAdapter {
    public static final int ItemHeight = 48;

    /**
     * Any mode other than SIMPLE_LIST_MODE takes the grid branch everywhere in this adapter.
     */
    public static final int SIMPLE_LIST_MODE = 0;
    public static final int THUMBNAIL_MODE = 1;

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Starts at 0, so a new adapter renders SIMPLE_LIST_MODE until updateShowMode changes it.
     */
    private int mShowMode;
    /**
     * Caller-supplied indent applied to group rows; child rows in list mode get this plus
     * PaddingLeft.
     */
    private int myPaddingLeft = 0;
    public int PaddingLeft;
    private ChoiceMode choiceMode;
    /**
     * Unfiltered groups from updateGroups; groupList is rebuilt from this by showList and is what
     * the list actually shows.
     */
    private final List<Group> allGroupList = new CopyOnWriteArrayList<>();
    private final List<Group> groupList = new ArrayList<>();
    /**
     * Null until setCollectDevicesAndGroup; it only picks the favourite channel icons, through
     * contains, which depends on Child equality.
     */
    private ArrayList<Child> collectChildList = null;
    /**
     * Shared by all rows: each getGroupView call overwrites it from that group's alarm switch, so
     * single-choice child rows read whatever the most recently bound group left.
     */
    private boolean isShowRightArrow = false;
    private String filterInfo;
    /**
     * Category 1 skips filtering in showList; category 0 makes a whole-group check skip channels
     * of cctv type 3.
     */
    private int mListCategory = 0;
    private OnItemCheckListener onItemCheckListener;
    private OnGridItemLongClickListener mGridItemLongClickListener;
    /**
     * Scratch flag of the close-device click handler; it is reset to false just before
     * onItemCheck, so a grant does not carry over to the next click.
     */
    private boolean switchPermission;
    /**
     * When true, the expand indicator of a device group shows only for HsCloud devices.
     */
    private boolean isFromAlarm = false;
    /**
     * When true, checking a whole group is refused for IoT devices.
     */
    private boolean isPicMode = false;

    /**
     * When true, group rows hide the expand indicator.
     */
    private boolean isSmsAlarm;

    /**
     * Shows the close-device box on group rows, except for HsCloud devices, where it is always
     * hidden.
     */
    private boolean showItemCloseDevice;

    /**
     * Delegates with fromAlarm and showItemCloseDevice both false.
     */
    public DeviceExpandListAdapter(Context context, int paddingLeft, ChoiceMode choiceMode, int listCategory, boolean isSmsAlarm) {
        this(context, paddingLeft, choiceMode, listCategory, false, false, isSmsAlarm);
    }

    /**
     * Delegates with fromAlarm false.
     */
    public DeviceExpandListAdapter(Context context, int paddingLeft, ChoiceMode choiceMode, int listCategory, boolean showItemCloseDevice, boolean isSmsAlarm) {
        this(context, paddingLeft, choiceMode, listCategory, false, showItemCloseDevice, isSmsAlarm);
    }

    /**
     * The context supplies the inflater and resources; single-choice grid selection only returns a
     * result when it is an Activity. If dp2px turns 30 dp into 60 px, a paddingLeft of 20 indents
     * child rows by 80 px.
     */
    public DeviceExpandListAdapter(Context context, int paddingLeft, ChoiceMode choiceMode, int listCategory, boolean fromAlarm, boolean showItemCloseDevice, boolean isSmsAlarm) {
        this.context = context;
        this.myPaddingLeft = paddingLeft;
        this.choiceMode = choiceMode;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PaddingLeft = ConvertUtils.dp2px(context, 30.0F);
        mListCategory = listCategory;
        isFromAlarm = fromAlarm;
        this.isSmsAlarm = isSmsAlarm;
        this.showItemCloseDevice = showItemCloseDevice;
    }

    /**
     * Wraps the channel in a one-element ChannelCard list under "selectedDevices" and finishes the
     * Activity with result 201; with a non-Activity context nothing happens.
     */
    private void selectSingleChannel(SubChannel subChannel) {
        Intent intent = new Intent();
        ArrayList<ChannelCard> channelCardList = new ArrayList<>(1);
        channelCardList.add(new ChannelCard(subChannel));
        intent.putParcelableArrayListExtra("selectedDevices", channelCardList);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(201, intent);
            activity.finish();
        }
    }

    /**
     * Can return null; getChildView hides the row in that case.
     */
    @Override
    public Child getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildItem(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Holders are matched by tag type, because after updateShowMode a recycled view may still
     * carry the other mode's holder and layout.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Child child = getChild(groupPosition, childPosition);
        final Group group = getGroup(groupPosition);
        ChildListItemViewHolder listItemHolder = null;
        ChildGridViewHolder gridItemHolder= null;

        if (convertView == null) {
            convertView = getChildItemView();
            if (mShowMode == SIMPLE_LIST_MODE) {
                listItemHolder = new ChildListItemViewHolder();
                listItemHolder.devTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);
                listItemHolder.textView = convertView.findViewById(R.id.tv_item_device);
                listItemHolder.ivCheckState = convertView.findViewById(R.id.iv_item_device);
                //设置右箭头
                listItemHolder.ivRightArrow = convertView.findViewById(R.id.device_iv_right_arrow);
                // Indents channel rows past the group row's own indent.
                convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
                convertView.setTag(listItemHolder);
            } else {
                gridItemHolder = new ChildGridViewHolder();
                gridItemHolder.gridView = convertView.findViewById(R.id.device_gv_channel_grid);
                convertView.setTag(gridItemHolder);
            }
        } else {
            // A tag of the wrong holder type means the view was built for the other mode, so a
            // fresh one is inflated instead of reused.
            if (mShowMode == SIMPLE_LIST_MODE) {
                if (convertView.getTag() instanceof ChildListItemViewHolder) {
                    listItemHolder = (ChildListItemViewHolder) convertView.getTag();
                } else {
                    convertView = getChildItemView();
                    listItemHolder = new ChildListItemViewHolder();
                    listItemHolder.devTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);
                    listItemHolder.textView = convertView.findViewById(R.id.tv_item_device);
                    listItemHolder.ivCheckState = convertView.findViewById(R.id.iv_item_device);
                    listItemHolder.ivRightArrow = convertView.findViewById(R.id.device_iv_right_arrow);
                    convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
                    convertView.setTag(listItemHolder);
                }
            } else {
                if (convertView.getTag() instanceof ChildGridViewHolder) {
                    gridItemHolder = (ChildGridViewHolder) convertView.getTag();
                } else {
                    convertView = getChildItemView();
                    gridItemHolder = new ChildGridViewHolder();
                    gridItemHolder.gridView = convertView.findViewById(R.id.device_gv_channel_grid);
                    convertView.setTag(gridItemHolder);
                }
            }
        }

        // The row is still returned so the list keeps a view for the position, but it takes no
        // space.
        if (child == null) {
            //child为空则隐藏
            convertView.setVisibility(View.GONE);
            return convertView;
        } else {
            //child不为空则显示
            convertView.setVisibility(View.VISIBLE);
        }

        if (mShowMode == SIMPLE_LIST_MODE) {
            if (listItemHolder == null) return convertView;
            //设置通道的状态和在线离线
            SubChannel subChannel = child.getSubChannel();
            // 7: alarm input channel
            if (subChannel.getSubType() == 7) {
                listItemHolder.devTypeAndStatus.setImageResource(
                        subChannel.isShowOnline() ?
                                R.drawable.device_alarm_in_online :
                                R.drawable.device_alarm_in_offline);
            } else {
                // Favourite channels get collect icons; an online favourite uses the separate
                // online collect icon only when fish-eye is enabled, otherwise the same icon as an
                // offline favourite.
                if (subChannel.isShowOnline()) {
                    if (hasCollectChild() && collectChildList.contains(child)) {
                        if (subChannel.isFishEyeEnable) {
                            listItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollectonline);
                        } else {
                            listItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollect);
                        }
                    } else {
                        listItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelonline);
                    }
                } else {
                    if (hasCollectChild() && collectChildList.contains(child)) {
                        listItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollect);
                    } else {
                        listItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channel);
                    }
                }
            }

            // Fish-eye and VDP channels show the group title instead of their own name;
            // requireNonNull throws NullPointerException if DeviceManager has no device for the
            // channel's cid.
            if (subChannel.getSubType() != 7) {
                // 设置通道项显示名字
                if (Objects.requireNonNull(DeviceManager.getDevice(subChannel.getCid())).isFishDevice()) {
                    listItemHolder.textView.setText(group.getTitle());
                } else if (Objects.requireNonNull(DeviceManager.getDevice(subChannel.getCid())).isVdpDevice()) {
                    listItemHolder.textView.setText(group.getTitle());
                } else {
                    listItemHolder.textView.setText(child.getSubChannel().getName());
                }
            } else {
                listItemHolder.textView.setText(child.getSubChannel().getName());
            }

            listItemHolder.textView.setTextColor(DeviceHelper.getInstance().getChannelNameColor(child.getSubChannel()));

            //设置checkBox
            if (choiceMode == ChoiceMode.SINGLE) {
                // Single choice has no per-channel check box; the arrow follows the shared
                // isShowRightArrow flag.
                listItemHolder.ivCheckState.setVisibility(View.GONE);
                if (listItemHolder.ivRightArrow != null) {
                    listItemHolder.ivRightArrow.setVisibility(isShowRightArrow() ? View.VISIBLE : View.GONE);
                }
            } else {
                // Returning false reports the long press as not handled.
                listItemHolder.textView.setOnLongClickListener(v -> false);
                listItemHolder.ivCheckState.setVisibility(View.VISIBLE);
                listItemHolder.ivCheckState.setImageResource(child.isChecked() ?
                        R.drawable.btn_checkbox_pre :
                        R.drawable.btn_checkbox_n
                );
                // A new listener per bind captures the current positions, so a recycled row never
                // toggles the child it showed before.
                listItemHolder.ivCheckState.setOnClickListener(new OnChildCheckBoxClick(groupPosition, childPosition));
                if (listItemHolder.ivRightArrow != null) {
                    listItemHolder.ivRightArrow.setVisibility(View.GONE);
                }
            }
        } else {
            if (gridItemHolder == null) return convertView;
            // A new grid adapter is built on every bind, from the whole group.
            ChannelGridAdapter channelGridAdapter = new ChannelGridAdapter(context, group, this);
            gridItemHolder.gridView.setAdapter(channelGridAdapter);
            gridItemHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice validates the tapped channel, showing a toast and stopping
                    // when the child or its parent device is missing, or when a fish-eye device's
                    // channel has fish-eye disabled.
                    if (choiceMode == ChoiceMode.SINGLE) {
                        Child selectedChild = getChild(groupPosition, position);
                        if (selectedChild == null) {
                            ToastUtils.showS(R.string.sdk_device_no_exist);
                            return;
                        }
                        Device parentDevice = selectedChild.getParentDevice();
                        if (parentDevice == null) {
                            ToastUtils.showS(R.string.sdk_device_no_exist);
                            return;
                        }
                        if (parentDevice.isFishDevice() && !selectedChild.getSubChannel().isFishEyeEnable) {
                            ToastUtils.showS(R.string.key_collect_fisheye_mode);
                            return;
                        }
                        // Only when toggle() returns true is the channel sent back.
                        if (selectedChild.toggle()) {
                            selectSingleChannel(selectedChild.getSubChannel());
                        }
                    } else {
                        // Multi-choice toggles the channel and refreshes, so the group box
                        // recounts.
                        handleClick(position, groupPosition);
                    }
                }
            });

            // Returning true consumes the long press; mGridItemLongClickListener must be set
            // before grid mode is used, and the child passed on may be null.
            gridItemHolder.gridView.setOnItemLongClickListener((adapterView, view, position, id) -> {
                Child GridChild = getChild(groupPosition, position);
                mGridItemLongClickListener.onItemLongClick(group, GridChild);
                return true;
            });
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with 5 channels yields 5 rows in list mode but 1 row in grid mode, where the
        // single child holds the whole grid, even for a group with no channels.
        if (mShowMode == SIMPLE_LIST_MODE) return groupList.get(groupPosition).getChildCount();
        //Grid style is just one list in adapter
        return 1;
    }

    /**
     * Picks the layout for the current mode; getChildView relies on it matching the holder it
     * builds.
     */
    public View getChildItemView() {
        View view;
        if (mShowMode == SIMPLE_LIST_MODE) {
            view = mInflater.inflate(R.layout.item_child_device, null);
        } else {
            view = mInflater.inflate(R.layout.device_explist_item_channel_grid, null);
        }

        return view;
    }

    @Override
    public Group getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View item;
        final Group group = getGroup(groupPosition);
        if (convertView == null) {
            convertView = getGroupItemView(context);
        }

        RelativeLayout relativeLayout = convertView.findViewById(R.id.rl_devlist_item);

        relativeLayout.setPadding(myPaddingLeft, 0, 0, 0);

        item = convertView;
        final CheckBox checkBox = item.findViewById(R.id.cb_item_device);
        final CheckBox cbItemCloseDevice = item.findViewById(R.id.cb_item_close_device);
        final TextView textView = item.findViewById(R.id.tv_item_device);
        textView.setText(group.getTitle());
        final ImageView ivgroupindicator = item.findViewById(R.id.iv_groupindicator);
        final ImageView deviceTypeAndStatusView = item.findViewById(R.id.iv_dev_type_status);
        //判断组展开或者闭合显示不同箭头
        if (!isSmsAlarm) {
            if (isExpanded) {
                ivgroupindicator.setImageResource(R.drawable.icon_arrowlistdown);
            } else {
                ivgroupindicator.setImageResource(R.drawable.icon_arrowlistright);
            }
        } else {
            ivgroupindicator.setVisibility(View.GONE);
        }
        final Device device = group.getDevice();
        // Groups without a device, or with an empty cid, show the collection folder icon.
        if (device == null || device.getCid().isEmpty()) {
            deviceTypeAndStatusView.setImageResource(R.drawable.devicelist_icon_collectfile);
        } else {
            if (isFromAlarm) {
                // From alarm screens, only HsCloud devices keep the indicator; others become
                // INVISIBLE and keep their space.
                ivgroupindicator.setVisibility(device.isHsCloudDevice() ? View.VISIBLE : View.INVISIBLE);
            }
            deviceTypeAndStatusView.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        }
        // Offline or missing devices just uncheck the box. A shared device needs permission "4" on
        // any sub-channel, or on the device itself with at least one permitted channel, before
        // onItemCheckListener, which must be set, is told; otherwise the box is unchecked and a
        // toast explains why.
        cbItemCloseDevice.setOnClickListener(v -> {
            if (device != null && device.isShowOnline()) {
                if (device.isShareDevice()) {
                    // "4": switch permission of a shared device
                    for (int i = 0; i < device.getSubChannelList().size(); i++) {
                        if (device.getSubChannelList().get(i).getPowers().contains("4")) {
                            switchPermission = true;
                            break;
                        }
                    }
                    if (device.isIpcOrIotOrFishEyeNoAttachDevice() && device.getPermission().contains("4")) {
                        if (SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device).size() > 0) {
                            switchPermission = true;
                        }
                    }
                    if (switchPermission) {
                        switchPermission = false;
                        onItemCheckListener.onItemCheck(groupPosition);
                    } else {
                        isShowRightArrow = false;
                        cbItemCloseDevice.setChecked(false);
                        // An IPC, IoT or fish-eye device with no permitted channel gets the
                        // no-period message; every other refusal gets the no-permission message.
                        if (device.isIpcOrIotOrFishEyeNoAttachDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device).size() == 0) {
                            ToastUtils.showS(QvBaseApp.getInstance().getString(R.string.sdk_err_share_no_period));
                        } else {
                            ToastUtils.showS(QvBaseApp.getInstance().getString(R.string.sdk_err_share_no_permission));
                        }
                    }
                } else {
                    onItemCheckListener.onItemCheck(groupPosition);
                }
            } else {
                isShowRightArrow = false;
                cbItemCloseDevice.setChecked(false);
            }
        });

        // The box mirrors the device's alarm switch on each bind, and the shared arrow flag is
        // overwritten to match.
        if (device != null && device.isShowOnline()) {
            if (device.isAlarmOpenSwitch()) {
                isShowRightArrow = true;
                cbItemCloseDevice.setChecked(true);
            } else {
                isShowRightArrow = false;
                cbItemCloseDevice.setChecked(false);
            }
        } else {
            isShowRightArrow = false;
            cbItemCloseDevice.setChecked(false);
        }

        if (device != null && device.isHsCloudDevice()) {
            cbItemCloseDevice.setVisibility(View.GONE);
        } else {
            cbItemCloseDevice.setVisibility(showItemCloseDevice ? View.VISIBLE : View.GONE);
        }

        textView.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device));

        //设置checkBox
        if (choiceMode == ChoiceMode.SINGLE) {
            checkBox.setVisibility(View.GONE);
        } else {
            // Three states: 5 of 5 selected shows the all drawable, 3 of 5 the partial drawable
            // and both count as checked, 0 shows the empty drawable. A group with no children
            // hides the box; counts that fit no branch leave drawable null and checked false.
            int count = group.getSelectedChildCount();
            int total = group.getChildCount();
            checkBox.setVisibility(total > 0 ? View.VISIBLE : View.GONE);

            Drawable drawable = null;
            boolean checked = false;

            if (count == total && total != 0) {
                drawable = context.getResources().getDrawable(R.drawable.btn_singlebox_all);
                checkBox.setChecked(true);
                checked = true;
            } else if (count > 0 && count < total) {
                checkBox.setChecked(true);
                drawable = context.getResources().getDrawable(R.drawable.btn_singlebox_notall);
                checked = true;
            } else if (count == 0) {
                checkBox.setChecked(false);
                drawable = context.getResources().getDrawable(R.drawable.btn_singlebox_n);
                checked = false;
            }
            // Syncing the group keeps GroupCheckBoxClick's toggle starting from what the box
            // shows.
            group.setChecked(checked);

            checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            checkBox.setOnClickListener(new GroupCheckBoxClick(groupPosition));
        }
        return convertView;
    }

    /**
     * The layout root is cast to RelativeLayout, so it must be one.
     */
    public RelativeLayout getGroupItemView(Context context) {
        return (RelativeLayout) mInflater.inflate(R.layout.item_device_group, null);
    }

    /**
     * Toggles one channel and refreshes, so the group row recounts its selection.
     */
    public void handleClick(int itemPosition, int groupPosition) {
        getChild(groupPosition, itemPosition).toggle();
        notifyDataSetChanged();
    }

    //更新adapter
    public void updateGroups(List<Group> list) {
        // Replaces the whole source set, then re-applies the category and filter through showList.
        allGroupList.clear();
        allGroupList.addAll(list);
        showList();
    }
    /**
     * Unlike reset, this does not notify, so the list keeps showing old rows until something
     * refreshes it.
     */
    public void removeAll() {
        allGroupList.clear();
        groupList.clear();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //重置adapter
    public void reset() {
        allGroupList.clear();
        groupList.clear();
        this.notifyDataSetChanged();
    }

    private void setShowMode(int mode) {
        mShowMode = mode;
    }

    //更新mShowMode
    public void updateShowMode(int mode) {
        // Refreshes only on an actual change of mode.
        if (mShowMode != mode) {
            setShowMode(mode);
            notifyDataSetChanged();
        }
    }

    public int getShowMode() {
        return mShowMode;
    }

    // 设置过滤关键字
    public void setFilterInfo(String filterInfo) {
        // Re-runs showList at once with the new keyword.
        this.filterInfo = filterInfo;
        showList();
    }

    public int getListCategory() {
        return this.mListCategory;
    }

    //设置通道列表类型
    public void setListCategory(int category) {
        // Does not re-run showList; the category takes effect on the next updateGroups or
        // setFilterInfo.
        this.mListCategory = category;
    }

    // 是否设置显示右侧箭头
    public void setShowRightArrow(boolean isShowRightArrow) {
        // The next getGroupView call overwrites this value.
        this.isShowRightArrow = isShowRightArrow;
    }

    public boolean isShowRightArrow() {
        return isShowRightArrow;
    }

    /**
     * Only the channel list is kept; the group list argument is not stored.
     */
    public void setCollectDevicesAndGroup(ArrayList<Child> gridChildList, List<Group> gridGroupList) {
        collectChildList = gridChildList;
    }

    public boolean hasCollectChild() {
        return collectChildList != null && collectChildList.size() > 0;
    }

    /**
     * Returns the live shown list, which showList clears and refills.
     */
    public List<Group> getTreeNode() {
        return groupList;
    }

    /**
     * groupList is replaced only inside onFilterComplete in the filtered path, and each path
     * refreshes the list after the replacement.
     */
    private void showList() {
        if (getListCategory() == 1) {
            groupList.clear();
            groupList.addAll(allGroupList);
            notifyDataSetChanged();
        } else {
            DeviceHelper.getInstance().filterDevice(allGroupList, filterInfo, new DeviceHelper.FilterCallback<Group>() {
                @Override
                public void onFilterComplete(List<Group> filterList) {
                    groupList.clear();
                    groupList.addAll(filterList);
                    notifyDataSetChanged();
                }

                @Override
                public Device getDevice(Group group) {
                    return group.getDevice();
                }
            });
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnGridItemLongClickListener(OnGridItemLongClickListener onItemLongClickListener) {
        this.mGridItemLongClickListener = onItemLongClickListener;
    }

    public boolean isPicMode() {
        return isPicMode;
    }

    public void setPicMode(boolean picMode) {
        isPicMode = picMode;
    }

    public ChoiceMode getChoiceMode() {
        return choiceMode;
    }

    public ArrayList<Child> getCollectChildList() {
        return collectChildList;
    }

    /**
     * Source-only marker with no members; nothing in this class applies it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowMode {
    }

    /**
     * Checks or unchecks every channel of one group from its group box.
     */
    class GroupCheckBoxClick implements View.OnClickListener {
        private int groupPosition;

        GroupCheckBoxClick(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // In pic mode IoT groups cannot be checked as a whole, and nothing is toggled.
            if (isPicMode) {
                if (groupList.get(groupPosition).getDevice() != null && groupList.get(groupPosition).getDevice().isIotDevice()) {
                    QvToastUtil.showS(R.string.key_can_no_pic_play);
                    return;
                }
            }
            // Toggling first means the loop applies the group's new state.
            groupList.get(groupPosition).toggle();

            int total = groupList.get(groupPosition).getChildCount();
            boolean checked = groupList.get(groupPosition).getChecked();
            // When checking in category 0, channels of cctv type 3 are skipped, but unchecking
            // clears all of them. For 4 channels with one of type 3, a check leaves 3 of 4
            // selected, so the next bind shows the partial drawable.
            for (int i = 0; i < total; i++) {
                Child child = getChild(groupPosition, i);
                if (checked) {
                    // skip channels of cctv type 3 when checking the whole group in list category 0
                    if (child.getSubChannel().getCctvType() == 3 && mListCategory == 0) {
                        continue;
                    }
                }
                child.setChecked(checked, true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Per-row click for the list-mode check image; the positions are fixed when getChildView
     * creates it.
     */
    public class OnChildCheckBoxClick implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        OnChildCheckBoxClick(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            handleClick(childPosition, groupPosition);
        }
    }

    /**
     * Views of a list-mode channel row, found once and stored as the row's tag.
     */
    static class ChildListItemViewHolder {
        ImageView ivCheckState;
        TextView textView;
        ImageView devTypeAndStatus;
        ImageView ivRightArrow;
    }

    /**
     * Holds the grid of a grid-mode child row, stored as its tag.
     */
    static class ChildGridViewHolder {
        GridView gridView;
    }

    /**
     * Receives the position of the group whose close-device box was allowed to change.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int groupPosition);
    }

    /**
     * Receives the group and the grid child that was long-pressed; the child may be null.
     */
    public interface OnGridItemLongClickListener {
        void onItemLongClick(Group group, Child child);
    }

}
