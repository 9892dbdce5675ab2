/*
 * Shows the alarm message list at route /alarm/alarmList, with pull-to-refresh and load-more, and
 * hands queries, deletes and read marks to AlarmMsgListPresenter. The presenter answers through
 * showAlarmMsgListView, setListViewLoadMoreEnable and showQueryRecordSuccess. mMsgFilter is state
 * shared by every query: refresh, reshowing the fragment and a login change reset it and refill
 * its device UID list, the filter screen replaces it, and load-more reuses it. Tapping a row opens
 * a detail dialog offering preview or playback. VDP devices go to PreviewHelper or to a record
 * query, and other devices go through MainService after device, channel and permission checks.
 * setListener uses the views and mMode set in initView, so initView must run first.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMsgListBinding;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.adapter.AlarmInfoAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.alarm.ui.model.AlarmMsgListModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmMsgListPresenter;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/alarm/alarmList")
public class AlarmMsgListFragment extends TitlebarBaseFragment<AlarmFragmentAlarmMsgListBinding, AlarmMsgListPresenter>
        implements AlarmMsgListContract.View, View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the result of the filter screen.
     */
    private static final int REQUEST_CODE_MSG_FILTER = 202;

    private AlarmInfoAdapter mAdapter;
    /**
     * The adapter is given this list in setListener, and the delete-all confirmation checks it for
     * emptiness. setAlarmMsgList replaces the reference.
     */
    private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();
    /**
     * Holds the detail dialog most recently shown; the dialog's button handlers dismiss whatever
     * this field holds when they run.
     */
    private Dialog alertDialog;
    /**
     * Filter passed to every presenter query; getmMsgFilter creates one if it is null.
     */
    private AlarmMsgFilter mMsgFilter;

    private boolean noStop = false;
    private boolean isAllSelected = false;

    public Mode mMode;
    private ImageView ivAlarmSetting;
    private ImageView ivSearch;
    private StickyListHeadersListView lvAlarmInfo;
    private XRefreshView outRefreshView;
    private Date startTimeStr;
    private Date endTimeStr;
    /**
     * Last totalItemCount reported by the scroll listener; isBottom compares the last visible
     * position against it.
     */
    private int mTotalItemCount;

    /**
     * Set by the generated injector through an ARouter lookup; every use in this class null-checks
     * it first.
     */
    @Autowired
    MainService mainService;

    /**
     * Wires the detail dialog's views and buttons for one alarm. The dialog field itself is
     * assigned by showAlarmMsgDetailDialog after this call and before show, so the handlers can
     * dismiss it.
     */
    private void initDialogView(View view, final String bitmapName, final AlarmInfo info) {
        TextView tvDialogttile = view.findViewById(R.id.tv_dialog_alarm_title);
        TextView tvDialogAlarmInfo = view.findViewById(R.id.tv_dialog_alarmInfo);
        TextView tvDialogAlarmPreviewFrg = view.findViewById(R.id.tv_dialog_alarm_previewFrg);
        TextView tvDialogAlarmPlayBackFrg = view.findViewById(R.id.tv_dialog_alarm_playBackFrg);
        TextView tvDialogAlarmCacnecl = view.findViewById(R.id.tv_dialog_alarm_cancel);
        TextView tvDialogAlarmTime = view.findViewById(R.id.tv_dialog_alarmTime);
        ImageView ivPlaybackBottomView = view.findViewById(R.id.tv_dialog_playback_bottomview);
        tvDialogAlarmTime.setVisibility(View.VISIBLE);
        tvDialogttile.setText(getString(R.string.alarmmanager_menu));
        tvDialogAlarmTime.setText(info.getTime());

        boolean isAlarmInOrProbeEvent = AlarmHelper.getInstance().isAlarmInOrProbeEvent(info.getEvent());
        // Example: channel name "Front" with bitmapName "Motion" gives "Front [Motion]".
        String alarmInfo = info.getChName() + " [" + bitmapName + "]";
        tvDialogAlarmInfo.setText(alarmInfo);
        // Alarm-in or probe events hide both preview and playback at first.
        tvDialogAlarmPreviewFrg.setVisibility(isAlarmInOrProbeEvent ? View.GONE : View.VISIBLE);
        tvDialogAlarmPlayBackFrg.setVisibility(isAlarmInOrProbeEvent ? View.GONE : View.VISIBLE);

        // This runs after the event check, so for a VDP device it can make playback visible again
        // even for an alarm-in or probe event; preview stays as the event check left it. The
        // playback bottom view is changed only here.
        Device device = DeviceManager.getDevice(info.getDevId());
        if (device != null && device.isVdpDevice()) {
            DeviceAbility deviceAbility = device.getDeviceAbility();
            if (!device.getDevicePermissionInfo().allowPlayback() || !deviceAbility.isSupportPlayback()) {
                tvDialogAlarmPlayBackFrg.setVisibility(View.GONE);
                ivPlaybackBottomView.setVisibility(View.GONE);
            } else {
                tvDialogAlarmPlayBackFrg.setVisibility(View.VISIBLE);
                ivPlaybackBottomView.setVisibility(View.VISIBLE);
            }
        }

        //go to preview view
        tvDialogAlarmPreviewFrg.setOnClickListener(v -> {
            // ClickFilter.filter returns true for a click to drop, and the handler then does
            // nothing.
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            alertDialog.dismiss();
            String devId = info.getDevId();
            Device device1 = DeviceManager.getDevice(devId);
            // VDP devices open preview through PreviewHelper with the UID and channel extras.
            // Other devices go through jumpToPreviewView's checks.
            if (device1 != null && device1.isVdpDevice()) {
                Intent intent = new Intent();
                intent.putExtra("intent_device_uid", devId);
                intent.putExtra("intent_device_channel_num", info.getChNum());
                PreviewHelper.INSTANCE.startPreviewClass(intent, mContext);
            } else {
                jumpToPreviewView(info);
            }

        });

        //go to playback view
        tvDialogAlarmPlayBackFrg.setOnClickListener(v -> {
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            alertDialog.dismiss();
            // The device lookup and navigation run inside the callback handed to
            // QvPermissionUtils.externalStorage, not right after the dialog closes.
            QvPermissionUtils.externalStorage(getActivity(), () -> {
                Device device1 = DeviceManager.getDevice(info.getDevId());
                if (device1 != null && device1.isVdpDevice()) {
                    // For VDP the presenter first queries the alarm's record; on success it calls
                    // showQueryRecordSuccess, which opens the playback activity.
                    getP().queryAlarmRecord(info);
                } else {
                    jumpToPlaybackView(info);
                }
            });
        });

        //alert dialog cancel
        tvDialogAlarmCacnecl.setOnClickListener(v -> {
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            alertDialog.dismiss();
        });
    }

    /**
     * Ends both the header refresh and any load-more in progress. It stores the refresh time in
     * AppVariate, so the next setListener can restore it into a new view.
     */
    private void stopRefresh() {
        LogUtil.e("stopRefresh");
        outRefreshView.clearOffset();
        outRefreshView.stopRefresh();
        AppVariate.alarmInfoLastRefreshTime = outRefreshView.getLastRefreshTime();
        if (outRefreshView.mPullLoading) {
            outRefreshView.stopLoadMore();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        outRefreshView = rootView.findViewById(R.id.out_refreshview);
        lvAlarmInfo = rootView.findViewById(R.id.lv_alarm);
        ivAlarmSetting = rootView.findViewById(R.id.iv_alarm_setting);
        ivSearch = rootView.findViewById(R.id.iv_search);
        // The title menu button toggles the drawer only when MainService was injected.
        setTitlebar(getString(R.string.alarmmanager_menu), R.drawable.selector_title_menu, view -> {
            if (mainService != null) {
                mainService.toggleDrawer();
            }
        });
        setTitlebarRightBtn(R.drawable.selector_delete_all,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        final MyDialog2 myDialog2 = new MyDialog2(mContext);
                        myDialog2.setMessage(R.string.resure_delete_all);
                        myDialog2.setPositiveClickListener(
                                R.string.ok,
                                new MyDialog2.onPositiveClickListener() {
                                    @Override
                                    public void onClick() {
                                        myDialog2.dismiss();
                                        // Confirming with an empty list only closes the dialog,
                                        // without calling the presenter.
                                        if (!mAlarmInfoList.isEmpty()) {
                                            getP().deleteAllAlarmMsg();
                                        }
                                    }
                                });
                        myDialog2.setNegativeClickListener(
                                R.string.cancel,
                                new MyDialog2.onNegativeClickListener() {
                                    @Override
                                    public void onClick() {
                                        myDialog2.dismiss();
                                    }
                                });
                        myDialog2.show();
                    }
                });
        // Defaults that setListener (adapter mode) and the refresh handlers (filter) rely on.
        mMode = Mode.Normal;
        mMsgFilter = new AlarmMsgFilter();
    }

    @Override
    public void jumpToPlaybackView(AlarmInfo alarmInfo) {
        if (alarmInfo == null) {
            return;
        }
        if (mainService == null) {
            return;
        }
        String devId = alarmInfo.getDevId();
        Device device = DeviceManager.getDevice(devId);
        if (device == null) {
            showMessage(R.string.sdk_device_no_exist);
            return;
        }
        SubChannel subChannel = DeviceManager.getSubChannel(devId, alarmInfo.getChNum());
        if (subChannel == null) {
            // A missing channel on a sub-share device is reported as a permission error, not as a
            // missing device.
            if (device.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                showMessage(R.string.sdk_device_no_exist);
            }
            return;
        }
        if (!subChannel.getSubDevicePermissionInfo().allowPlayback()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }

        List<ChannelCard> arrayList = new ArrayList<>(1);
        arrayList.add(new ChannelCard(subChannel));
        mainService.switchPlaybackFragment(arrayList, null, alarmInfo.getTime());
    }

    @Override
    public void jumpToPreviewView(AlarmInfo alarmInfo) {
        if (alarmInfo == null) {
            return;
        }
        if (mainService == null) {
            return;
        }
        String devId = alarmInfo.getDevId();
        Device device = DeviceManager.getDevice(devId);
        if (device == null) {
            showMessage(R.string.sdk_device_no_exist);
            return;
        }
        SubChannel subChannel = DeviceManager.getSubChannel(devId, alarmInfo.getChNum());
        if (subChannel == null) {
            if (device.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                showMessage(R.string.sdk_device_no_exist);
            }
            return;
        }
        if (!subChannel.isFishEyeEnable) {
            showMessage(R.string.key_channel_enabled);
            return;
        }
        if (!subChannel.getSubDevicePermissionInfo().allowPreview()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        List<ChannelCard> list = new ArrayList<>(1);
        list.add(new ChannelCard(subChannel));
        // The from-alarm flag in AppVariate is set only when MainService reports that it switched.
        if (mainService.switchPreviewFragment(list)) {
            AppVariate.isFromAlarmOrDeviceFrg = true;
        }
    }

    @Override
    public void jumpToSelectAlarmMsgFilterView() {
        Intent intent = new Intent(getActivity(), SelectAlarmMsgFilterActivity.class);
        intent.putExtra("choiceMode", ChoiceMode.SINGLE);
        intent.putExtra("isFromAlarm", true);
        intent.putExtra("alarmMsgFilter", (Serializable) mMsgFilter);
        startActivityForResult(intent, REQUEST_CODE_MSG_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data applies a filter; cancelling keeps the current one.
        if (requestCode == REQUEST_CODE_MSG_FILTER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                noStop = true;
                // Starts the refresh header before querying; stopRefresh ends it when the
                // presenter reports the refresh done. true starts the list over, as onRefresh
                // does, and false fetches more, as onLoadMore does.
                outRefreshView.startRefresh(false);
                mMsgFilter = data.getParcelableExtra("alarmMsgFilter");
                getP().queryAlarmMsgList(true, mMsgFilter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the icons found in initView.
        if (v == ivAlarmSetting) {
            Intent intent = new Intent(getActivity(), SelectAlarmSettingChannelActivity.class);
            startActivity(intent);
        } else if (v == ivSearch) {
            jumpToSelectAlarmMsgFilterView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            mMsgFilter.reset();
            mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
            outRefreshView.startRefresh(false);
            getP().queryAlarmMsgList(true, mMsgFilter);
            onResume();
        }
    }

    @Override
    public void processLogic() {
    }

    /** Someone signed in or out (UserHelper): the last account's alarms go (the list is the presenter's), and a signed-in one's are listed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(MessageLoginChangeEvent event) {
        // The list is cleared before the login check, so after a sign-out the list stays empty and
        // no query is made.
        mAlarmInfoList.clear();
        mAdapter.setData(mAlarmInfoList);
        if (!AppVariate.isLoginSuccess()) return;
        mMsgFilter.reset();
        mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
        getP().queryAlarmMsgList(true, mMsgFilter);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setAlarmMsgList(List<AlarmInfo> list) {
        mAlarmInfoList = list;
    }

    @Override
    public void setListViewLoadMoreEnable(boolean enable) {
        outRefreshView.setPullLoadEnable(enable);
        if (!enable) {
            showMessage(R.string.general_no_more_data);
        }
    }

    @Override
    public void setListener() {
        mAdapter = new AlarmInfoAdapter(getActivity(), mAlarmInfoList, mMode);
        mAdapter.setOnItemSelectorListener(
                new AlarmInfoAdapter.OnItemSelectClickListener() {
                    @Override
                    public void onItemSelected(int position, final String bitmapName, final AlarmInfo alarmInfo) {
                        getP().setReadMessage(position);
                        showAlarmMsgDetailDialog(bitmapName, alarmInfo);
                    }
                });
        lvAlarmInfo.setAdapter(mAdapter);
        lvAlarmInfo.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                   final int position, long id) {
                        final MyDialog2 myDialog2 = new MyDialog2(mContext);
                        myDialog2.setMessage(R.string.resure_delete);
                        myDialog2.setPositiveClickListener(
                                R.string.ok,
                                new MyDialog2.onPositiveClickListener() {
                                    @Override
                                    public void onClick() {
                                        myDialog2.dismiss();
                                        getP().deleteAlarmMsg(position);
                                    }
                                });
                        myDialog2.setNegativeClickListener(
                                R.string.cancel,
                                new MyDialog2.onNegativeClickListener() {
                                    @Override
                                    public void onClick() {
                                        myDialog2.dismiss();
                                    }
                                });
                        myDialog2.show();
                        return true;
                    }
                });
        lvAlarmInfo.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
                        getP().setReadMessage(position);
                    }
                });
        lvAlarmInfo.setOnScrollListener(
                new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(
                            AbsListView view,
                            int firstVisibleItem,
                            int visibleItemCount,
                            int totalItemCount) {
                        // Kept so isBottom can tell when the last row is visible.
                        mTotalItemCount = totalItemCount;
                    }
                });

        // Load-more starts off; a refresh that returns 15 or more rows turns it on in
        // showAlarmMsgListView.
        outRefreshView.setPullLoadEnable(false);
        outRefreshView.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime);
        outRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            public void onRefresh() {
                mMsgFilter.reset();
                mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
                getP().queryAlarmMsgList(true, mMsgFilter);
            }

            public void onLoadMore() {
                getP().queryAlarmMsgList(false, mMsgFilter);
            }
        });
        outRefreshView.setOnTopRefreshTime(new OnTopRefreshTime() {
            @Override
            public boolean isTop() {
                // Pull-to-refresh starts only when the first row is visible.
                return lvAlarmInfo.getFirstVisiblePosition() == 0;
            }
        });
        outRefreshView.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
            @Override
            public boolean isBottom() {
                // Example: with 20 rows, load-more can start only when the last visible position
                // is 19.
                return lvAlarmInfo.getLastVisiblePosition() == mTotalItemCount - 1;
            }
        });
        outRefreshView.setAutoRefresh(true);
        ivAlarmSetting.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * Normal mode clears the adapter and shows the setting and search icons; any other mode hides
     * them. The adapter receives the new mode last.
     */
    public void setMode(Mode mode) {
        mMode = mode;
        if (mode == Mode.Normal) {
            mAdapter.clear();
            showNormalMode();
        } else {
            showEditMode();
        }
        mAdapter.setMode(mode);
    }

    @Override
    public void showAlarmMsgDetailDialog(String bitmapName, AlarmInfo info) {
        LinearLayout linearLayout = (LinearLayout) getInflater().inflate(R.layout.alarm_info_select_type_dialog, null);
        initDialogView(linearLayout, bitmapName, info);
        alertDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        alertDialog.setContentView(linearLayout);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenW(getActivity()) * 3 / 4;
        lp.height = ScreenUtils.getScreenH(getActivity()) / 3;
        dialogWindow.setAttributes(lp);
        alertDialog.show();
    }

    @Override
    public void showAlarmMsgListView(int loadType, List<AlarmInfo> alarmInfos) {
        if (NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            // An empty result shows "no data" only while a network is available; offline, the
            // empty list shows no message.
            if (alarmInfos.size() < 1) {
                showMessage(R.string.nodataerro);
            }
        }
        // The VDP filter runs only on API 24 and up, where streams exist; on older versions every
        // row is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            alarmInfos = alarmInfos
                    .stream()
                    .filter(info -> {
                        Device device = DeviceManager.getDevice(info.getDevId());
                        // Keeps rows whose device is unknown or not VDP, and keeps VDP rows only
                        // when VDP support is on.
                        return device == null || !device.isVdpDevice() || SpUtil.getInstance().isSupportVdp();
                    })
                    .collect(Collectors.toList());
        }
        mAdapter.setData(alarmInfos);
        switch (loadType) {
            case 1:
                stopRefresh();
                // The count is taken after filtering: 14 rows leave load-more off, 15 turn it on.
                outRefreshView.setPullLoadEnable(alarmInfos.size() >= 15);
                EventBus.getDefault().post(new AlarmPushEvent(false));
                break;
            case 2:
                stopRefresh();
                break;
            default:
                break;
        }
    }

    public void showEditMode() {
        ivAlarmSetting.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
    }

    public void showNormalMode() {
        ivAlarmSetting.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public AlarmMsgListPresenter createPresenter() {
        return new AlarmMsgListPresenter(new AlarmMsgListModel(), this);
    }

    @Override
    protected AlarmFragmentAlarmMsgListBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return AlarmFragmentAlarmMsgListBinding.inflate(inflater, container, false);
    }

    public AlarmMsgFilter getmMsgFilter() {
        // Creates a filter lazily, so callers never get null.
        if (mMsgFilter == null) {
            mMsgFilter = new AlarmMsgFilter();
        }
        return mMsgFilter;
    }

    public void setmMsgFilter(AlarmMsgFilter mMsgFilter) {
        this.mMsgFilter = mMsgFilter;
    }

    @Override
    public void showQueryRecordSuccess(String devUid, int chNum, QvSearchMedia mediaInfo) {
        RouterServiceVdp.INSTANCE.mPlayback(service -> {
            Intent intent = new Intent();
            intent.putExtra("intent_device_uid", devUid);
            intent.putExtra("intent_device_channel_num", chNum);
            intent.putExtra("intent_record_info", mediaInfo);
            service.startPlaybackActivity(mContext, intent);
        });
    }
}
