/*
 * Implements the push settings model over QvAlarmCore and the in-memory device list. Every server
 * call is observed on the main thread. Errors become numeric result codes through code(), so
 * listeners always get a result and never an exception. Event-type choices travel as a bitmask,
 * bit type-1 per event type.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The listed devices, and their alarm push switches on the alarm server (QvAlarmCore). */
public class SelectChannelModel implements SelectChannelContract.Model {

    /** The devices as the device list last listed them. */
    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isCheckPermission) {
        // Answers at once with code 0 and a copy of the device list, so later changes to
        // DeviceManager's list do not reach the caller.
        return Observable.just(new AppComResult<List<Device>>(0, new ArrayList<>(DeviceManager.getDeviceList())));
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, SimpleLoadListener listener) {
        // Success passes the server's code on, and failure passes the code parsed from the error
        // message.
        QvAlarmCore.getInstance().setAlarmStatusResp(content).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> listener.onResult(code(e)));
    }

    @Override
    public void queryAlarmSwitchStatus(Map<String, Boolean> switches, AlarmQueryDeviceContent content, LoadListener<Map<String, Boolean>> listener) {
        QvAlarmCore.getInstance().getAlarmQueryResp(content).observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    for (DeviceAlarmQueryResp.AlarmDevice device : config.getDevice()) {
                        // A non-zero ifpush means push is on. Devices missing from the answer keep
                        // whatever the caller's map already held.
                        switches.put(device.getDevid(), device.getIfpush() != 0);
                    }
                    // The same map the caller passed in is returned, now filled.
                    listener.onResult(new QvResult<>(switches));
                }, e -> listener.onResult(new QvResult<>(code(e))));
    }

    /** The event types that push for a channel of the device (bit type-1 of the server's detail; all while never set). */
    public void queryAlarmEventTypes(String uid, int channel, LoadListener<ArrayList<Integer>> listener) {
        // The second argument is passed as true, and channel selects the channel's settings.
        QvAlarmCore.getInstance().queryAlarmSettings(uid, true, channel).observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    ArrayList<Integer> types = new ArrayList<>();
                    // Types 1 to 63 map to bits 0 to 62. For example, a detail with bits 0 and 2
                    // set yields [1, 3].
                    for (int type = 1; type < 64; type++) {
                        if (QvDataUtil.getLongState(status.getDetail(), type - 1)) types.add(type);
                    }
                    listener.onResult(new QvResult<>(types));
                }, e -> listener.onResult(new QvResult<>(code(e))));
    }

    /** Only these event types push for a channel of the device. */
    public void setAlarmEventTypes(Device device, int channel, List<Integer> types, SimpleLoadListener listener) {
        // Starts from an empty mask so only the listed types are set. For example, [1, 3] sets
        // bits 0 and 2.
        long detail = 0;
        for (int type : types) {
            detail = QvDataUtil.setLongState(detail, type - 1, true);
        }
        // The device is addressed by its cid here, and its share flag is sent with the mask.
        QvAlarmCore.getInstance().setAlarmPush(device.getCid(), channel, 1, new QvAlarmStatus(detail, true, device.isShareDevice()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> listener.onResult(code(e)));
    }

    /**
     * The error's message is read as a numeric code. A null or non-numeric message throws
     * NumberFormatException inside parseInt, which gives -1.
     */
    private static int code(Throwable e) {
        try {
            return Integer.parseInt(e.getMessage());
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }

    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        // Listeners are held by the shared QvOnlineDeviceHelper, so each add needs a matching
        // remove.
        QvOnlineDeviceHelper.getInstance().addDeviceOnlineStatusListener(listener);
    }

    @Override
    public void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeDeviceOnlineStatusListener(listener);
    }
}
