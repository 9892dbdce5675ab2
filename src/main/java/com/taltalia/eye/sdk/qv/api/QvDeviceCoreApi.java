/*
 * Turns each device call into an RxJava Observable, taking one of two paths: the QV cloud SDK for
 * bound devices, or the phone's local store for devices added by IP. The helpers cloud() and
 * code() wrap callback-style SDK calls so that a result code becomes a one-item stream of
 * SdkComResult. queryDeviceList merges cloud devices with local cards and caches the merged list
 * in QvVariates. deleteDevice and queryDevBindState read that cache, and deleteDevice also trims
 * it, so their answers depend on the last list query. Local edits all go through updateLocal,
 * which rewrites a stored card by deleting it and adding it again.
 */
package com.taltalia.eye.sdk.qv.api;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.util.ArrayList;
import java.util.List;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;

/**
 * The device calls on the QV cloud SDK: devices bound to the account live on the cloud, devices
 * added by IP live in this phone's DBManager under the current login (their uid is their address).
 */
public class QvDeviceCoreApi implements IDeviceCoreApi {
    private static final QvDeviceCoreApi INSTANCE = new QvDeviceCoreApi();

    public static QvDeviceCoreApi getInstance() {
        return INSTANCE;
    }

    /**
     * The local store for IP-added devices, looked up through the app context on each use.
     */
    private static DBManager db() {
        return DBManager.getInstance(QvBaseApp.getInstance());
    }

    /**
     * Wraps a result code in a one-item stream. A code of 0 stays a bare success; any other code
     * also gets its QV error response attached so callers can show its message. For example,
     * -10006 yields a result with localRet -10006 and that error attached.
     */
    private static Observable<SdkComResult<Object>> code(int code) {
        SdkComResult<Object> result = new SdkComResult<>(code);
        if (code != 0) {
            result.setQvErrorResp(code);
        }
        return Observable.just(result);
    }

    /**
     * Adapts a callback SDK call: the call runs when the stream is subscribed, and its single
     * result code is emitted before the stream completes. code() then turns that code into an
     * SdkComResult. If the callback never fires, the stream stays open.
     */
    private static Observable<SdkComResult<Object>> cloud(java.util.function.Consumer<com.taltalia.publico.common.SimpleLoadListener> call) {
        return Observable.<Integer>create(e -> call.accept(code -> {
            e.onNext(code);
            e.onComplete();
        })).flatMap(QvDeviceCoreApi::code);
    }

    @Override
    public Observable<SdkComResult<Object>> deleteDevice(String uid, boolean isIpAdd) {
        // IP devices exist only in the local store, so deleting the row is the whole removal and
        // always reports 0.
        if (isIpAdd) {
            db().delete(uid);
            return code(0);
        }
        // Cloud devices are looked up in the cached list that queryDeviceList fills. A device
        // missing there fails with -10006 without any call to the cloud.
        QvDevice device = QvVariates.getDevice(uid);
        if (device == null) {
            return code(-10006);
        }
        // Shared devices are unbound as shares through the boolean flag. Only a successful unbind
        // removes the device from the cache, so a failed one leaves the list unchanged.
        return cloud(l -> QvOpenSDK.getInstance().unbindDevice(device, device.getFromShare() == Device.DEV_SOURCE_FROM_SHARE,
                l)).doOnNext(r -> {
            if (r.bRetSuccess()) {
                // The cached list is read, trimmed and set back, so later lookups no longer find
                // the device.
                List<QvDevice> rest = QvVariates.getDeviceList();
                rest.remove(device);
                QvVariates.setDeviceList(rest);
            }
        });
    }

    @Override
    public Observable<SdkComResult<Object>> modifyDeviceName(Device device, String name) {
        // An IP device is renamed in its local row, together with its auth code; a cloud device is
        // renamed through the SDK.
        if (device.isIpAdd()) {
            db().updateDeviceName(device.getCid(), name, device.getAuthCode());
            return code(0);
        }
        return cloud(l -> QvOpenSDK.getInstance().deviceModifyName(device.getCid(), name, l));
    }

    /**
     * Every local edit takes this path: it reads the card by the device's current uid, applies the
     * change, then replaces the stored row.
     */
    private Observable<SdkComResult<Object>> updateLocal(Device device, java.util.function.Consumer<DeviceCardInfo> change) {
        DeviceCardInfo card = db().queryForUid(device.getCid());
        // A card with no uid is refused with -10006 before anything is written.
        if (card.getUId() == null) {
            return code(-10006);
        }
        change.accept(card);
        // The delete by the old uid comes before the add. An edit that changes the uid
        // (modifyDeviceIp) therefore leaves only the row under the new uid, and an edit that keeps
        // the uid does not lose the row it adds back.
        db().delete(device.getCid());
        db().add(card);
        return code(0);
    }

    /** A port that is no number (an emptied field, say) is refused as an invalid parameter (-10004). */
    private Observable<SdkComResult<Object>> updatePort(Device device, String port, java.util.function.ObjIntConsumer<DeviceCardInfo> set) {
        // The port must be one to five digits, so parseInt cannot overflow: "8000" becomes 8000,
        // while "" or "80a" returns -10004 without touching the store.
        if (!port.matches("\\d{1,5}")) {
            return code(-10004);
        }
        return updateLocal(device, card -> set.accept(card, Integer.parseInt(port)));
    }

    @Override
    public Observable<SdkComResult<Object>> modifyDevicePort(Device device, String port) {
        return updatePort(device, port, DeviceCardInfo::setStreamPort);
    }

    @Override
    public Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String addr) {
        // The new address becomes the card's uid. On success the card is read again under that
        // address and returned as a QvDevice, so the caller gets the device as it is now stored. A
        // failure keeps its code and carries no data.
        return updateLocal(device, card -> card.setUId(addr)).map(r -> {
            SdkComResult<QvDevice> out = new SdkComResult<>(r.getLocalRet());
            if (r.getLocalRet() == 0) {
                out.setRespData(toQvDevice(db().queryForUid(addr)));
            }
            return out;
        });
    }

    @Override
    public Observable<SdkComResult<Object>> modifyDeviceCgiPort(Device device, boolean modifyCgiPort, String cgiPort) {
        // The CGI port goes into the card's HTTP port field, with the same digit check as
        // modifyDevicePort.
        return updatePort(device, cgiPort, DeviceCardInfo::setHttpPort);
    }

    @Override
    public Observable<SdkComResult<Object>> modifyDeviceAll(Device device) {
        // Copies the device's editable fields onto the stored card. The uid stays the same, so the
        // row is replaced under it.
        return updateLocal(device, card -> {
            card.setDevName(device.getDeviceName());
            card.setStreamPort(device.getStreamPort());
            card.setHttpPort(device.getHttpPort());
            card.setOutAuthCode(device.getAuthCode());
            card.setUsername(device.getDevUserName());
            card.setPassword(device.getDevPassword());
        });
    }

    /** A device added by IP joins this phone's list once it answers at its address to the password. */
    private static Observable<String> addIpDevice(DeviceCard card) {
        // The SDK first checks that the device answers at its uid and port to the auth code. Any
        // nonzero code ends the stream with that code as the error message, and nothing is stored.
        return Observable.create(e -> QvDeviceSDK.getInstance().checkDeviceConnectable(card.getuId(), card.getPort(),
                card.getOutAuthCode(), code -> {
                    if (code != 0) {
                        e.onError(new Exception(String.valueOf(code)));
                        return;
                    }
                    DeviceCardInfo info = new DeviceCardInfo();
                    // A new row takes the highest stored id plus one.
                    info.setId(db().queryMaxId() + 1);
                    info.setUId(card.getuId());
                    info.setDevName(card.getDevName());
                    info.setUsername(card.getUsername());
                    // The auth code serves as both the stored password and the stored auth code,
                    // and the card's single port fills both the stream port and the HTTP port.
                    info.setPassword(card.getOutAuthCode());
                    info.setOutAuthCode(card.getOutAuthCode());
                    info.setStreamPort(card.getPort());
                    info.setHttpPort(card.getPort());
                    info.setDeviceCategory(card.getDeviceCategory());
                    info.setAddType(Device.DEVICE_ADD_TYPE_IP_ADD);
                    db().add(info);
                    // Emits the uid, which for an IP device is its address.
                    e.onNext(card.getuId());
                    e.onComplete();
                }));
    }

    @Override
    public Observable<String> addDevice(DeviceCard card) {
        if (card.isIpAdd()) {
            return addIpDevice(card);
        }
        // Cloud devices are bound to the account with their name, auth code and reset code. A
        // failed bind ends the stream with the result's code as the message.
        return Observable.create(e -> QvOpenSDK.getInstance().bindDevice(card.getuId(), card.getDevName(),
                card.getOutAuthCode(), card.getResetCode(), result -> {
                    if (result.retSuccess()) {
                        e.onNext(card.getuId());
                        e.onComplete();
                    } else {
                        e.onError(new Exception(String.valueOf(result.getCode())));
                    }
                }));
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard card) {
        // Writes the channel count into the card passed in and emits that same card.
        return Observable.create(e -> QvDeviceSDK.getInstance().getChannelNum(card.getuId(), result -> {
            if (result.retSuccess()) {
                card.setChannelNum(result.getResult());
                e.onNext(card);
                e.onComplete();
            } else {
                e.onError(new Exception(String.valueOf(result.getCode())));
            }
        }));
    }

    @Override
    public Observable<Integer> queryDevBindState(String devId, boolean isIpAdd) {
        // An IP device reports the bind status stored with its row. A cloud device counts as bound
        // (1) when the cached list holds it, and 0 otherwise.
        if (isIpAdd) {
            return Observable.just(db().queryForUid(devId).getDeviceBindStatus());
        }
        return Observable.just(QvVariates.getDevice(devId) != null ? 1 : 0);
    }

    /**
     * Builds the QvDevice for a stored IP card. The uid serves as both id and IP, and local mode
     * is set. A cloud type of 0 becomes CLOUD_TYPE_QV, and the HTTP port fills both the CGI and
     * HTTP ports.
     */
    private static QvDevice toQvDevice(DeviceCardInfo card) {
        QvDevice device = new QvDevice();
        device.setUmid(card.getUId());
        device.setIp(card.getUId());
        device.setLocalMode(true);
        device.setDevName(card.getDevName());
        device.setUsername(card.getUsername());
        device.setPassword(card.getPassword());
        device.setAuthCode(card.getOutAuthCode());
        device.setCloudType(card.getCloudType() == 0 ? Device.CLOUD_TYPE_QV : card.getCloudType());
        device.setDeviceCategory(card.getDeviceCategory());
        device.setPort(card.getStreamPort());
        device.setCgiPort(card.getHttpPort());
        device.setHttpPort(card.getHttpPort());
        device.setHttpsPort(card.getHttpsPort());
        device.setChannelNum(card.getChannelNum());
        return device;
    }

    /** A channel's type (0 digital, 1 analog) as the device tells it; a failure ends with its code. */
    public Observable<Integer> getChannelType(String cid, int channel) {
        return Observable.create(e -> QvDeviceSDK.getInstance().getChannelType(cid, channel, result -> {
            if (result.retSuccess()) {
                e.onNext(result.getResult());
                e.onComplete();
            } else {
                e.onError(new Exception(String.valueOf(result.getCode())));
            }
        }));
    }

    @Override
    public Observable<SdkComResult<List<QvDevice>>> queryDeviceList() {
        // Without a cloud login the cloud part is an empty list, so only the local IP devices are
        // returned.
        Observable<List<QvDevice>> cloud = !QvOpenSDK.getInstance().isLoginSuccess() ? Observable.just(new ArrayList<>())
                : Observable.create(e -> QvOpenSDK.getInstance().getDeviceList(result -> {
            if (result.retSuccess()) {
                e.onNext(result.getResult());
                e.onComplete();
            } else {
                e.onError(new Exception(String.valueOf(result.getCode())));
            }
        }));
        return cloud.map(list -> {
            // Cloud devices come first, then every local card; the merged list is cached in
            // QvVariates for deleteDevice and queryDevBindState.
            List<QvDevice> all = new ArrayList<>(list);
            for (DeviceCardInfo card : db().query()) {
                all.add(toQvDevice(card));
            }
            QvVariates.setDeviceList(all);
            return new SdkComResult<>(0, all);
        }).onErrorReturn(e -> {
            SdkComResult<List<QvDevice>> failed = new SdkComResult<>(-1);
            failed.setQvErrorResp(com.taltalia.openapi.QvOpenComHelper.getQvErrorCode(e));
            return failed;
        });
    }

    @Override
    public Observable<SdkComResult<List<QvDeviceOnlineStatus>>> queryDeviceListOnlineState(List<Device> devices) {
        return Observable.fromCallable(() -> {
            List<QvDeviceOnlineStatus> states = new ArrayList<>();
            List<String> uids = new ArrayList<>();
            // Iterates a copy of the caller's list. Devices with no known status are left out of
            // both the answer and the refresh.
            for (Device device : new ArrayList<>(devices)) {
                QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid());
                if (status != null) {
                    states.add(status);
                    uids.add(device.getCid());
                }
            }
            // Only the devices that have a status are refreshed; the statuses gathered above are
            // returned with code 0.
            QvOnlineDeviceHelper.getInstance().refresh(uids);
            return new SdkComResult<>(0, states);
        });
    }

    @Override
    public Observable<Integer> queryDevOnlineState(String devId) {
        return Observable.fromCallable(() -> {
            QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(devId);
            // 1 online (over P2P or on the LAN), 0 offline, -1 unknown to the P2P service: what the add flow checks.
            if (status == null || status.getStatus() == -1) return -1;
            return status.isP2pOnline() || status.isLanOnline() ? 1 : 0;
        });
    }

    /** The channel's recordings in the video's span, as the device answers. */
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video) {
        return searchFileList(subChannel, 0, video);
    }

    /** The channel's pictures in the picture's span, as the device answers. */
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture) {
        return searchFileList(subChannel, 1, picture);
    }

    /**
     * A mediaType of 0 searches recordings and 1 searches pictures. The search covers every record
     * type (QV_REC_ALL) on the subchannel's id, between the span's start and end. The SDK result
     * is passed on as it comes, success or not, so callers check its code.
     */
    private Observable<QvResult<QvSearchMedia>> searchFileList(SubChannel subChannel, int mediaType, Video span) {
        return Observable.create(e -> QvDeviceSDK.getInstance().getRecord(subChannel.getCid(), new QvSearchParam(mediaType,
                QvSearchParam.QV_REC_ALL, subChannel.getId(), span.getStartTime(), span.getEndTime()), result -> {
            e.onNext(result);
            e.onComplete();
        }));
    }
}
