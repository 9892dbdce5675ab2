/*
 * Base class for a P2P client: it holds the connection settings that subclasses read, declares the
 * operations each version must provide, and copies certificate files from app assets into the
 * cache directory. Settings are filled through chained setters that return this; init then stores
 * the context and calls the subclass's initSDK, which can read the certificate paths. The path
 * getters copy the named asset into the cache on first use and return the cached file's absolute
 * path, or an empty string if the file is not there.
 */
package com.taltalia.p2p;

import android.content.Context;

import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QvP2PManager {

    /**
     * Returned by getVersion; the V1 client returns VERSION_V1.
     */
    public static final int VERSION_V1 = 0;
    public static final int VERSION_V2 = 1;
    /**
     * Status codes from getConnectStatus; the V1 client treats only CONNECTED as an open
     * connection in isConnectUst.
     */
    public static final int SERVICE_CONNECT_STATUS_FAIL = -1;
    public static final int SERVICE_CONNECT_STATUS_INIT = 0;
    public static final int SERVICE_CONNECT_STATUS_CONNECTING = 1;
    public static final int SERVICE_CONNECT_STATUS_CONNECTED = 2;
    /**
     * Set only by init; the certificate path getters dereference it, so they must not run before
     * init.
     */
    private Context application;
    private String serviceUrl = "";//服务器地址
    private int servicePort;//服务器端口
    private int queryServiceTypeMask;
    /**
     * Asset names, not file paths: each names a file both inside the app assets and under the
     * cache directory.
     */
    private String caPath = "ca.pem";
    private String certPath = "client.pem";
    private String keyPath = "client.txt";
    private String oem = "";
    private String appId = "";
    private String appType = "";
    private String clientId = "";
    private String authId = "sdktest";
    private String authPwd = "";
    private int timeout = 20;
    private int p2pTestTimeout = 1000;
    private boolean isForceTrans = false;// 是否强制中转
    protected abstract void initSDK();

    public abstract void release();

    public abstract void reconnect();

    public abstract void setOnServiceQueryListener(OnServiceQueryListener listener);

    public abstract void setDeviceConnectListener(OnDeviceConnectListener listener);

    public abstract int getDeviceConnectType(String uid);

    public abstract void addDeviceStatusQuery(String uid);

    public abstract void addDeviceListStatusQuery(String[] uids);

    public abstract void clearDeviceStatusQuery();

    public abstract int getDeviceStatus(String uid);

    public abstract int getDirectDeviceStatus(String uid);

    public abstract int queryServiceAddress(int type, int timeout);

    public abstract int queryServiceAddress(int queryServiceType, int connectType, QvQueryServiceCallback callback);

    public abstract int queryAccountServiceAddress(int connectType);

    public abstract int addPort(String uid, int port, int connectType);

    public abstract int addPort(String uid, int port, int connectType, int timeOut);

    public abstract void deletePort(int port);

    public abstract boolean checkPort(int port);

    public abstract void lanSearchDeviceClear();

    public abstract QvLanSearchInfo[] lanSearchDeviceGet();

    public abstract int lanSearchDeviceStart();

    public abstract int lanSearchDeviceStop();

    public abstract int getVersion();

    public abstract String getAddress();

    public abstract int getConnectStatus();

    public abstract boolean isConnectUst();

    public abstract void setOnUstConnectListener(QvP2PManager.OnUstConnectListener listener);

    public abstract String getMqttPassword();

    public abstract int setDeviceForceTrans(boolean forceTrans); //强制中转

    public QvP2PManager setOem(String oem) {
        this.oem = oem;
        return this;
    }

    public QvP2PManager setAuthId(String authId) {
        this.authId = authId;
        return this;
    }

    public QvP2PManager setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
        return this;
    }

    public QvP2PManager setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public QvP2PManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public QvP2PManager setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public QvP2PManager setP2pTestTimeout(int p2pTestTimeout){
        this.p2pTestTimeout = p2pTestTimeout;
        return this;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public QvP2PManager setServiceUrl(String address) {
        this.serviceUrl = address;
        return this;
    }

    public int getServicePort() {
        return servicePort;
    }

    public QvP2PManager setServicePort(int port) {
        this.servicePort = port;
        return this;
    }

    public int getQueryServiceTypeMask() {
        return queryServiceTypeMask;
    }

    public QvP2PManager setQueryServiceTypeMask(int queryServiceTypeMask) {
        this.queryServiceTypeMask = queryServiceTypeMask;
        return this;
    }

    public QvP2PManager setCaPath(String caPath) {
        this.caPath = caPath;
        return this;
    }

    public QvP2PManager setCertPath(String certPath) {
        this.certPath = certPath;
        return this;
    }

    public QvP2PManager setKeyPath(String keyPath) {
        this.keyPath = keyPath;
        return this;
    }

    public String getOem() {
        return oem;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthPwd() {
        return authPwd;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public int getTimeout() {
        return timeout;
    }

    public QvP2PManager setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getP2pTestTimeout() {
        return p2pTestTimeout;
    }

    /**
     * Stores the flag and also pushes it to the implementation through setDeviceForceTrans; the
     * status code that call returns is discarded, so isForceTrans reports the requested value
     * whatever that call returns.
     */
    public QvP2PManager setForceTrans(boolean forceTrans) {
        isForceTrans = forceTrans;
        setDeviceForceTrans(isForceTrans);
        return this;
    }

    public boolean isForceTrans() {
        return isForceTrans;
    }

    /**
     * fun:从assets中拷贝配置文件到cache中
     *
     * @param context 上下文
     * @param dstName 目标文件名称
     */
    private static boolean copyAssetAndWrite(Context context, String dstName) {
        // Returns true when the cache file already holds more than 10 bytes or the asset was
        // copied in full. Returns false if the file cannot be created or any IOException occurs,
        // which is logged.
        try {
            //打开本地缓存目录
            File cacheDir = context.getCacheDir();

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            //创建本地文件
            File outFile = new File(cacheDir, dstName);

            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();

                if (!res) {
                    return false;
                }
            } else {
                // A file of 10 bytes or fewer, including a freshly created empty one, is
                // overwritten from the asset; a larger one is kept as it is, so a changed asset is
                // not copied again.
                if (outFile.length() > 10) { //表示已经写入一次
                    return true;
                }
            }

            //获取本地资源，并写入
            try (InputStream inputStream = context.getAssets().open(dstName);
                 FileOutputStream fos = new FileOutputStream(outFile)) {
                // Copies in 1 KB chunks; read returns -1 at end of stream, and the final partial
                // chunk is written with its real byteCount.
                byte[] buffer = new byte[1024];
                int byteCount;

                while ((byteCount = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }

                fos.flush();
            }
            return true;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }

        return false;
    }

    /**
     * 获取配置文件的地址
     *
     * @param context 上下文
     * @param name    配置文件名称
     * @return 地址
     */
    private String getCachePath(Context context, String name) {
        // Builds the path by string concatenation on the cache directory, e.g. name ca.pem gives
        // cacheDir/ca.pem; returns an empty string rather than null when the file is absent.
        File out = new File(context.getCacheDir() + File.separator + name);

        if (out.exists()) {
            return out.getAbsolutePath();
        }

        return "";
    }

    /**
     * Order matters: application must be set before initSDK, because an implementation may call
     * the certificate path getters from there, as QvP2PClientV1 does.
     */
    public void init(Context context) {
        this.application = context;
        initSDK();
    }

    /**
     * The copy result is ignored; if the copy failed and no file exists, getCachePath yields an
     * empty string, so callers get either an absolute path or an empty string.
     */
    public String getCaPath() {
        copyAssetAndWrite(application, caPath);
        return getCachePath(application, caPath);
    }

    public String getCertPath() {
        copyAssetAndWrite(application, certPath);
        return getCachePath(application, certPath);
    }

    public String getKeyPath() {
        copyAssetAndWrite(application, keyPath);
        return getCachePath(application, keyPath);
    }

    public interface OnServiceQueryListener {
        void onQuery(QvServerInfo info);
    }

    public interface OnDeviceConnectListener {
        void onDisConnect(String uid, int status);
    }

    public interface OnUstConnectListener {
        void onStatusChange(boolean isConnect);
    }
}
