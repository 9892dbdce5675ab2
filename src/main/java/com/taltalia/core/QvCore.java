/*
 * Configures, starts and tears down the SDK through one lazily created instance. The app first
 * calls initParams to store the server address, ids and media paths in the shared SDKVariates
 * holder and to initialise the native layer; optional setters such as setAuthVersionCode,
 * SetCertificatePath and setP2pTestTimeout also write shared or instance state. start then runs on
 * a background thread: it builds the P2P client, starts the auth down channel, restores the last
 * region and begins online-status polling. The query methods forward to the online-device helper,
 * and release and clearInfo undo the channel, native P2P client and cached user and device data.
 */
package com.taltalia.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QvCore {

    /**
     * Passed to the P2P manager in createP2PClient, so a change only takes effect if it is made
     * before start.
     */
    private int p2pTestTimeout = 1000;
    private boolean isLocalMode = false;
    /**
     * Public static names that SetCertificatePath can replace; this file only writes them.
     */
    public static String CLIENT_PRI_KEY = "client.bks",
            TRUSTSTORE_PUB_KEY = "server.bks";
    /**
     * Read when the down channel finishes initialising, not when it is set, so the listener
     * present at that moment is the one notified.
     */
    private InitListener initListener;
    /**
     * Handed to the P2P manager as the key, cert and CA paths, so SetCertificatePath must run
     * before start to change them.
     */
    private static String PATH_CLIENT_TXT = "client.txt", PATH_CLIENT_PEM = "client.pem", PATH_CA_PEM = "ca.pem";

    public interface InitListener {
        void onComplete();
    }

    /**
     * Overwrites all five static paths at once; there is no per-path setter.
     */
    public static void SetCertificatePath(String clientTxt, String clientPem, String caPem, String CLIENT_PRI_KEY, String TRUSTSTORE_PUB_KEY){
        PATH_CLIENT_TXT = clientTxt;
        PATH_CLIENT_PEM = clientPem;
        PATH_CA_PEM = caPem;
        QvCore.CLIENT_PRI_KEY = CLIENT_PRI_KEY;
        QvCore.TRUSTSTORE_PUB_KEY = TRUSTSTORE_PUB_KEY;
    }

    /**
     * The holder class is loaded on the first getInstance call, and Java class initialisation
     * guarantees that a single QvCore is built even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final QvCore instance = new QvCore();
    }

    /**
     * Native logging is set up once, when the singleton is first created.
     */
    private QvCore() {
        QvJniApi.initLog();
    }

    public static QvCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * An empty array is ignored and leaves any earlier AES key in place.
     */
    public void setAesKey(byte[] key) {
        if (key.length > 0) {
            EncryptUtil.initAesKey(key);
            LogUtil.i("init encrypt");
        }
    }

    /**
     * If the down channel is already initialised, the listener fires at once, so a late
     * registration still learns that setup has completed.
     */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
        if (initListener != null && DownChannelManager.getInstance().isInit()) {
            initListener.onComplete();
        }
    }

    public void setLocalMode(boolean localMode) {
        isLocalMode = localMode;
    }

    public void setAudioParam(boolean aecm, boolean ns, boolean agc){
        SDKVariates.STATE_AUDIO_AECM = aecm;
        SDKVariates.STATE_AUDIO_NS = ns;
        SDKVariates.STATE_AUDIO_AGC = agc;
    }

    public void setP2pTestTimeout(int p2pTestTimeout) {
        this.p2pTestTimeout = p2pTestTimeout;
    }

    /**
     * Only 0, 1 and 2 are accepted; any other value throws before any shared state changes.
     */
    public void setAuthVersionCode(int authVersionCode) {
        if (authVersionCode == 0 || authVersionCode == 1
                || authVersionCode == 2) {
            SDKVariates.AUTH_VERSION_CODE = authVersionCode;
        } else {
            throw new IllegalArgumentException();
        }

        // For example, 2 sets both request helpers to "v1.13" and 1 sets "v1.10", and both turn on
        // the new add-device protocol. 0 blanks the version strings and leaves
        // NEW_ADD_DEVICE_PROTOCOL as it was.
        switch (authVersionCode) {
            case 2:
                UserAuthRequestHelper.VERSION = "v1.13";
                UserAuthJsonRequestHelper.VERSION = "v1.13";
                SDKConfig.NEW_ADD_DEVICE_PROTOCOL = true;
                break;
            case 1:
                UserAuthRequestHelper.VERSION = "v1.10";
                UserAuthJsonRequestHelper.VERSION = "v1.10";
                SDKConfig.NEW_ADD_DEVICE_PROTOCOL = true;
                break;
            default:
                UserAuthRequestHelper.VERSION = "";
                UserAuthJsonRequestHelper.VERSION = "";
                break;
        }
    }

    public void start() {
        LogUtil.i("start sdk start");
        // The second lambda does the initialisation work; the first only logs that it finished.
        RxJavaUtils.RunOnSubThread(value -> LogUtil.i("start sdk end"), () -> {
            String info = QvOpenSDK.getInstance().getVersionInfo();
            LogUtil.i(info);
            //初始化P2P下载服务参数
            checkSavedConnect(SDKVariates.applicationContext, SDKVariates.OEM_ID);
            //开始检测设备在线
            QvOnlineDeviceHelper.getInstance().start();
        });
        try {
            // RxJava throws from setErrorHandler when its plugins are locked down, so a failure
            // here is only logged and start still returns normally.
            RxJavaPlugins.setErrorHandler(LogUtil::printStackTrace);
        }catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * The location manager is initialised first because createP2PClient reads its type mask; the
     * down channel is then started.
     */
    private void checkSavedConnect(final Context context, String oemID) {
        LogUtil.i("qvCore start");
        QvLocationManager.getInstance().init();
        createP2PClient(context, oemID);
        initDownChannel(SDKVariates.applicationContext);

        // A region is restored only when both a non-negative last region id and a cached service
        // URL for it exist. Otherwise the current group is left unchanged.
        int id = QvLocationManager.getInstance().getLastRegionId();
        String cacheUrl = QvLocationManager.getInstance().getServiceUrl(0, id);
        if (!TextUtils.isEmpty(cacheUrl) && id >= 0) {
            LogUtil.i("read cached url");
            QvLocationManager.getInstance().switchToTargetGroup(id);
        }

    }

    /**
     * 将assets中的文件复制到缓存目录
     */
    private static boolean copyAssetAndWrite(Context context, String fileName) {
        // A file already present and longer than 10 bytes counts as copied. A new file, or one of
        // 10 bytes or less, is created if needed and overwritten with the asset in 1024-byte
        // chunks, and any IOException yields false.
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                if (!outFile.createNewFile()) {
                    return false;
                }
            } else if (outFile.length() > 10L) {
                return true;
            }
            try (InputStream is = context.getAssets().open(fileName);
                 FileOutputStream fos = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
            }
            return true;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }

    /**
     * Returns an empty string rather than null when the cached file does not exist.
     */
    private String getCachePath(Context context, String fileName) {
        File file = new File(context.getCacheDir() + File.separator + fileName);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * Resets the user, alarm, device and online-query state held by the SDK singletons, including
     * listeners and pending device-state queries.
     */
    public void clearInfo() {
        LogUtil.i("clear Info");
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAuthManager.getInstance().cleanQvUser();
        QvAlarmCore.getInstance().clear();
        QvVariates.cleanAll();
        SDKVariates.clearCheckedDevUidList();//清空云端云端关联设备UID
        QvCore.getInstance().clearDevStateQuery();// 取消在线设备列表查询
        QvOnlineDeviceHelper.getInstance().clearOnlineListener();
        QvDeviceSDK.getInstance().clean();
    }

    /**
     * 白色Lable参数
     */
    public void initParams(Context context, String addr, int port, String oemId, int appId, String albumPath, String videoPath, String thumbnailPath) {
        // These shared values are read later by createP2PClient and checkSavedConnect, so
        // initParams must run before start.
        SDKVariates.ADDRESS = addr;
        SDKVariates.PORT = port;
        SDKVariates.applicationContext = context;
        SDKVariates.OEM_ID = oemId;
        SDKVariates.APP_ID = appId;

        // The stored local URL has the form addr:port and is written only when it differs from the
        // saved one.
        String url = addr + ":" + port;
        if (!SpUtil.getInstance().getLocalUrl().equals(url)) {
            SpUtil.getInstance().setLocalUrl(url);
        }

        SDKVariates.ALBUM_PATH = albumPath;
        SDKVariates.VIDEO_PATH = videoPath;
        SDKVariates.THUMBNAIL_PATH = thumbnailPath;
        String data;
        // If CBBConfig.xml cannot be read, the native init still runs, but with an empty config
        // string.
        try {
            data = DataUtils.getInputStream2String(context.getAssets().open("CBBConfig.xml"));
        } catch (IOException e) {
            data = "";
            LogUtil.printStackTrace(e);
        }
        // Commas are stripped from the OEM id before it reaches the native layer, so "12,34"
        // becomes "1234".
        QvJniApi.init(data, oemId.replaceAll(",", ""), DataUtils.getUniqueId(context));
    }

    /**
     * Tear-down order: stop the down channel, forget the connected region, clear saved local
     * settings, destroy the native P2P client, then drop cached user and device state.
     */
    public void release() {
        LogUtil.i("release sdk");
        DownChannelManager.getInstance().release();
        QvLocationManager.getInstance().resetCurrentConnectRegionId();
        clearLocalServerAddress();
        QvJniApi.destroyP2PClient();
        clearInfo();
    }

    /**
     * Returns early while the channel is running, so repeated start calls do not register a second
     * listener or reinitialise auth.
     */
    public void initDownChannel(Context context) {
        if (DownChannelManager.getInstance().isRunning()) {
            LogUtil.i("auth serve already init ");
            return;
        }
        // SDKConfig.AUTH_MANAGER_V2 chooses which auth implementation is initialised and is asked
        // to continue. With no app listener and local mode on, that implementation finishes the
        // sign-in itself.
        if (SDKConfig.AUTH_MANAGER_V2) {
            QvAuthManager.getInstance().init();
            DownChannelManager.getInstance().setDownChannelInitListener(() -> {
                if (initListener != null) {
                    initListener.onComplete();
                } else if (isLocalMode)
                    QvAuthManager.getInstance().initComplete();
            });
        }else {
            QvUserAuthCore.getInstance().initParams(context);
            DownChannelManager.getInstance().setDownChannelInitListener(() -> {
                if (initListener != null) {
                    initListener.onComplete();
                } else if (isLocalMode)
                    QvUserAuthCore.getInstance().reLogin();
            });
        }
    }

    /**
     * 初始化P2P客户端
     * @param context 上下文
     * @param oemID OEMID
     */
    private void createP2PClient(Context context, String oemID) {
        // Every parameter comes from shared state and the certificate fields, so initParams and
        // any certificate or timeout setters must run first.
        String clientId = DataUtils.getUniqueId(context);
        SDKVariates.getP2PManager()
                .setServiceUrl(SDKVariates.ADDRESS)
                .setServicePort(SDKVariates.PORT)
                .setQueryServiceTypeMask(QvLocationManager.getInstance().getTypeMask(true))
                .setCaPath(PATH_CA_PEM)
                .setKeyPath(PATH_CLIENT_TXT)
                .setCertPath(PATH_CLIENT_PEM)
                .setOem(oemID)
                .setAppId(String.valueOf(SDKVariates.APP_ID))
                .setAppType(String.valueOf(SDKVariates.CLIENT_TYPE))
                .setClientId(clientId)
                .setP2pTestTimeout(p2pTestTimeout)
                .init(context.getApplicationContext());
    }

    public void addQueryList() {
        QvOnlineDeviceHelper.getInstance().addQueryList(QvVariates.getDeviceList());
    }

    /**
     * 扩展设备UMID查询接口
     */
    public void addQueryListEx(List<QvDevice> addDeviceList) {
        // A null or empty list is ignored.
        if (addDeviceList == null || addDeviceList.size() <= 0) return;
        QvOnlineDeviceHelper.getInstance().addQueryList(addDeviceList);
    }

    /**
     * 扩展添加单个UMID查询
     */
    public void addQuery(String umid) {
        QvDevice qvDevice = QvVariates.getDirectDevice(umid);
        // Devices not known locally are queried with cloud type 1.
        QvOnlineDeviceHelper.getInstance().addQuery(umid, qvDevice != null ? qvDevice.getCloudType() : 1);
    }

    public void removeQuery(String umid) {
        QvDevice qvDevice = QvVariates.getDirectDevice(umid);
        QvOnlineDeviceHelper.getInstance().removeQuery(umid, qvDevice != null ? qvDevice.getCloudType() : 1);
    }

    /**
     * Each unknown UMID is wrapped in a new QvDevice that carries only that UMID, so the helper
     * still receives one entry per UMID. A null or empty list does nothing.
     */
    public void addQueryList(List<String> umids) {
        if (umids != null && umids.size() > 0) {
            List<QvDevice> devices = new ArrayList<>();
            for (String umid : umids) {
                QvDevice qvDevice = QvVariates.getDirectDevice(umid);
                if (qvDevice == null) {
                    qvDevice = new QvDevice();
                    qvDevice.setUmid(umid);
                }
                devices.add(qvDevice);
            }
            QvOnlineDeviceHelper.getInstance().addQueryList(devices);
        }
    }

    public void addQuery(String umid, int cloudType) {
        QvOnlineDeviceHelper.getInstance().addQuery(umid, cloudType);
    }

    public void addIpQueryList(List<String> ips) {
        QvOnlineDeviceHelper.getInstance().addIpQueryList(ips);
    }

    public void removeOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeOnlineListener(listener);
    }

    public void addOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().addOnlineListener(listener);
    }

    public void clearDevStateQuery() {
        QvOnlineDeviceHelper.getInstance().clearDevStateQuery();
    }

    // 设置App的Application上下文
    public void setApplication(Application application) {
        // Replaces the context that initParams stored, and start reads this context later.
        SDKVariates.applicationContext = application;
    }

    /**
     * 清除本地保存的局域网地址
     */
    public void clearLocalServerAddress() {
        // Called by release; this clears the SpUtil store, which also holds the addr:port saved by
        // initParams.
        SpUtil.getInstance().clear();
    }

    /**
     * 设置是否显示日志
     */
    public void setLogShown(boolean isLogShow) {
        // Turns logging on or off in the native layer and in the Java logger together.
        QvJniApi.showLog(isLogShow);
        LogUtil.LogSwitch(isLogShow);
    }

    /**
     * 重新建立链接
     */
    public void resetConnect() {
        QvJniApi.ResetNetPortServer();
    }
}
