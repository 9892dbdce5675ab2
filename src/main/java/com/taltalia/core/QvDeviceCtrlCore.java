package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.jni.QvJniFunc;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceCtrlCore {
    private String mIp = "127.0.0.1";
    private int mPort = 0;
    private String mUsername = "admin";
    private String mUmid = "";
    private String mPassword = "";
    private boolean mIsHsDevice = false;
    /**
     * Native session handle; 0 means not open.
     */
    private long mAddr = 0L;
    private int cloudType = 1;

    /**
     * Null after the four-argument or no-argument constructor; the five-argument initParam sets it
     * to an empty string.
     */
    private String key;

    public QvDeviceCtrlCore(String ip, int port, String userName, String password) {
        this.mIp = ip;
        this.mPort = port;
        this.mUsername = userName;
        this.mPassword = password;
    }

    public QvDeviceCtrlCore(){

    }

    public QvDeviceCtrlCore(QvDevice qvDevice){
        this(qvDevice, -1);
    }

    /**
     * The type is forwarded to getDeviceConfigPassword; the single-argument constructor passes -1.
     * The device's data encode key becomes the session key.
     */
    public QvDeviceCtrlCore(QvDevice qvDevice, int type){
        String password = qvDevice.getDeviceConfigPassword(type);
        initParam(qvDevice.getUmid(), qvDevice.isHsDevice(), qvDevice.getUsername(),
                password, qvDevice.getUseIp(), qvDevice.getPort(),
                qvDevice.getCloudType(),qvDevice.getDataEncodeKey()); // 设备通讯加密key
    }

    public boolean isLoginDevice(){
        return mAddr != 0;
    }

    /**
     * 密码@ 符号需要自换
     */
    public static String getCorrectPassword(String pw){
        // Doubles each @, so "p@ss" becomes "p@@ss" and stays distinct from the single @ that
        // precedes the host in the address.
        if(TextUtils.isEmpty(pw)){
            return "";
        }
        return pw.replaceAll("@", "@@");
    }

    private String getUrl(){
        String domain = "quii://" + mUsername +
                (TextUtils.isEmpty(mPassword)?"":(":" + getCorrectPassword(mPassword))) +
                "@" + mIp + ":" + mPort +
                (mIsHsDevice && QvDeviceBean_Table.getUid(mUmid) != null && "false".equals(QvDeviceBean_Table.getUid(mUmid)) ? "/&ap=1" : "/&ap=2");
        return domain;
    }

    public String getUrlIpAddQv(){
        // Same address as getUrl, but always with the /&ap=1 suffix.
        String domain = "quii://" + mUsername +
                (TextUtils.isEmpty(mPassword)?"":(":" + getCorrectPassword(mPassword))) +
                "@" + mIp + ":" + mPort + "/&ap=1";
        return domain;
    }

    private void initParam(String username, String password, String ip, int port, int cloudType){
        // Sets the key to an empty string, so an open after this overload uses the plain
        // deviceCtrlOpen branch.
        initParam(username, password, ip, port, cloudType, "");
    }

    private void initParam(String mUsername, String password, String ip, int port, int cloudType, String key){
        this.mUsername = mUsername;
        this.mPassword = password;
        this.mIp = ip;
        this.mPort = port;
        this.cloudType = cloudType;
        this.key = key;
    }

    private void initParam(String umid, boolean isHsDevice, String username, String password, String ip, int port, int cloudType, String key){
        this.mUmid = umid;
        this.mUsername = username;
        this.mIsHsDevice = isHsDevice;
        this.mPassword = password;
        this.mIp = ip;
        this.mPort = port;
        this.cloudType = cloudType;
        this.key = key;
    }

    public int openDeviceOnLine(String devid) {
        return QvJniFunc.deviceCtrlOpenAndCloseCode(devid);
    }

    public int openDevice(String username, String password, String ip, int port, int cloudType) {
        initParam(username, password, ip, port, cloudType);
        // The key passed here is the empty string just set by initParam.
        return openDevice(key);
    }

    public int openDeviceIpAddQv(String path, String password, String devID, int port, int cloudType, String key) {
        // The path and devID arguments fill the username and ip slots of the address.
        initParam(path, password, devID, port, cloudType, key);
        return openDeviceIpAddHttpsEnable(key);
    }

    public int openDevice(String key) {
        if(mAddr != 0L) {
            return 0;
        }
        // A non-positive port fails with -10007 before any native call.
        String domain = getUrl();

        if (mPort <= 0) {
            return -10007;
        }
        // A non-empty key opens the getUrl address through deviceCtrlOpen2; an empty key opens the
        // /&ap=1 address through deviceCtrlOpen instead.
        if (!key.isEmpty()){
            mAddr = QvJniFunc.deviceCtrlOpen2(domain, key);
        }else {
            mAddr = QvJniFunc.deviceCtrlOpen(getUrlIpAddQv());
        }
        return mAddr == 0L ? -10007 : 0;
    }

    /**
     * Mirrors openDevice(key), except that both branches use the /&ap=1 address.
     */
    public int openDeviceIpAddHttpsEnable(String key) {
        if(mAddr != 0L) {
            return 0;
        }
        String domain = getUrlIpAddQv();

        if (mPort <= 0) {
            return -10007;
        }
        if (!key.isEmpty()){
            mAddr = QvJniFunc.deviceCtrlOpen2(domain, key);
        }else {
            mAddr = QvJniFunc.deviceCtrlOpen(getUrlIpAddQv());
        }
        return mAddr == 0L ? -10007 : 0;
    }

    public void closeDevice() {
        if(!isLoginDevice()) return;
        QvJniFunc.deviceCtrlClose(mAddr);
        // Resetting the handle lets a later open create a new session; until then, calls return
        // -10007.
        mAddr = 0L;
    }

    public QvResult<Integer> queryChannelNum() {
        if(!isLoginDevice()) return new QvResult<>(-10007);
        int ret = QvJniFunc.queryChannelNum(mAddr);
        LogUtil.i("queryChannelNum ret = " + ret);
        // A positive count succeeds with that count. Otherwise the native code becomes the result
        // code with data 1, so 0 gives success with one channel and -5 gives error -5.
        if (ret > 0) {
            return new QvResult<>(0, ret);
        }else {
            return new QvResult<>(ret, 1);
        }
    }

    public QvResult<Integer> queryChannelType(int channelNo){
        if(!isLoginDevice()) return new QvResult<>(-10007);
        int ret = QvJniFunc.queryChannelType(mAddr, channelNo);
        LogUtil.i("queryChannelType channelNo = " + channelNo + ",ret = " + ret);
        // A non-negative native value succeeds: 0 maps to type 1 and any positive value to type 2.
        if (ret >= 0) {
            return new QvResult<>(0,
                    ret == 0 ? 1 : 2);
        }else {
            return new QvResult<>(ret);
        }
    }

    public QvResult<List<QvAlarmOut>> queryAlarmOutConfig() {
        if(!isLoginDevice()) return new QvResult<>(-10007);
        ArrayList<QvAlarmOut> alarmOutList = new ArrayList<>();
        // The native call fills the list; it is returned together with ret even when ret signals
        // failure.
        int ret = QvJniFunc.queryAlarmOutConfig(mAddr, alarmOutList);
        return new QvResult<>(ret, alarmOutList);
    }

    /**
     * 设置设备警号参数
     * @param alarmOut 警号参数
     * @return 错误码
     */
    public int setAlarmOutConfig(QvAlarmOut alarmOut) {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.setAlarmOutConfig(mAddr, alarmOut);
    }

    /**
     * 查询透传能力集
     * @return Base64 编码的能力集数据
     */
    public QvResult<String> queryTransparentAbility() {
        if(!isLoginDevice()) return new QvResult<>(-10007);

        // The native call fills a fixed 14-byte buffer, which is Base64-encoded whatever ret is.
        byte[] bytes = new byte[14];
        int ret = QvJniFunc.querySystemAbilityInfo(mAddr, bytes);
        String base64 = Base64.encode(bytes);
        LogUtil.i("queryTransparentAbility ret = " + ret + ", result = " + base64);
        return new QvResult<>(ret, base64);
    }

    /**
     * 查询是否支持 HTTPS 功能
     */
    public int queryHttpsEnable() {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.deviceQueryHttpsEnable(mAddr);
    }

    /**
     * 查询是否使用 HTTPS
     */
    public int queryIsUseHttps(boolean usePublicAddress) {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.deviceQueryIsUseHttps(mAddr, usePublicAddress);
    }

    /**
     * 控制摄像头
     */
    public int ptzControl(int channel, int command, int speed) {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.devicePtzControl(mAddr, channel, command, speed);
    }

    public int querySmartLightCfg(int channel, boolean[] bSyncSmartLight) {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.deviceQuerySmartLightCfg(mAddr, channel, bSyncSmartLight);
    }

    public int setSmartLightCfg(int channel, int dwWhiteLightDelay) {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.deviceSetSmartLightCfg(mAddr, channel, dwWhiteLightDelay);
    }

    public int addPreset(int channel, int presetNo) {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.addPreset(mAddr, channel, presetNo);
    }

    public int deletePreset(int channel, int presetNo) {
        if(!isLoginDevice()) return -10007;
        return QvJniFunc.deletePreset(mAddr, channel, presetNo);
    }
}
