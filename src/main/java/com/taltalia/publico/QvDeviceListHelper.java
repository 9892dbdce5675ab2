/*
 * Fetches the signed-in account's device list through the auth manager's "getDeviceList" request
 * and passes it to a listener, with the cloud-doorbell licences when asked for. getDeviceList
 * wraps getDeviceListWithCloudDoorbell: on success it keeps only the device half of the pair, and
 * on failure it passes the code on. When the answer leaves out either list, an empty list is put
 * in its place. The single instance is created the first time getInstance is called, through the
 * holder class.
 */
package com.taltalia.publico;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.userauth.bean.response.UserAuthResp;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** The account's device list from the cloud, with the cloud-doorbell licences when asked for. */
public class QvDeviceListHelper {

    /**
     * Private, so the holder's instance is the only one.
     */
    private QvDeviceListHelper() {
    }

    /**
     * The JVM loads this holder only on the first getInstance call, so creation is lazy and
     * thread-safe without a lock.
     */
    private static class SingletonHolder {
        private static final QvDeviceListHelper instance = new QvDeviceListHelper();
    }

    public static QvDeviceListHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns the inner call's observable, so stopping it also silences this listener.
     */
    public QvObservable getDeviceList(QvAuthManager manager, LoadListener<List<QvDevice>> listener) {
        return getDeviceListWithCloudDoorbell(manager, result -> listener.onResult(
                result.retSuccess() ? new QvResult<>(result.getResult().getFirst()) : new QvResult<>(result.getCode())));
    }

    /** Stopping the returned observable before the answer arrives keeps the listener silent. */
    public QvObservable getDeviceListWithCloudDoorbell(QvAuthManager manager, LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        QvObservable observable = new QvObservable();
        // The first callback forwards only the result code; the second reads the response content.
        manager.sendData(new UserAuthReq("getDeviceList"), DeviceListResp.class, result -> {
            if (!observable.isStop()) listener.onResult(new QvResult<>(result.getCode()));
        }, result -> {
            // Checked before the content is read, so a stopped request does no more work.
            if (observable.isStop()) return;
            DeviceListResp.Content content = result.getResult().getContent();
            // For example, an answer with devices but no licences gives the pair (devices, empty
            // list).
            listener.onResult(new QvResult<>(new Pair<>(orEmpty(content.devices), orEmpty(content.licenses))));
        });
        return observable;
    }

    /**
     * A non-null list is returned as is, not copied.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The response body: Content holds the two lists read above, each null when not set.
     */
    static class DeviceListResp extends UserAuthResp<DeviceListResp.Content> {
        static class Content {
            List<QvDevice> devices;
            List<QvLicenseInfo> licenses;
        }
    }
}
