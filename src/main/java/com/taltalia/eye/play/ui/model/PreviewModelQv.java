/*
 * Serves the live preview screen. Most methods forward to a QvPlayerCore, QvDeviceSDK, QvShareSDK
 * or SdkDeviceCoreHelper. Blocking player calls are wrapped in RxJava observables subscribed on
 * the io scheduler, and some of them deliver on the main thread. SDK callbacks are either passed
 * straight to the caller's listener or turned into a QvResult or emitter events. Preset snapshots
 * live under AppVariate.presetPath with names built from a SHA-256 of cid and preset id, so
 * getPresetList, addPreset and getPresetPhoto all resolve the same file for a given preset.
 */
package com.taltalia.eye.play.ui.model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Desc: 预览Model层
 */
public class PreviewModelQv extends PlayWindowBaseModelQv implements PreviewContractQv.Model {
    public static final byte NPC_UMSP_TALK_TYPE_IPC = 0x00; //IPC设备抓拍对讲
    public static final byte NPC_UMSP_TALK_TYPE_XVR = 0x01; //NVR/DVR/XVR/HVR设备抓拍对讲

    public static final byte NPC_UMSP_CHANNEL_TYPE_DIGITAL = 0x00; //数字通道
    public static final byte NPC_UMSP_CHANNEL_TYPE_ANALOG = 0x01;  //模拟通道


    @Override
    public void snapThumbnail(SubChannel subChannel, QvPlayerCore playerCore) {
        // Does nothing for a null channel, an empty cid or a player that isn't playing. The old
        // thumbnail is deleted before the snapshot, so a failed snapShot leaves no earlier image
        // behind; exceptions are only printed.
        if (subChannel != null && !TextUtils.isEmpty(subChannel.getCid())) {
            if (!QvPlayerCoreApi.isPlaying(playerCore)) {
                return;
            }
            String snapshotPath = QvPlayerCoreApi.getThumbnailPath(QvBaseApp.getInstance(), subChannel.getCid());
            String snapshotFileName = QvPlayerCoreApi.getThumbnailFileName(String.valueOf(subChannel.getId()));
            try {
                QvFileUtils.deleteFile(snapshotPath + snapshotFileName);
                playerCore.snapShot(snapshotPath, snapshotFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList() {
        // The helper's device query runs on io and its result is delivered on the main thread.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> queryChannelType(QvPlayerCore playerCore, SubChannel subChannel, Device device) {
        // 云设备通道：非直连，或直连但 uid 记录为 "false" 时，走http请求
        if ((subChannel.isHsCloudDevice() && !device.isIpAdd())
                || (device.isIpAdd() && subChannel.isHsCloudDevice() && "false".equals(QvDeviceBean_Table.getUid(device.getCid())))) {
            // Cloud path: the channel type is requested by cid and channel id, and only the
            // delivery thread is set here.
            return QvDeviceCoreApi.getInstance().getChannelType(subChannel.getCid(), subChannel.getId())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // 其余情况走本地处理
        return Observable.<Integer>create(emitter -> {
            // Local path: blocks on the player's query on an io thread, emits one value, then
            // completes on the main thread.
            int result = playerCore.queryChannelType(subChannel.getId());
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setPreviewStrategy(QvPlayerCore playerCore, int strategy) {
        playerCore.setPreviewStrategy(strategy);
    }

    @Override
    public Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore playerCore, int channelId) {
        // Emits the Pair returned by the player once from an io thread; unlike
        // modifySmartLightMode, this does not switch to the main thread.
        return Observable.<Pair<Integer, boolean[]>>create(e -> {
            Pair<Integer, boolean[]> result = playerCore.querySmartLightMode(channelId);
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> querySmartLightEnable(QvPlayerCore playerCore, int channelId, int type) {
        return Observable.<Integer>create(e -> e.onNext(type))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> modifySmartLightMode(QvPlayerCore playerCore, int channelId, int mode) {
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            int result = playerCore.setSmartLightMode(channelId, mode);
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> modifyStream(QvPlayerCore playerCore, int streamType) {
        // Returns -1 when there is no player; every path emits exactly one code and then completes
        // on the main thread.
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            int ret;
            if (playerCore == null) {
                ret = -1;
            } else {
                // The player state selects the path. State 4 switches the stream in place, states
                // 5 and 2 are refused with -7, and any other state restarts playback with the new
                // stream.
                int playerState = playerCore.getPlayerState();
                if (playerState == 4) {
                    ret = playerCore.setStream(streamType);
                    if (ret == 0) {
                        // 等待码流切换，最多 2.5 秒，播放器出错则提前结束
                        for (int waitTime = 0; waitTime < 2500; waitTime += 500) {
                            // Example: if no error occurs, the loop sleeps five times, 2500 ms in
                            // total. A negative state after the first sleep ends the wait at 500
                            // ms. In both cases ret keeps setStream's value of 0.
                            SystemClock.sleep(500);
                            if (playerCore.getPlayerState() < 0) {
                                break;
                            }
                        }
                    }
                } else if (playerState == 5 || playerState == 2) {
                    ret = -7;
                } else {
                    // 未在播放中，重新开始播放以应用新码流
                    playerCore.stop();
                    // This branch reports 0 after a 500 ms pause, whatever stop, setStream and
                    // startPlay return.
                    playerCore.setStream(streamType);
                    playerCore.startPlay();
                    SystemClock.sleep(500);
                    ret = 0;
                }
            }
            LogUtil.i("modifyStream local ret = " + ret);
            e.onNext(ret);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getPresetList(QvPlayerCore playerCore, LoadListener<List<PTZPresetBean>> listener) {
        // The same cid is used for every bean's photo path, so the names match those written by
        // addPreset and getPresetPhoto.
        final String cid = playerCore.getCid();
        QvDeviceSDK.getInstance()
                .getPTZPreset(
                        cid,
                        result -> {
                            if (result.getCode() != 0) {
                                listener.onResult(new QvResult<>(result.getCode()));
                                return;
                            }

                            // A non-zero code is forwarded and no list is built. On success, each
                            // preset becomes a bean holding its expected photo path; whether that
                            // file exists is not checked.
                            List<PTZPresetBean> presetList = new ArrayList<>();
                            List<QvPTZPresetInfo> infos = result.getResult();
                            for (QvPTZPresetInfo info : infos) {
                                presetList.add(new PTZPresetBean(cid, info.getName(), info.getId(), getPresetFilePath(cid, info.getId())));
                            }
                            listener.onResult(new QvResult<>(presetList));
                        }
                );
    }

    @Override
    public void addPreset(QvPlayerCore playerCore, PTZPresetBean preset, final SimpleLoadListener listener) {
        final String cid = playerCore.getCid();
        QvDeviceSDK.getInstance()
                .addPTZPresetEx(
                        cid,
                        preset.getPresetName(),
                        result -> {
                            // On success, the photo at preset.getPhotoPath() is renamed to the
                            // path for the id the device returned. On failure it is deleted. In
                            // both cases the listener receives the raw result code.
                            if (result.retSuccess()) {
                                String newPath = getPresetFilePath(cid, result.getResult());
                                QvFileUtils.renameFile(preset.getPhotoPath(), newPath);
                            } else {
                                QvFileUtils.deleteFile(preset.getPhotoPath());
                            }
                            listener.onResult(result.getCode());
                        }
                );
    }

    @Override
    public void setPreset(QvPlayerCore playerCore, PTZPresetBean preset, SimpleLoadListener listener) {
        final String cid = playerCore.getCid();
        // The listener is passed straight to the SDK, so it receives the SDK's own result.
        QvDeviceSDK.getInstance()
                .setPTZPreset(
                        cid,
                        preset.getPresetId(),
                        listener
                );
    }

    @Override
    public void deletePreset(QvPlayerCore playerCore, List<PTZPresetBean> preset, SimpleLoadListener listener) {
        final String cid = playerCore.getCid();
        // Collects only the preset ids for one batch SDK call; an empty list still makes the call.
        List<String> idS = new ArrayList<>(preset.size());
        for (PTZPresetBean bean : preset) {
            idS.add(bean.getPresetId());
        }
        QvDeviceSDK.getInstance().deletePTZPreset(cid, idS, listener);
    }

    @Override
    public File getPresetPhoto(QvPlayerCore playerCore, String presetId) {
        final String cid = playerCore.getCid();
        String fileName = getPresetFileName(cid, presetId);
        String filePath = AppVariate.presetPath;

        LogUtil.i("getPresetPhoto = " + filePath + " : " + fileName);

        // Writes the current frame into the preset folder under the hashed name. The file is
        // returned only if it exists afterwards; otherwise the method returns null.
        playerCore.snapShot(filePath, fileName);

        File file = new File(filePath + fileName);
        if (!file.exists()) {
            LogUtil.i("file not exist");
            file = null;
        }

        return file;
    }

    @Override
    public void setDeviceShareStatus(String sourceDeviceUID, boolean isShare, SimpleLoadListener listener) {
        // Sharing sends operate code 1; anything else sends 2.
        int operate = isShare ? 1 : 2;
        QvShareSDK.getInstance().deviceAuditShare(sourceDeviceUID, "", operate, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, listener);
    }

    private String getPresetFileName(String cid, String presetId) {
        // Example: cid "A" and preset "3" give "preset_" followed by the hash of "A_3" and ".jpg".
        // The same pair always maps to the same name.
        return "preset_" + QvEncrypt.sha256(cid + "_" + presetId) + ".jpg";
    }

    private String getPresetFilePath(String cid, String presetId) {
        String fileName = getPresetFileName(cid, presetId);
        return AppVariate.presetPath + fileName;
    }

    @Override
    public void openTalkSwitch(QvPlayerCore playerCore, int channelId, boolean isDirectTalk, SimpleLoadListener listener) {
        // Direct talk sends talk data on the player itself; otherwise vsuTalkStart is used with
        // the channel id.
        if (isDirectTalk) {
            playerCore.startSendTalkData(listener);
        } else {
            playerCore.vsuTalkStart(channelId, true, false, listener);
        }
    }

    @Override
    public void closeTalkSwitch(QvPlayerCore playerCore) {
        // Stops talk through vsuTalkStop, whichever open path openTalkSwitch took.
        playerCore.vsuTalkStop(false);
    }

    @Override
    public void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> playerCoreSpareArray,
            int windowShowMode) {
        // Sets the same show mode on every player in the map. ConcurrentHashMap iteration reflects
        // some but not all changes made during the loop, so a player added meanwhile may be
        // missed.
        for (Map.Entry<Integer, QvPlayerCore> time : playerCoreSpareArray.entrySet()) {
            time.getValue().setWindowShownMode(windowShowMode);
        }
    }

    @Override
    public void setPtzTourStart(String cid, int channelId, int type, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setPtzTourStart(cid, channelId, type, listener);
    }

    @Override
    public void setPtzTourStop(String cid, int channelId, int type, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setPtzTourStop(cid, channelId, type, listener);
    }

    @Override
    public void ptzControl(QvPlayerCore playerCore, int command) {
        // The PTZ step is read from saved preferences on every command, so a changed setting
        // applies to the next command.
        int step = SpUtil.getInstance().getCloudStep();
        LogUtil.i("发送云台命令：" + command + " ,step: " + step);
        playerCore.ptzControl(command, step);
    }

    @Override
    public void getAlarmOutConfig(String cid, int channelId, LoadListener<List<QvAlarmOut>> listener) {
        QvDeviceSDK.getInstance().getAlarmOutConfig(cid, channelId, listener);
    }

    @Override
    public void setAlarmOutConfig(String cid, int channelId, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmOutConfig(cid, channelId, alarmOut, listener);
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String devUid) {
        // The SDK callback drives the emitter: success emits the channel settings and completes,
        // while failure is passed to EmitterUtils.onError with the result code.
        return Observable.<DeviceFishEyeSettingResp.Body.Content.Channel>create(e -> QvDeviceSDK.getInstance().queryDeviceFisheyeState(devUid, result -> {
            if (result.retSuccess()) {
                e.onNext(result.getResult());
                e.onComplete();
            } else {
                EmitterUtils.onError(e, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String devUid) {
        return Observable.<DeviceFishEyeSettingResp.Body.Content.Channel>create(e -> QvDeviceSDK.getInstance().queryDeviceFisheyeState(devUid, result -> {
            if (result.retSuccess()) {
                e.onNext(result.getResult());
                e.onComplete();
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> setDeviceFisheyeState(String devUid, int channelId, String mountMode, String fisheyeMode) {
        // Emits whatever code the SDK returns and then completes, so callers must check the value
        // instead of waiting for onError.
        return Observable.create((ObservableOnSubscribe<Integer>) e -> QvDeviceSDK.getInstance().setDeviceFisheyeState(
                devUid,
                channelId,
                mountMode,
                fisheyeMode,
                code -> {
                    e.onNext(code);
                    e.onComplete();
                }
        )).subscribeOn(Schedulers.io());
    }

}
