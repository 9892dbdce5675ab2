package com.taltalia.qvplayer.jni;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Account side's slice of the native bridge: the LAN search results and device state that QvApi2 reads,
 * taken from the P2P client (none while no client runs). The device layer owns the full bridge.
 */
public class QvJniApi {
    /** What the SDK was started with (QvCore.initParams): CBBConfig.xml, the OEM id, this install's id. */
    private static String config = "", oemId = "", clientId = "";

    public static void initLog() {
        LogUtil.i("jni log on");
    }

    public static void init(String config, String oemId, String clientId) {
        QvJniApi.config = config;
        QvJniApi.oemId = oemId;
        QvJniApi.clientId = clientId;
    }

    public static String getConfig() {
        return config;
    }

    /** The native log follows the SDK's log switch. */
    public static void showLog(boolean show) {
        LogUtil.LogSwitch(show);
    }

    /** Stops the P2P client. */
    public static void destroyP2PClient() {
        SDKVariates.getP2PManager().release();
    }

    /** Connects the P2P client to its server again. */
    public static int ResetNetPortServer() {
        SDKVariates.getP2PManager().reconnect();
        return 0;
    }

    public static List<QvLanSearchInfo> getLanSearchInfo() {
        QvP2PManager p2p = SDKVariates.getP2PManager();
        QvLanSearchInfo[] found = p2p == null ? null : p2p.lanSearchDeviceGet();
        return found == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(found));
    }

    /** Forgets what the LAN search found so far. */
    public static void lanSearchClear() {
        QvP2PManager p2p = SDKVariates.getP2PManager();
        if (p2p != null) p2p.lanSearchDeviceClear();
    }

    public static List<QvDevice> getLanSearchDevices() {
        List<QvDevice> devices = new ArrayList<>();
        for (QvLanSearchInfo info : getLanSearchInfo()) {
            QvDevice device = new QvDevice();
            device.setUmid(info.getUid());
            device.setIp(info.getIpInfo());
            device.setCloudType(info.getCloudType());
            devices.add(device);
        }
        return devices;
    }

    /** The LAN devices found at the given IPs. */
    public static void getItemLanSearchInfo(int timeOut, Set<String> ips, LoadListener<List<QvLanSearchInfo>> listener) {
        List<QvLanSearchInfo> found = new ArrayList<>();
        for (QvLanSearchInfo info : getLanSearchInfo()) {
            if (ips.contains(info.getIpInfo())) found.add(info);
        }
        listener.onResult(new QvResult<>(found));
    }

    public static int getDevState(String uid) {
        QvP2PManager p2p = SDKVariates.getP2PManager();
        return p2p == null ? -1 : p2p.getDeviceStatus(uid);
    }

    /** The player index's picture as a JPEG file (the native player's snapshot). */
    public static boolean snapshot(int index, String path) {
        return com.taltalia.qvplayer.view.GLFrameRenderer.snapshot(index, path);
    }

    public static int getPlayerState(int index) {
        return com.taltalia.qvplayer.view.GLFrameRenderer.state(index);
    }

    /** Bits per second the index receives; the stand-in's one frame costs none. */
    public static long getPlayerRate(int index) {
        return 0;
    }

    /** The local port that reaches the device: the P2P stand-in forwards to the device's own port. */
    public static int addPortByP2P(String ip, int port, int count) {
        return port;
    }

    public static int deletePortByP2P(int port) {
        return 0;
    }

    /** 0: the device is reached directly (the only way the stand-ins offer). */
    public static int getDevConnMode(String url) {
        return 0;
    }

    public static void startRecordVideo(int index, String dir, String name) {
        com.taltalia.qvplayer.view.GLFrameRenderer.startRecord(index, dir, name);
    }

    public static void stopRecordVideo(int index) {
        com.taltalia.qvplayer.view.GLFrameRenderer.stopRecord(index);
    }

    /** The device's transparent data channel, which the device stand-in does not offer. */
    public static int transparent(int index, int length, int width) {
        return -1;
    }

    public static int transparentEx(int index, int length, byte[] buffer, int bufferLength) {
        return -1;
    }

    /** Recording playback of a player index (the native player's): its play time, pause, resume, seek and stop. */
    public static com.taltalia.qvplayer.publico.entity.QvDateTime getPlaybackTime(int index) {
        return com.taltalia.qvplayer.view.GLFrameRenderer.playbackTime(index);
    }

    public static int pausePlayRecord(int index) {
        return com.taltalia.qvplayer.view.GLFrameRenderer.pause(index, true);
    }

    public static int resumePlayRecord(int index) {
        return com.taltalia.qvplayer.view.GLFrameRenderer.pause(index, false);
    }

    public static int seekTimePlay(int index, com.taltalia.qvplayer.publico.entity.QvDateTime time) {
        return com.taltalia.qvplayer.view.GLFrameRenderer.seek(index, time);
    }

    public static int stopPlayRecord(int index) {
        return com.taltalia.qvplayer.view.GLFrameRenderer.stop(index);
    }

    /** A clip of the index's recording playback, saved as savePath/saveName. */
    public static void startPlaybackRecord(int index, String savePath, String saveName) {
        startRecordVideo(index, savePath, saveName);
    }

    public static void stopPlayBackRecord(int index) {
        stopRecordVideo(index);
    }
}
