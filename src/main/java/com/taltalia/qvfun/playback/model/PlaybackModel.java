package com.taltalia.qvfun.playback.model;

import com.taltalia.cloud.storage.QvCloudStorageManager;
import com.taltalia.cloud.storage.bean.QvCSupportBindDevicesInfo;
import com.taltalia.cloud.storage.bean.respson.QvCComResp;
import com.taltalia.cloud.storage.bean.respson.QvCLineInfo;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The playback screen's data: a channel's recordings on the device, a device's recordings in cloud storage. */
public class PlaybackModel extends BaseDeviceModel {
    /** The search's media type of pictures (0 is video). */
    public static final int MEDIA_PICTURE = 1;

    /** The channel's recordings (or pictures) from one time to another, as the device answers. */
    public void searchDeviceRecord(String uid, int channelNo, int mediaType, long from, long to, LoadListener<QvSearchMedia> listener) {
        QvDeviceSDK.getInstance().getRecord(uid, new QvSearchParam(mediaType, QvSearchParam.QV_REC_ALL, channelNo,
                new QvDateTime(from), new QvDateTime(to)), listener);
    }

    /** The device's cloud recordings of a day ("yyyy-MM-dd"), answered on the main thread. */
    public Observable<QvCComResp<List<QvCLineInfo>>> searchCloudRecord(String uid, String day) {
        return QvCloudStorageManager.getInstance().getLineRes(uid, day, null).observeOn(AndroidSchedulers.mainThread());
    }

    /** Whether the device can record to cloud storage, answered on the main thread. */
    public Observable<Boolean> isCloudSupported(String uid) {
        return QvCloudStorageManager.getInstance().getSupportBindDevices(Collections.singletonList(uid)).map(resp -> {
            for (QvCSupportBindDevicesInfo info : resp.getData()) {
                if (info.isSupport()) {
                    return true;
                }
            }
            return false;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> deleteCloudRecord(List<String> ids) {
        return QvCloudStorageManager.getInstance().deleteFileRes(ids).observeOn(AndroidSchedulers.mainThread());
    }
}
