/*
 * Loads the user's devices and works out which devices and channels may have their alarm push
 * switch read or changed. It queries that switch state and flips it on request. On the alarm
 * settings page, queryDeviceList hands the first response that has data to queryAlarmStatus. That
 * method builds two request bodies: the main one, and a second one holding channel-less copies of
 * devices whose channel 1 is permitted. requestQueryAlarm sends the main body and, when the flag
 * is set, chains a query with the second body. Results are written into DeviceManager's device
 * map. The three fields carry state between these calls.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SelectChannelPresenter extends BaseDeviceListPresenter<SelectChannelContract.Model, SelectChannelContract.View> implements SelectChannelContract.Presenter {
    /**
     * Body for the second query. It is replaced on each queryAlarmStatus call and only gets a
     * device list when nullDeviceList is non-empty.
     */
    private AlarmQueryDeviceContent nullAlarmDeviceInfo;
    /**
     * Set by requestQueryNullForAlarmInput and cleared by requestQueryAlarm just before it sends
     * the second query, so that query runs once per round.
     */
    private boolean requestAlarmInput;
    /**
     * Once true, later responses on the settings page no longer start queryAlarmStatus. Nothing in
     * this class resets it.
     */
    private boolean isRespData;

    public SelectChannelPresenter(SelectChannelContract.Model model, SelectChannelContract.View view) {
        super(model, view);
    }

    @Override
    public void queryDeviceList(boolean isCheckPermission, boolean isAlarmSettingPage) {
        getV().showLoading();
        getM().queryDeviceList(isCheckPermission)
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> listAppComResult) {
                        super.onCustomNext(listAppComResult);
                        // Stops once the view is detached, so the getV() calls below only run
                        // while a view is attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        int ret = listAppComResult.getLocalRet();
                        // A local ret of -200011 skips all handling, including hiding the loading
                        // view.
                        if (ret != -200011) {
                            // On the settings page loading is not hidden here. queryAlarmStatus or
                            // requestQueryAlarm hides it later.
                            if (!isAlarmSettingPage)
                                getV().hideLoading();
                            if (listAppComResult.getRespData() != null) {
                                if (!isAlarmSettingPage) {
                                    getV().showQueryDeviceListSucceedView(listAppComResult.getRespData());
                                } else if (!isRespData) {
                                    isRespData = true;
                                    queryAlarmStatus(listAppComResult.getRespData());
                                }
                            }
                            // Checked after the data is handled, so one result can both show
                            // devices and show net_error.
                            if (ret == -100001) {
                                getV().showMessage(R.string.net_error);
                            }
                        }
                    }
                });
    }

    @Override
    public void queryAlarmStatus(List<Device> qvDeviceList) {
        AlarmQueryDeviceContent alarmDeviceInfo = new AlarmQueryDeviceContent();
        nullAlarmDeviceInfo = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> nullDeviceList = new ArrayList<>();
        // Passed empty to queryAlarmSwitchStatus. Nothing in this class adds entries to it.
        HashMap<String, Boolean> ipChannelMap = new HashMap<>(10);
        List<AlarmQueryDeviceContent.Device> alarmDeviceList = new ArrayList<>();

        for (Device device : qvDeviceList) {
            // Devices for which isIpAdd() or isHsCloudDevice() is true are never queried.
            if (device.isIpAdd() || device.isHsCloudDevice()) {
                continue;
            }
            List<SubChannel> list = device.getSubChannelList();
            AlarmQueryDeviceContent.Device dev = deviceContentInfo(device);
            // Multi-channel branch: each sub-channel is checked for its own permission.
            if (device.isVsuDevice() && !device.isIpcForCategory()) {
                List<AlarmQueryDeviceContent.Channel> channel1s = new ArrayList<>();
                int isFirst = 0;
                int isFirstForAll = 0;
                int isAPowerHolder = 0;
                // A sub-channel counts when its name has a colon and its powers are empty or
                // contain "4". The part after the first colon is parsed as the channel id, so
                // "x:3" gives channel 3. Integer.parseInt throws NumberFormatException if that
                // part is not a number.
                for (int i = 0; i < list.size(); i++) {
                    // 是否有设定通道权利
                    if (list.get(i).getBean().getName().contains(":") && ("".equals(list.get(i).getPowers())
                            || list.get(i).getPowers().contains("4"))) {
                        isAPowerHolder = 1;
                        String sub = list.get(i).getBean().getName().split(":")[1];
                        int subid = Integer.parseInt(sub);
                        // isFirst marks that channel 1 is permitted. isFirstForAll and
                        // isAPowerHolder are set together for any permitted channel.
                        if (subid == 1) {
                            isFirst = 1;
                        }
                        channel1s.add(new AlarmQueryDeviceContent.Channel(subid));
                        isFirstForAll = 1;
                    }
                }
                // When channel 1 is permitted, a fresh channel-less entry goes to the second
                // request. dev carries every permitted channel.
                if (channel1s.size() > 0) {
                    // 第一个通道存在
                    if (isFirst == 1)
                        nullDeviceList.add(deviceContentInfo(device));
                    if (isFirstForAll == 1)
                        dev.setChannel(channel1s);
                }
                // With more than one sub-channel, the device is queried only if some channel is
                // permitted. With one or none, it is queried regardless.
                if (list.size() > 1) {
                    if (isAPowerHolder == 1)
                        alarmDeviceList.add(dev);
                } else {
                    alarmDeviceList.add(dev);
                }
            } else if ((device.isShareDevice() && device.getShareMode().equals("subdev")) || !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                int subid = Integer.parseInt("1");
                AlarmQueryDeviceContent.Channel channel1 = new AlarmQueryDeviceContent.Channel(subid);
                List<AlarmQueryDeviceContent.Channel> channel1s = new ArrayList<>();
                channel1s.add(channel1);
                // Permission is read from the first sub-channel's powers, so the list must not be
                // empty here. When permitted, the device is queried with channel 1 and a
                // channel-less copy joins the second request.
                if (list.get(0).getPowers().equals("") || list.get(0).getPowers().contains("4")) {
                    if (channel1s.size() > 0) {
                        nullDeviceList.add(deviceContentInfo(device));
                        dev.setChannel(channel1s);
                    }
                    alarmDeviceList.add(dev);
                }
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                // These devices are queried as a whole, with no channel list, and only when their
                // permission info contains "4".
                if (device.getDevicePermissionInfo().getPermissionInfo().contains("4"))
                    alarmDeviceList.add(dev);
            }
        }
        alarmDeviceInfo.setDevice(alarmDeviceList);
        // If no device qualifies, no request is sent: the view shows success and loading is hidden
        // at once.
        if (alarmDeviceInfo.getDevice().size() == 0) {
            getV().showAlarmDeviceSuccessView();
            getV().hideLoading();
        } else {
            // The flag set by the next call is read inside requestQueryAlarm's callback. The
            // second query chains only if that callback runs after requestQueryNullForAlarmInput
            // returns.
            requestQueryAlarm(ipChannelMap, alarmDeviceInfo);
            requestQueryNullForAlarmInput(nullAlarmDeviceInfo, nullDeviceList);
        }
    }

    @Override
    public void updateAlarmSwitchStatus(Device qvDeviceInfo, SimpleLoadListener varStateListener) {
        // IP-added devices return before loading is shown, and varStateListener is never called
        // for them.
        if (qvDeviceInfo.isIpAdd()) {
            return;
        }
        getV().showLoading();
        // The request switches the device from the state it has now.
        int ifpush = qvDeviceInfo.isAlarmOpenSwitch() ? 0 : 1;
        AlarmQueryDeviceContent alarmDeviceInfo = new AlarmQueryDeviceContent();
        ArrayList<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channel1List = new ArrayList<>();
        AlarmQueryDeviceContent.Device device = deviceContentInfo(qvDeviceInfo);
        // Each "x:n" channel is sent with the wanted switch. The device is listed twice:
        // first a channel-less copy, then the entry carrying the channels.
        if (qvDeviceInfo.getSubChannelList().size() > 1) {
            for (int j = 0; j < qvDeviceInfo.getSubChannelList().size(); j++) {
                String subChannelName = qvDeviceInfo.getSubChannelList().get(j).getBean().getName();
                if (subChannelName.contains(":")) {
                    String ipChannelName = subChannelName.split(":")[1];
                    AlarmQueryDeviceContent.Channel channel1 = new AlarmQueryDeviceContent.Channel(Integer.parseInt(ipChannelName), ifpush);
                    channel1List.add(channel1);
                }
            }
            // The list is set even when no name contains a colon, in which case it is empty. The
            // channel-less copy added next is a separate object from device.
            device.setChannel(channel1List);
            deviceList.add(deviceContentInfo(qvDeviceInfo));
        } else if (qvDeviceInfo.isIotDevice() || qvDeviceInfo.isIpcDevice() || qvDeviceInfo.isVdpDevice()) {
            // A single-channel IoT, IPC or door-station device is sent with the wanted switch.
            device.setIfpush(ifpush);
        }
        // A single-channel device outside the IoT, IPC and VDP checks is sent with neither
        // channels nor ifpush.
        deviceList.add(device);
        alarmDeviceInfo.setDevice(deviceList);
        // The listener receives the model's result before loading is hidden. This method does not
        // update DeviceManager itself.
        getM().updateAlarmSwitchStatus(alarmDeviceInfo, qvResult -> {
            varStateListener.onResult(qvResult);
            getV().hideLoading();
        });
    }

    private void requestQueryAlarm(Map<String, Boolean> ipChannelMap, AlarmQueryDeviceContent alarmDeviceInfo) {
        getM().queryAlarmSwitchStatus(ipChannelMap, alarmDeviceInfo, result -> {
            // The result is cast unchecked to a map from device key to switch state.
            // requireNonNull throws NullPointerException if a key has no device in DeviceManager's
            // map.
            Map<String, Boolean> stringBooleanMap = (Map<String, Boolean>) result.getResult();
            if (stringBooleanMap != null && stringBooleanMap.size() > 0) {
                for (Map.Entry<String, Boolean> entry : stringBooleanMap.entrySet()) {
                    Objects.requireNonNull(DeviceManager.getDeviceMap().get(entry.getKey())).setAlarmOpenSwitch(entry.getValue());
                }
            }
            // The flag is cleared before the recursive call, so the nested callback takes the else
            // branch. That call reuses ipChannelMap and the stored second body.
            if (requestAlarmInput) {
                requestAlarmInput = false;
                requestQueryAlarm(ipChannelMap, nullAlarmDeviceInfo);
            } else {
                // Only the final pass refreshes the device list, shows success and hides loading.
                DeviceManager.getInstance().updateDeviceList();
                getV().showAlarmDeviceSuccessView();
                getV().hideLoading();
            }
        });
    }

    private void requestQueryNullForAlarmInput(AlarmQueryDeviceContent nullAlarmDeviceInfo,
                                               List<AlarmQueryDeviceContent.Device> nullDeviceList) {
        // With no copies the flag is left unchanged, and the body keeps no device list. The
        // parameter refers to the same object as the field.
        if (nullDeviceList.size() > 0) {
            nullAlarmDeviceInfo.setDevice(nullDeviceList);
            requestAlarmInput = true;
        }
    }

    /**
     * Returns a new entry on each call, so the copies in the second request are separate objects
     * from dev. The share and cloud flags become 1 or 0, and ifdetail is always 1.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device info) {
        AlarmQueryDeviceContent.Device alarmDeviceInfo = new AlarmQueryDeviceContent.Device();
        alarmDeviceInfo.setDevid(info.getCid());
        if (info.isShareDevice()) {
            alarmDeviceInfo.setIfshare(1);
        } else {
            alarmDeviceInfo.setIfshare(0);
        }
        if (info.isHsCloudDevice()) {
            alarmDeviceInfo.setIfhsdev(1);
        } else {
            alarmDeviceInfo.setIfhsdev(0);
        }
        alarmDeviceInfo.setIfdetail(1);
        return alarmDeviceInfo;
    }

}
