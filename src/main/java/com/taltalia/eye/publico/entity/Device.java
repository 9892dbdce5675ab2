/*
 * Models one device entry as a stored record that is built from a QvDevice or copied from another
 * Device, turned back into a QvDevice by parseQvDevice, and saved or deleted through the PlayNode
 * base together with its service attachment info. Many boolean settings are not separate fields
 * but are packed into three long values, devicePropertyStatus, deviceConfigState and
 * deviceSwitchState, each read and written through index-based helpers backed by DataUtil or
 * QvDataUtil. Kind, connection and online questions are answered from addType, cloudType,
 * deviceModel, deviceCategory, the channel list and the two attachment infos. Ability, permission,
 * battery and alarm objects are built lazily on first read and cached until a reset or set method
 * replaces them.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class Device extends PlayNode {
    /**
     * Flag indices inside devicePropertyStatus, used only through getProperty and setProperty; the
     * QvDevice constructor sets both of them from the incoming share source and password.
     */
    private static final int PROPERTY_IS_BIND_TO_SERVICE = 1;
    private static final int PROPERTY_IS_FROM_SHARE = 0;
    /**
     * Flag indices inside deviceConfigState. They share that one long with the CONFIG_ABILITY_*
     * indices 20 to 29 below, so a new index has to stay clear of both ranges.
     */
    private static final int CONFIG_ENABLE_MOTION_DETECTION = 0;
    private static final int CONFIG_ENABLE_MOVE_DETECTION = 1;
    private static final int CONFIG_ENABLE_VIDEO_SWITCH = 2;
    private static final int CONFIG_ENABLE_SUMMERTIME = 3;
    private static final int CONFIG_ENABLE_SCREEN_FLIP = 4;
    private static final int CONFIG_ENABLE_CRY_DETECTION = 5;
    private static final int CONFIG_ENABLE_HUMAN_DETECTION = 6;
    private static final int CONFIG_ENABLE_HUMAN_TRACE = 7;
    private static final int CONFIG_ENABLE_LED_LIGHT = 8;
    private static final int CONFIG_ENABLE_NEED_TIME_SYNC = 9;
    private static final int CONFIG_ENABLE_LOCAL_STORAGE = 10;
    /**
     * Indices inside deviceSwitchState. Most are single flags read through getSwitchState(int);
     * index 3 is instead passed as an offset to the QvDataUtil overloads, together with the value
     * 2, for the preview stream.
     */
    private static final int DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE = 0;
    private static final int DEVICE_SWITCH_STATE_PLAYBACK_FILE_LIST_SHOW_TYPE = 1;
    private static final int DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX = 2;
    private static final int DEVICE_SWITCH_STATE_PREVIEW_STREAM = 3;
    private static final int DEVICE_SWITCH_STATE_PLAYBACK_STREAM = 5;
    private static final int DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK = 30;
    private static final int DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK = 31;
    private static final int PROPERTY_IS_LAN_MODE = 2;

    /**
     * Compared with QvDevice.getFromShare in the QvDevice constructor; only DEV_SOURCE_FROM_SHARE
     * sets the from-share property, so any other value leaves the device counted as not shared.
     */
    public static final int DEV_SOURCE_FROM_BIND = 0;
    public static final int DEV_SOURCE_FROM_SHARE = 1;

    /**
     * Values returned by getTalkMode. Only MODE_TALK_FULL_DUPLEX sets the switch flag, so every
     * other value passed to setTalkMode clears it and reads back as MODE_TALK_PUSH.
     */
    public static final int MODE_TALK_PUSH = 0;
    public static final int MODE_TALK_FULL_DUPLEX = 1;

    public static final int MODE_SCREEN_FULL = 0;
    public static final int MODE_SCREEN_RATION = 1;
    public static final int MODE_PREVIEW_PICTURE = 2;

    /**
     * Values for f1State, which stays null until setF1State is called; isF1Enable does not consult
     * it.
     */
    public static final int F1_STATE_DISABLE = 0;
    public static final int F1_STATE_OFF = 1;
    public static final int F1_STATE_ON = 2;

    public static final String PERMISSION_INIT = "init";

    public static final int PREVIEW_STRATEGY_LIVE = 0;
    public static final int PREVIEW_STRATEGY_DELAY_AUTO_SET = 5;

    public static final int CHANNEL_ALL = 0;
    public static final int CHANNEL_CAMERA_1 = 1;
    public static final int CHANNEL_CAMERA_2 = 2;
    public static final int CHANNEL_CAMERA_3 = 3;
    public static final int CHANNEL_CAMERA_4 = 4;
    public static final int CHANNEL_CCTV_1 = 100;
    public static final int CHANNEL_CCTV_2 = 101;
    public static final int CHANNEL_CCTV_3 = 102;
    public static final int CHANNEL_CCTV_4 = 103;

    /**
     * cloudType starts at CLOUD_TYPE_QV, and isQvCloudDevice, isHsCloudDevice and isLtDevice each
     * compare against one of these three values.
     */
    public static final int CLOUD_TYPE_QV = 1;
    public static final int CLOUD_TYPE_HS = 2;
    public static final int CLOUD_TYPE_LT = 3;

    /**
     * A deviceModel still equal to DEVICE_MODEL_UNKNOWN after reading a QvDevice makes that
     * constructor ask QvDeviceHelper for the model.
     */
    public static final int DEVICE_MODEL_UNKNOWN = 0;
    public static final int DEVICE_MODEL_VDP = 1;
    public static final int DEVICE_MODEL_IOT = 2;
    public static final int DEVICE_MODEL_VSU = 3;

    /**
     * addType values. A QvDevice in local mode always maps to DEVICE_ADD_TYPE_IP_ADD; isLocalMode,
     * isLanAddType and isIpAdd test DEVICE_ADD_TYPE_LAN, DEVICE_ADD_TYPE_LAN_ADD and
     * DEVICE_ADD_TYPE_IP_ADD, and addType is also the first part of getKey and of the database
     * lookup in save.
     */
    public static final int DEVICE_ADD_TYPE_UNKNOWN = -1;
    public static final int DEVICE_ADD_TYPE_LOGIN = 0;
    public static final int DEVICE_ADD_TYPE_NO_LOGIN = 1;
    public static final int DEVICE_ADD_TYPE_LAN = 3;
    public static final int DEVICE_ADD_TYPE_LAN_ADD = 4;
    public static final int DEVICE_ADD_TYPE_IP_ADD = 5;

    public static final String DEVICE_USER_NAME_OF_IP_ADD = "admin";

    /**
     * Ability indices also kept in deviceConfigState through the public getConfigState and
     * setConfigState; only CONFIG_ABILITY_QUERY has its own reader here,
     * haveQueryConfigAbilityInfo.
     */
    public static final int CONFIG_ABILITY_QUERY = 20;
    public static final int CONFIG_ABILITY_SD_CARD = 21;
    public static final int CONFIG_ABILITY_VIDEO_SWITCH = 22;
    public static final int CONFIG_ABILITY_VIDEO_FLIP = 23;
    public static final int CONFIG_ABILITY_VOLUME = 24;
    public static final int CONFIG_ABILITY_CALL = 25;
    public static final int CONFIG_ABILITY_LOCK_TIME = 26;
    public static final int CONFIG_ABILITY_RECORD_TIME = 27;
    public static final int CONFIG_ABILITY_SMD_PEDS = 28;
    public static final int CONFIG_ABILITY_SMD_VEHC = 29;

    public static final String DEV_TYPE_XVR = "XVR";
    public static final String DEV_TYPE_UVR = "UVR";
    public static final String DEV_TYPE_NVR = "NVR";
    public static final String DEV_TYPE_IPC = "IPC";
    /**
     * Local row id, null for a fresh object; save fills it from an already stored device with the
     * same addType and cid when one exists.
     */
    private Long no; //本地唯一标识
    /**
     * Read through getCid, which replaces null with an empty string and keeps it, so equals,
     * getKey and save never see null.
     */
    protected String cid; //uuid sdk请求
    private String deviceName;
    private String deviceType;
    private String transparentBaseData;
    /**
     * APP认证码
     */
    private String defaultOutAuthCode;
    protected int deviceModel;
    private String authCode;
    private String unlockPassword;
    private String screenInfo;
    private String screenPlaybackInfo;
    private Integer deviceCategory;
    private String permission;
    protected int cloudType = CLOUD_TYPE_QV;
    private String userId;
    /**
     * Nullable: getProperty treats null as every flag false and setProperty starts from 0 before
     * the first write, unlike deviceConfigState below, which is a primitive long starting at 0.
     */
    private Long devicePropertyStatus;
    private long deviceConfigState = 0;
    /**
     * Nullable like devicePropertyStatus; both switch getters return false or 0 while it is null,
     * which makes getPreviewStream fall back to 2 and getPlaybackStream to 1.
     */
    private Long deviceSwitchState;
    /**
     * Stays DEVICE_ADD_TYPE_UNKNOWN for devices created without a QvDevice; for any non-null
     * QvDevice that constructor picks IP add or the mode from AppVariate.getAuthMode.
     */
    protected int addType = DEVICE_ADD_TYPE_UNKNOWN;
    private String weekdays;
    private String periods;
    /**
     * This address and the user name below stay in place unless a QvDevice in local mode, or for
     * the user name an HS-cloud QvDevice, supplies its own.
     */
    private String ip = "127.0.0.1";
    protected String devUserName = "adminapp";
    protected int streamPort;
    protected int cgiPort;
    protected String devPassword;
    @SdkStatus.DevOnlineState
    protected int devOnlineState = -1;
    private int isDefaultOutAuthCode = -1;
    private int shareNum = -1;
    private int shareLimits = -1;
    private String accountId;
    private int channelNum;
    private String memoName;
    /**
     * Defaults to -1, which isAcceptShare treats like 1, so a device whose share state was never
     * set counts as accepted.
     */
    private int shareStatus = -1;
    /**
     * Created on first access by getChannelList, so callers always get a mutable list held by this
     * device rather than null.
     */
    private List<Channel> channelList;
    protected boolean isEncryptData = true;
    /**
     * Cache for getDeviceAbility; null means the next read builds it from cid and
     * transparentBaseData.
     */
    private DeviceAbility deviceAbility;
    private DevicePermissionInfo devicePermissionInfo;
    /**
     * Last raw status passed to setStatus; null until then, which isP2pOnline treats as not
     * online.
     */
    private QvDeviceOnlineStatus status;
    /**
     * Holds the last non-negative status value given to setStatus; negative values leave it
     * unchanged.
     */
    private int showStatus = 0;
    private String type;
    private int motionDetectionSensitivity;
    private String motionDetectionRange;
    private int crySensitivity;
    private String mac;
    private String currentVersion;
    private String currentVersionReleaseTime;
    private String latestVersion;
    private String latestVersionReleaseTime;
    private int upgradeStatus;
    private String timeZone = "";
    private String sdCardState;
    private int tfCardId;
    private int videoProgram = -1;
    private List<QvDeviceVideoProgramInfo> videoProgramInfo;
    private List<QvDeviceAlarmProgramInfo> alarmProgramInfo;
    private String ssid;
    private int rssi;
    private QvNetworkConfigInfo networkConfigInfo;
    //夜视
    private int infraredLightMode = -1;
    private boolean isConnectInner;
    /**
     * Cache for getBatterInfo; null means the next read goes to the database again.
     */
    private DeviceBatterInfo batterInfo;
    private QvDeviceSmartSwitchInfo smartSwitchInfo;
    private QvAlarmConfig motionAlarmConfig;
    private QvAlarmConfig humanDetectionAlarmConfig;
    //本地
    private String lanModeId;
    //布防状态
    private long alarmState;
    private int port;
    private int fps;
    private String mask;
    private String gateWay;

    //是否已读
    private int isRead = -1;
    //开关状态
    private boolean openStatus;
    private boolean summerTimeConfig;

    private Integer deviceBindState = null;
    //方案转换
    private String isSupportConfig = "false";
    //是否设置非鱼眼设备标识
    private boolean isSetNotFisheyeDevice = false;

    private String fisheyeDeviceModel = "";
    private Integer f1State = null;

    private String ipAddUid;
    private boolean currentNetworkWired;

    private int httpPort;
    private int httpsPort;
    private boolean isSupportDirectConn;

    //设备报警信息
    private DeviceAlarmState deviceAlarmState;

    //设备附加信息
    private String channelsInfo;
    private String attachmentShowInfo;

    //是否延长显示防护总开关
    private boolean alarmOpenSwitch;

    private String shareMode;

    //是否需要显示右箭头
    private boolean isShowRightArrow = false;

    private boolean isExpand;

    /**
     * Local attachment info, preferred by getUseDeviceAttachmentInfo; save does not write it, but
     * delete removes it.
     */
    private DeviceAttachmentInfo deviceAttachmentInfo;

    /**
     * volatile so a set or reset on one thread is seen by readers on another; methods that test it
     * and then use it copy it into a local first so both steps see the same object.
     */
    private volatile DeviceAttachmentInfo deviceServiceAttachmentInfo;

    public Device() {
    }

    /**
     * Copies only the identity, connection, sharing and flag fields assigned below; channels,
     * online state, status, ability, permission and battery objects keep their defaults. no is not
     * copied, so saving the copy finds its row again through the addType and cid lookup in save.
     * The string getters turn null into an empty string, so the copy holds an empty string where
     * the source held null, and both attachment info objects end up shared by source and copy.
     */
    public Device(Device device) {
        cid = device.getCid();
        devPassword = device.getDevPassword();
        addType = device.getAddType();
        devUserName = device.getDevUserName();
        streamPort = device.getStreamPort();
        deviceModel = device.getDeviceModel();
        deviceName = device.getDeviceName();
        transparentBaseData = device.getTransparentBaseData();
        defaultOutAuthCode = device.getDefaultOutAuthCode();
        accountId = device.getAccountId();
        permission = device.getPermission();
        weekdays = device.getWeekdays();
        periods = device.getPeriods();
        authCode = device.getAuthCode();
        userId = device.getUserId();
        devicePropertyStatus = device.getDevicePropertyStatus();
        deviceConfigState = device.getDeviceConfigState();
        deviceCategory = device.getDeviceCategory();
        httpPort = device.getHttpPort();
        httpsPort = device.getHttpsPort();
        isSupportDirectConn = device.isSupportDirectConn();
        deviceAttachmentInfo = device.getDeviceAttachmentInfo();
        deviceServiceAttachmentInfo = device.getDeviceServiceAttachmentInfo();
        shareMode = device.getShareMode();
        isSupportConfig = device.getIsSupportConfig();
        ipAddUid = device.getIpAddUid();
    }

    public Device(String deviceName, String cid) {
        this.deviceName = deviceName;
        this.cid = cid;
    }

    public Device(QvDevice qvDevice) {
        // With a null argument the object keeps its field defaults, including addType
        // DEVICE_ADD_TYPE_UNKNOWN and an empty channel list.
        if (qvDevice == null) return;
        isSupportConfig = qvDevice.getIsSupportConfig();
        ipAddUid = qvDevice.getIpAddUid();
        this.cid = qvDevice.getUmid();
        this.deviceName = qvDevice.getDevName();
        this.devPassword = qvDevice.getPassword();
        this.authCode = qvDevice.getAuthCode();
        this.transparentBaseData = qvDevice.getTransparentBasedata();
        this.defaultOutAuthCode = qvDevice.getDefaultOutAuthcode();
        this.isDefaultOutAuthCode = qvDevice.getIsDefaultOutAuthcode();
        this.shareNum = qvDevice.getShareNum();
        this.shareLimits = qvDevice.getShareLimits();
        this.accountId = qvDevice.getAccountId();
        this.memoName = qvDevice.getMemoName();
        this.shareStatus = qvDevice.getShareState();
        this.permission = qvDevice.getPowers();
        this.periods = qvDevice.getPeriods();
        this.weekdays = qvDevice.getWeekdays();
        this.deviceModel = qvDevice.getDeviceModel();

        this.deviceType = qvDevice.getModel();
        // Counts below 1 become 1: a reported 0 gives channelNum 1, which the fallback loop
        // further down turns into one Channel numbered 1.
        this.channelNum = Math.max(qvDevice.getChannelNum(), 1);
        this.cloudType = qvDevice.getCloudType();
        isSupportConfig = qvDevice.getIsSupportConfig();
        // Only HS-cloud devices take the user name from the QvDevice here; the others keep the
        // default unless the local-mode branch below overwrites it.
        if (qvDevice.isHsDevice()) {
            this.devUserName = qvDevice.getUsername();
        }
        deviceCategory = qvDevice.getDeviceCategory();
        // Local-mode devices become IP-add devices with their own address, ports and user name.
        // All others take the current mode from AppVariate.getAuthMode, so the same QvDevice can
        // get a different addType depending on that global value at construction time.
        if (qvDevice.isLocalMode()) {
            this.addType = DEVICE_ADD_TYPE_IP_ADD;
            this.ip = qvDevice.getIp();
            this.streamPort = qvDevice.getPort();
            this.cgiPort = qvDevice.getCgiPort();
            this.devUserName = qvDevice.getUsername();
        } else {
            this.addType = AppVariate.getAuthMode();
        }
        this.httpPort = qvDevice.getHttpPort();
        this.httpsPort = qvDevice.getHttpsPort();
        this.isSupportDirectConn = qvDevice.isDerectMode();
        // devicePropertyStatus starts null, so the first setProperty creates it at 0; the device
        // counts as bound to the service exactly when the QvDevice carries a non-empty password.
        setProperty(PROPERTY_IS_FROM_SHARE, qvDevice.getFromShare() == DEV_SOURCE_FROM_SHARE);
        setProperty(PROPERTY_IS_BIND_TO_SERVICE, !TextUtils.isEmpty(qvDevice.getPassword()));
        // An unknown model is filled in on the QvDevice by QvDeviceHelper and then read back from
        // it, so the helper call has to come before the copy.
        if (this.deviceModel == DEVICE_MODEL_UNKNOWN) {
            QvDeviceHelper.getInstance().setDeviceModelInfo(qvDevice);
            this.deviceModel = qvDevice.getDeviceModel();
        }
        this.shareMode = qvDevice.getShareMode();
        // Channels supplied by the QvDevice take priority, and each one then gets setDevice(this);
        // the generated channels below receive this device through their constructor instead.
        // Without a list, channels 1 to channelNum are generated, e.g. channelNum 4 yields
        // channels 1, 2, 3 and 4.
        if (qvDevice.getChannelList() != null && qvDevice.getChannelList().size() > 0) {
            for (QvDevice.Channel qvChannel : qvDevice.getChannelList()) {
                Channel channel = new Channel(qvDevice, qvChannel);
                channel.setDevice(this);
                getChannelList().add(channel);
            }
        } else {
            for (int i = 1; i <= channelNum; i++) {
                Channel channel = new Channel(this, i);
                getChannelList().add(channel);
            }
        }
        // The incoming attachment info is wrapped with a reference to this device and stored as
        // deviceServiceAttachmentInfo, which save later writes once the device has an id.
        if (qvDevice.getQvDeviceAttachmentInfo() != null) {
            QvDeviceAttachmentInfo qvDeviceAttachmentInfo = qvDevice.getQvDeviceAttachmentInfo();
            setDeviceServiceAttachmentInfo(new DeviceAttachmentInfo(qvDeviceAttachmentInfo, this));
        }
    }

    /**
     * Returns false for any index while no property has been set.
     */
    private boolean getProperty(int index) {
        if (devicePropertyStatus == null) {
            return false;
        }

        return DataUtil.getLongState(devicePropertyStatus, index);
    }

    private boolean getSwitchState(int index) {
        if (deviceSwitchState == null) {
            return false;
        }
        return DataUtil.getLongState(deviceSwitchState, index);
    }

    /**
     * Variant backed by QvDataUtil instead of DataUtil; only getPreviewStream calls it, passing
     * offset 3 and the value 2.
     */
    private int getSwitchState(int offset, int bit) {
        if (deviceSwitchState == null) {
            return 0;
        }
        return QvDataUtil.getLongState(deviceSwitchState, offset, bit);
    }

    /**
     * Creates the holder at 0 so the first write never meets null; the value returned by
     * DataUtil.setLongState replaces the stored one.
     */
    private void setProperty(int index, boolean setTrue) {

        if (devicePropertyStatus == null) {
            devicePropertyStatus = (long) 0;
        }

        devicePropertyStatus = DataUtil.setLongState(devicePropertyStatus, index, setTrue);
    }

    private void setSwitchState(int index, boolean setTrue) {

        if (deviceSwitchState == null) {
            deviceSwitchState = (long) 0;
        }

        deviceSwitchState = DataUtil.setLongState(deviceSwitchState, index, setTrue);
    }

    private void setSwitchState(int offset, int bit, int value) {

        if (deviceSwitchState == null) {
            deviceSwitchState = (long) 0;
        }

        deviceSwitchState = QvDataUtil.setLongState(deviceSwitchState, offset, bit, value);
    }

    /**
     * Removes the local and service attachment info before the device row itself; the results of
     * those two deletions are not checked, and channel rows are left to deleteChannelList.
     */
    @Override
    public boolean delete() {
        if (deviceAttachmentInfo != null) {
            deviceAttachmentInfo.delete();
        }
        if (deviceServiceAttachmentInfo != null) {
            deviceServiceAttachmentInfo.delete();
        }
        return super.delete();
    }

    @Override
    public boolean save() {
        // A fresh object with no id first looks for a stored device with the same addType and cid
        // and adopts its id, so the base save then works with that existing id.
        if (no == null) {
            // reuse the local id of an already stored device with the same key
            Device device = AppDatabase.getDevice(addType, getCid());
            if (device != null) {
                setNo(device.getNo());
            }
        }
        boolean isSaved = super.save();
        // The service attachment info is written only after the device itself saved and has an id;
        // the local deviceAttachmentInfo is not saved here.
        if (isSaved && no != null && deviceServiceAttachmentInfo != null) {
            deviceServiceAttachmentInfo.save();
        }
        return isSaved;
    }

    public boolean deleteChannelList() {
        if (getChannelList().size() <= 0) return true;
        boolean isDeleted = true;
        for (Channel channel : getChannelList()) {
            // delete() runs first and is combined afterwards so every channel is deleted even
            // after an earlier failure; with isDeleted first, && would short-circuit and skip the
            // rest. The list is cleared whatever the outcome, and an empty list counts as success.
            isDeleted = channel.delete() && isDeleted;
        }
        getChannelList().clear();
        return isDeleted;
    }

    /**
     * Loads the battery info by cid on first use and, when none is stored, creates a new one
     * tagged with the cid without saving it here; the result stays cached until resetBatterInfo or
     * setBatterInfo.
     */
    public DeviceBatterInfo getBatterInfo() {
        if (batterInfo == null) {
            batterInfo = AppDatabase.getBatterInfo(cid);
            if (batterInfo == null) {
                batterInfo = new DeviceBatterInfo();
                batterInfo.setUid(cid);
            }
        }
        return batterInfo;
    }

    public void setBatterInfo(DeviceBatterInfo batterInfo) {
        this.batterInfo = batterInfo;
    }

    public void resetBatterInfo() {
        // May leave the cache null, in which case the next getBatterInfo tries the database again
        // and falls back to a new object.
        batterInfo = AppDatabase.getBatterInfo(cid);
    }

    public Channel convertChannel(int channelNo) {
        // Builds a new Channel for the given number on each call; it is not added to the channel
        // list.
        return new Channel(this, channelNo);
    }

    /**
     * Builds a fresh sub channel named after this device plus a string resource, with type 0 and
     * sub type 7; nothing is stored or added to any list.
     */
    public SubChannel generateAlarmInSubChannel() {
        SubChannel subChannel = new SubChannel(this);
        subChannel.setName(deviceName + ":" + QvBaseApp.getInstance().getString(R.string.channel_type4));
        subChannel.setType(0);
        subChannel.setSubType(7);
        subChannel.setEnable(true);
        subChannel.setVisibility(true);
        subChannel.setSource(0);
        return subChannel;
    }

    /**
     * Builds a new channel with id 0 and code cctv_0 on each call, carrying the current device
     * password; it is not added to any list.
     */
    public SubChannel generateZeroSubChannel() {
        SubChannel subChannel = new SubChannel(this);
        subChannel.setCode("cctv_0");
        subChannel.setName(deviceName + ":zero");
        subChannel.setId(0);
        subChannel.setType(0);
        subChannel.setSubType(1);
        subChannel.setEnable(true);
        subChannel.setVisibility(true);
        subChannel.setSource(0);
        subChannel.setPassword(devPassword);
        subChannel.setTalkEnable(false);
        subChannel.setVideoEnable(true);
        subChannel.setCctvType(3);
        subChannel.setPreviewStream(1);
        return subChannel;
    }

    /**
     * Reverses the QvDevice constructor for connection fields only: local mode is set exactly for
     * IP-add devices, matching how that constructor maps local mode to DEVICE_ADD_TYPE_IP_ADD.
     * Name, cid and auth code are passed as stored and may be null, while user name, password,
     * model and transparent data go through getters that turn null into empty strings. Channels,
     * sharing state and attachment info are not carried over.
     */
    public QvDevice parseQvDevice() {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setDevName(this.deviceName);
        qvDevice.setUmid(this.cid);
        qvDevice.setUsername(this.getDevUserName());
        qvDevice.setPassword(this.getDevPassword());
        qvDevice.setIp(this.ip);
        qvDevice.setPort(this.streamPort);
        qvDevice.setCgiPort(this.cgiPort);
        qvDevice.setAuthCode(this.authCode);
        qvDevice.setLocalMode(this.isIpAdd());
        qvDevice.setCloudType(this.cloudType);
        qvDevice.setChannelNum(this.channelNum);
        qvDevice.setModel(this.getDeviceType());
        qvDevice.setTransparentBasedata(this.getTransparentBaseData());
        qvDevice.setHttpPort(this.httpPort);
        qvDevice.setHttpsPort(this.httpsPort);
        qvDevice.setDerectMode(this.isSupportDirectConn);
        return qvDevice;
    }

    public boolean isIpAdd() {
        return this.addType == DEVICE_ADD_TYPE_IP_ADD;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Counts LAN, LAN-add and service-bound devices; isIpOrBindToServer below adds IP-add devices
     * to the same test.
     */
    public boolean isBindDevice() {
        return isLocalMode() || isBingToSever() || isLanAddType();
    }

    public boolean isShareDevice() {
        return isFromShare();
    }

    public boolean isCurrentNetworkWired() {
        return currentNetworkWired;
    }

    /**
     * True for the default -1 and for 1; any other share status means not accepted.
     */
    public boolean isAcceptShare() {
        return getShareStatus() == -1 || getShareStatus() == 1;
    }

    /**
     * Devices not from share always pass; shared ones pass only when isAcceptShare does.
     */
    public boolean isBindOrAcceptShare() {
        return !isFromShare() || isAcceptShare();
    }

    /**
     * Each config accessor from here on reads or writes one index of deviceConfigState; the flags
     * hold only what was last stored on this object.
     */
    public boolean isLedLightEnable() {
        return getConfigState(CONFIG_ENABLE_LED_LIGHT);
    }

    public void setLedLightEnable(boolean led) {
        setConfigState(CONFIG_ENABLE_LED_LIGHT, led);
    }

    public boolean isScreenFlip() {
        return getConfigState(CONFIG_ENABLE_SCREEN_FLIP);
    }

    public void setScreenFlip(boolean screenFlip) {
        setConfigState(CONFIG_ENABLE_SCREEN_FLIP, screenFlip);
    }

    public boolean isVerticalShowType() {
        return getSwitchState(DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE);
    }

    public void setVerticalShowType(boolean verticalShowType) {
        setSwitchState(DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE, verticalShowType);
    }

    /**
     * Reads switch index 2: a set flag gives MODE_TALK_FULL_DUPLEX, a clear flag or a missing
     * switch state gives MODE_TALK_PUSH.
     */
    public int getTalkMode() {
        return getSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX) ? MODE_TALK_FULL_DUPLEX : MODE_TALK_PUSH;
    }

    /**
     * Only two values come back: 2 when the flag is set, else 1. setPlaybackStream(3) sets the
     * flag, so a later read returns 2, not 3.
     */
    public int getPlaybackStream() {
        return getSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM) ? 2 : 1;
    }

    public void setPlaybackStream(int playbackStream) {
        setSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM, playbackStream != 1);
    }

    /**
     * A stored 0, including the case where no switch state exists yet, reads as 2; so after
     * setPreviewStream(0) this still returns 2.
     */
    public int getPreviewStream() {
        int value = getSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2);
        return value != 0 ? value : 2;
    }

    /**
     * Drops the cached ability so the next getDeviceAbility rebuilds it from cid and
     * transparentBaseData.
     */
    public void resetAbilityInfo() {
        this.deviceAbility = null;
    }

    /**
     * Reads ability index 20 of deviceConfigState, the same long that holds the CONFIG_ENABLE_*
     * flags.
     */
    public boolean haveQueryConfigAbilityInfo() {
        return getConfigState(CONFIG_ABILITY_QUERY);
    }

    public void setPreviewStream(int previewStream) {
        setSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2, previewStream);
    }

    public void setTalkMode(int talkMode) {
        setSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX, talkMode == MODE_TALK_FULL_DUPLEX);
    }

    /**
     * Same test as isBindDevice plus IP-add devices.
     */
    public boolean isIpOrBindToServer() {
        return isLocalMode() || isBingToSever() || isLanAddType() || isIpAdd();
    }

    public boolean isMotionDetection() {
        return getConfigState(CONFIG_ENABLE_MOTION_DETECTION);
    }

    public void setMotionDetection(boolean motionDetection) {
        setConfigState(CONFIG_ENABLE_MOTION_DETECTION, motionDetection);
    }

    public boolean isMoveDetection() {
        return getConfigState(CONFIG_ENABLE_MOVE_DETECTION);
    }

    public void setMoveDetection(boolean moveDetection) {
        setConfigState(CONFIG_ENABLE_MOVE_DETECTION, moveDetection);
    }

    public boolean isCryDetection() {
        return getConfigState(CONFIG_ENABLE_CRY_DETECTION);
    }

    public void setCryDetection(boolean cryDetection) {
        setConfigState(CONFIG_ENABLE_CRY_DETECTION, cryDetection);
    }

    public boolean isHumanDetection() {
        return getConfigState(CONFIG_ENABLE_HUMAN_DETECTION);
    }

    public void setHumanDetection(boolean humanDetection) {
        setConfigState(CONFIG_ENABLE_HUMAN_DETECTION, humanDetection);
    }

    public boolean isHumanTrace() {
        return getConfigState(CONFIG_ENABLE_HUMAN_TRACE);
    }

    public void setHumanTrace(boolean humanTrace) {
        setConfigState(CONFIG_ENABLE_HUMAN_TRACE, humanTrace);
    }


    public boolean isSummerTime() {
        return getConfigState(CONFIG_ENABLE_SUMMERTIME);
    }

    public void setSummerTime(boolean summerTime) {
        setConfigState(CONFIG_ENABLE_SUMMERTIME, summerTime);
    }

    public boolean isVideoSwitch() {
        return getConfigState(CONFIG_ENABLE_VIDEO_SWITCH);
    }

    public void setVideoSwitch(boolean videoSwitch) {
        setConfigState(CONFIG_ENABLE_VIDEO_SWITCH, videoSwitch);
    }

    public boolean isNeedTimeSync() {
        return getConfigState(CONFIG_ENABLE_NEED_TIME_SYNC);
    }

    public void setNeedTimeSync(boolean needTimeSync) {
        setConfigState(CONFIG_ENABLE_NEED_TIME_SYNC, needTimeSync);
    }

    public boolean isDeviceSwitchStateBiologicalUnlock() {
        return getSwitchState(DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK);
    }

    public void setDeviceSwitchStateBiologicalUnlock(boolean biologicalUnlock) {
        setSwitchState(DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK, biologicalUnlock);
    }

    public boolean isDeviceSwitchStateNoPasswordUnlock() {
        return getSwitchState(DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK);
    }

    public void setDeviceSwitchStateNoPasswordUnlock(boolean noPasswordUnlock) {
        setSwitchState(DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK, noPasswordUnlock);
    }

    /**
     * True when either unlock flag, index 30 or 31 of deviceSwitchState, is set.
     */
    public boolean isQuickUnlock() {
        return isDeviceSwitchStateNoPasswordUnlock() || isDeviceSwitchStateBiologicalUnlock();
    }

    public boolean isLocalStorageEnable() {
        return getConfigState(CONFIG_ENABLE_LOCAL_STORAGE);
    }

    public void setLocalStorageEnable(boolean enable) {
        setConfigState(CONFIG_ENABLE_LOCAL_STORAGE, enable);
    }

    /**
     * Public, so code outside this class can address the same long directly, including the
     * CONFIG_ABILITY_* indices that have no dedicated accessor here.
     */
    public boolean getConfigState(int index) {

        return DataUtil.getLongState(deviceConfigState, index);
    }

    public void setConfigState(int index, boolean setTrue) {

        deviceConfigState = DataUtil.setLongState(deviceConfigState, index, setTrue);
    }

    public String getAttachmentShowInfo() {
        return channelsInfo;
    }

    public void setAttachmentShowInfo(String attachmentShowInfo) {
        this.channelsInfo = attachmentShowInfo;
    }

    public String getChannelsInfo() {
        return channelsInfo;
    }

    public void setChannelsInfo(String channelsInfo) {
        this.channelsInfo = channelsInfo;
    }

    public String getServiceAttachmentShowInfo() {
        return attachmentShowInfo;
    }

    public void setServiceAttachmentShowInfo(String serviceAttachmentShowInfo) {
        this.attachmentShowInfo = serviceAttachmentShowInfo;
    }

    /**
     * With the local attachment info cleared, getUseDeviceAttachmentInfo falls back to the service
     * one.
     */
    public void resetDeviceAttachmentInfo() {
        deviceAttachmentInfo = null;
    }

    /**
     * After this, getSubChannelList returns an empty list and getDeviceCameraNum and
     * getDeviceCctvNum return their defaults 1 and 0.
     */
    public void resetServiceDeviceAttachmentInfo() {
        deviceServiceAttachmentInfo = null;
    }

    /**
     * Category 5 or 11; a null category is never XVR. Category 11 also satisfies isNvrDevice, so
     * such a device passes both tests.
     */
    public boolean isXvrDevice() {
        return this.deviceCategory != null && (this.deviceCategory == 5 ||
                this.deviceCategory == 11);
    }

    /**
     * IOT here, and VDP below, exclude HS-cloud devices even when the model matches.
     */
    public boolean isIotDevice() {
        return deviceModel == DEVICE_MODEL_IOT && !isHsCloudDevice();
    }

    public boolean isVsuDevice() {
        return deviceModel == DEVICE_MODEL_VSU;
    }

    public boolean isNvrDevice() {
        // A device whose category was never set is no NVR, as in isXvrDevice.
        return getDeviceCategory() != null && getDeviceCategory() == 11;
    }

    public boolean isVdpDevice() {
        return deviceModel == DEVICE_MODEL_VDP && !isHsCloudDevice();
    }

    //分类接口,是否是IPC
    public boolean isIpcForCategory() {
        // Categories 6 through 10 inclusive; a null category is never IPC.
        return getDeviceCategory() != null && (getDeviceCategory() == 6 ||
                getDeviceCategory() == 7 ||
                getDeviceCategory() == 8 ||
                getDeviceCategory() == 9 ||
                getDeviceCategory() == 10);
    }

    public boolean isIpcDevice() {
        // A VSU model with a channel count of 1 counts as IPC even without a category;
        // getChannelNum can return the sub-channel count for shared devices, which changes this
        // result.
        return (getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() == 1) || isIpcForCategory();
    }

    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        // && binds tighter than ||, so a VDP device gives true without the attachment check; for
        // IPC, IOT or fisheye devices the result is true only when the ability lacks attachment
        // info support.
        return (isIpcDevice() || isIotDevice() || isFishDevice()) && !getDeviceAbility().isSupportAttachmentInfo() || isVdpDevice();
    }

    public boolean isFishDevice() {
        // Needs both a VSU model with more than one channel and an IPC category: model VSU, 4
        // channels and category 7 gives true, and such a device also passes isIpcDevice through
        // its category.
        return (getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() > 1) && isIpcForCategory();
    }

    public boolean supportDownloadRemoteVideo() {
        // Non-VSU devices always return true; VSU devices depend on the ability flag.
        return getDeviceAbility().isSupportRecordDownload() || getDeviceModel() != DEVICE_MODEL_VSU;
    }

    public boolean isLtDevice() {
        return cloudType == CLOUD_TYPE_LT;
    }

    public boolean isHsCloudDevice() {
        return this.cloudType == CLOUD_TYPE_HS;
    }

    public boolean isBingToSever() {
        return getProperty(PROPERTY_IS_BIND_TO_SERVICE);
    }

    public void setBingToSever(boolean bindToSever) {
        setProperty(PROPERTY_IS_BIND_TO_SERVICE, bindToSever);
    }

    /**
     * 设备密码是否是默认APP授权码
     *
     * @return ture-是默认授权码
     */
    public boolean isDefaultAuthCode() {
        // Both sides go through QvEncrypt.EncodeDevicePassword and the check is a suffix match of
        // the encoded auth code against the encoded default, not plain equality; an empty default
        // or auth code gives false without encoding.
        if (TextUtils.isEmpty(defaultOutAuthCode) || TextUtils.isEmpty(authCode)) return false;
        return QvEncrypt.EncodeDevicePassword(defaultOutAuthCode).endsWith(QvEncrypt.EncodeDevicePassword(authCode));
    }

    public boolean isDefaultUnlockPassword() {
        // Same suffix test with the unlock password in place of the auth code.
        if (TextUtils.isEmpty(defaultOutAuthCode) || TextUtils.isEmpty(unlockPassword)) return false;
        return QvEncrypt.EncodeDevicePassword(defaultOutAuthCode).endsWith(QvEncrypt.EncodeDevicePassword(unlockPassword));
    }

    public Channel getOnlyChannel() {
        // Null for a device with no channels; otherwise the first entry, whatever its number.
        if (getChannelList().size() <= 0) return null;
        return getChannelList().get(0);
    }

    /**
     * @return ipAdd and cid contants _ ，need split and get RealCid
     */
    public String getShowCid() {
        // Only IP-add cids are cut, at the last underscore: a cid of a_b_2 gives a_b. Other add
        // types, or a cid without an underscore, come back unchanged.
        if (isIpAdd() && getCid().contains("_")) {
            return getCid().substring(0, getCid().lastIndexOf("_"));
        }
        return getCid();
    }

    public boolean isBatterDevice() {
        // Reading the battery ability makes getDeviceAbility build or refresh its cache.
        return getDeviceAbility().isSupportBatter();
    }

    public boolean isQvCloudDevice() {
        return cloudType == CLOUD_TYPE_QV;
    }

    public boolean isHaveServiceDeviceAttachment() {
        return getDeviceServiceAttachmentInfo() != null;
    }

    /**
     * 是否为单通道设备
     *
     * @return 单通道：true
     */
    public boolean isSingleChannelDevice() {
        // Order matters: for CLOUD_TYPE_QV an IOT model is single and category 11 or 5 is multi
        // whatever the channels say. Next, a service attachment list with at least one channel
        // decides by its size, and an empty one falls through. Last, either channelNum or the
        // channel list being 1 is enough, e.g. channelNum 4 with one Channel object still gives
        // true.
        if (isQvCloudDevice()) {
            if (this.deviceModel == DEVICE_MODEL_IOT) {
                return true;
            } else if (getDeviceCategory() != null && (getDeviceCategory() == 11 ||
                    getDeviceCategory() == 5)) {
                return false;
            }
        }
        // Read once into a local because the field is volatile and may be reset between the null
        // check and the size call.
        DeviceAttachmentInfo serviceAttachmentInfo = deviceServiceAttachmentInfo;
        if (serviceAttachmentInfo != null) {
            int deviceChannelNum = serviceAttachmentInfo.getChannelList().size();
            if (deviceChannelNum >= 1) {
                return deviceChannelNum == 1;
            }
        }
        return channelNum == 1 || getChannelList().size() == 1;
    }

    public boolean isQvSingleChannelDevice() {
        return !isHsCloudDevice() && isSingleChannelDevice();
    }

    public boolean isHaveMultiChannel() {
        // Either count above 1 is enough, so channelNum and the channel list do not have to agree.
        return getChannelList().size() > 1 || getChannelNum() > 1;
    }

    public boolean isSubShareDevice() {
        // Needs a device from share whose share mode is exactly subdev; that result also routes
        // resetDevicePermissionInfo to the sub channels.
        return isShareDevice() && "subdev".equals(getShareMode());
    }

    public DeviceAttachmentInfo getUseDeviceAttachmentInfo() {
        // Prefers the local attachment info and falls back to the service one;
        // getDeviceAttachmentInfoServerFirst below uses the opposite order. Both return null when
        // neither is set.
        DeviceAttachmentInfo attachmentInfo = deviceAttachmentInfo;
        if (attachmentInfo == null) {
            LogUtil.i("deviceAttachmentInfo is null, use service");
            attachmentInfo = deviceServiceAttachmentInfo;
        }
        return attachmentInfo;
    }

    public DeviceAttachmentInfo getDeviceAttachmentInfoServerFirst() {
        DeviceAttachmentInfo attachmentInfo = deviceServiceAttachmentInfo;
        if (attachmentInfo == null) {
            attachmentInfo = deviceAttachmentInfo;
        }
        return attachmentInfo;
    }

    public boolean isSupportSmartSwitch() {
        // True when any sub device in the preferred attachment info has type 4 and sub type 0; no
        // attachment info at all gives false.
        DeviceAttachmentInfo attachmentInfo = getUseDeviceAttachmentInfo();
        if (attachmentInfo == null) return false;
        List<SubDevice> subDevices = attachmentInfo.getSubDeviceList();

        for (SubDevice subDevice : subDevices) {
            if (subDevice.getType() == 4
                    && subDevice.getSubType() == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isF1Enable() {
        // Same search as isSupportSmartSwitch but requires sub type 1 and an enabled sub device.
        DeviceAttachmentInfo attachmentInfo = getUseDeviceAttachmentInfo();
        if (attachmentInfo == null) return false;
        List<SubDevice> subDevices = attachmentInfo.getSubDeviceList();

        for (SubDevice subDevice : subDevices) {
            if (subDevice.getType() == 4
                    && subDevice.getSubType() == 1
                    && subDevice.isEnable()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSupportAlarm() {
        // IP-add devices never support alarms, and HS-cloud devices lose support while AppVariate
        // reports no-login mode.
        return !(AppVariate.isNoLoginMode() && isHsCloudDevice()) &&
                !isIpAdd();
    }

    public boolean isShowDeviceAttachmentAble() {
        // Needs all three: a bound or IP-add device, a service attachment info, and that info
        // reporting a modifiable device.
        return this.isIpOrBindToServer() && getDeviceServiceAttachmentInfo() != null &&
                getDeviceServiceAttachmentInfo().isHaveModifyDevice();
    }

    public DeviceAttachmentInfo getDeviceServiceAttachmentInfo() {
        return deviceServiceAttachmentInfo;
    }

    public void setDeviceServiceAttachmentInfo(DeviceAttachmentInfo deviceServiceAttachmentInfo) {
        this.deviceServiceAttachmentInfo = deviceServiceAttachmentInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches on cid, addType and device name. getCid and getDeviceName never return null, so
        // no null check is needed, but a renamed device no longer equals its earlier copy, while
        // getKey ignores the name.
        if (obj instanceof Device) {
            Device device = (Device) obj;
            return getCid().equals(device.getCid()) && addType == device.getAddType()
                    && getDeviceName().equals(device.getDeviceName());
        }
        return false;
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public String getCid() {
        // Stores the empty string back into the field, so toString afterwards shows cid='' rather
        // than null.
        if (cid == null) {
            cid = "";
        }
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDeviceName() {
        // Unlike getCid, returns an empty string without storing it.
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        if (deviceType == null) {
            deviceType = "";
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTransparentBaseData() {
        if (transparentBaseData == null) {
            transparentBaseData = "";
        }
        return transparentBaseData;
    }

    public void setTransparentBaseData(String transparentBaseData) {
        this.transparentBaseData = transparentBaseData;
    }

    public String getDefaultOutAuthCode() {
        if (defaultOutAuthCode == null) {
            defaultOutAuthCode = "";
        }
        return defaultOutAuthCode;
    }

    public void setDefaultOutAuthCode(String defaultOutAuthCode) {
        this.defaultOutAuthCode = defaultOutAuthCode;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getAuthCode() {
        if (authCode == null) {
            authCode = "";
        }
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUnlockPassword() {
        return unlockPassword;
    }

    public void setUnlockPassword(String unlockPassword) {
        this.unlockPassword = unlockPassword;
    }

    public String getScreenInfo() {
        return screenInfo;
    }

    public void setScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;
    }

    public String getScreenPlaybackInfo() {
        return screenPlaybackInfo;
    }

    public void setScreenPlaybackInfo(String screenPlaybackInfo) {
        this.screenPlaybackInfo = screenPlaybackInfo;
    }

    /**
     * Null when never set; the category tests in this class each check for null before comparing.
     */
    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getPermission() {
        if (permission == null) {
            permission = "";
        }
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getUserId() {
        if (userId == null) {
            userId = "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getDevicePropertyStatus() {
        return devicePropertyStatus;
    }

    public void setDevicePropertyStatus(Long devicePropertyStatus) {
        // Replaces the whole flag set at once, so from-share and bound-to-service change together.
        this.devicePropertyStatus = devicePropertyStatus;
    }

    public long getDeviceConfigState() {
        return deviceConfigState;
    }

    /**
     * Replaces every config flag and ability index in one step.
     */
    public void setDeviceConfigState(long deviceConfigState) {
        this.deviceConfigState = deviceConfigState;
    }

    public Long getDeviceSwitchState() {
        return deviceSwitchState;
    }

    /**
     * Replaces all switch flags and the preview stream field together.
     */
    public void setDeviceSwitchState(Long deviceSwitchState) {
        this.deviceSwitchState = deviceSwitchState;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getWeekdays() {
        if (weekdays == null) {
            weekdays = "";
        }
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getPeriods() {
        if (periods == null) {
            periods = "";
        }
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public boolean isLanOnline() {
        // Passes the raw status, which is still null before setStatus is first called, along with
        // the cloud type.
        return DeviceHelper.getInstance().checkLanOnline(status, getCloudType());
    }

    public String getIp() {
        if (ip == null) {
            ip = "";
        }
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDevUserName() {
        if (devUserName == null) {
            devUserName = "";
        }
        return devUserName;
    }

    public void setDevUserName(String devUserName) {
        this.devUserName = devUserName;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public String getDevPassword() {
        if (devPassword == null) {
            devPassword = "";
        }
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public boolean isFromShare() {
        return getProperty(PROPERTY_IS_FROM_SHARE);
    }

    /**
     * Changes isShareDevice and with it isSubShareDevice, getChannelNum and the permission source
     * used by the next DevicePermissionInfo build.
     */
    public void setFromShare(boolean fromShare) {
        setProperty(PROPERTY_IS_FROM_SHARE, fromShare);
    }

    @SdkStatus.DevOnlineState
    public int getDevOnlineState() {
        return devOnlineState;
    }

    public boolean isShowOnline() {
        // Compares the raw state with 1, unlike updateDevOnlineState, which filters before
        // storing.
        return devOnlineState == 1;
    }

    /**
     * Stores unconditionally, bypassing the filter in updateDevOnlineState.
     */
    public void setDevOnlineState(@SdkStatus.DevOnlineState int devOnlineState) {
        this.devOnlineState = devOnlineState;
    }

    /**
     * From -1 an update to 2 is stored; from 2 a later update to 3 is ignored, while an update to
     * 0 is stored.
     */
    public void updateDevOnlineState(@SdkStatus.DevOnlineState int devOnlineState) {
        // once a state is known, only states 0 and 1 may overwrite it
        if (this.devOnlineState == -1 || devOnlineState == 0 || devOnlineState == 1) {
            setDevOnlineState(devOnlineState);
        }
    }

    public int getIsDefaultOutAuthCode() {
        return isDefaultOutAuthCode;
    }

    public void setIsDefaultOutAuthCode(int isDefaultOutAuthCode) {
        this.isDefaultOutAuthCode = isDefaultOutAuthCode;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public void setShareLimits(int shareLimits) {
        this.shareLimits = shareLimits;
    }

    public String getAccountId() {
        if (accountId == null) {
            accountId = "";
        }
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getChannelNum() {
        // Three cases in order: a shared non-VDP device with sub share enabled in AppConfig and at
        // least one sub channel reports the sub-channel count; a VDP device reports its channel
        // list size; any other device reports the stored channelNum. A shared device whose service
        // attachment lists 3 channels returns 3 even if channelNum is 1.
        if (!isVdpDevice() && AppConfig.IS_SUPPORT_SUB_SHARE &&
                isShareDevice() && getSubChannelList().size() > 0) {
            return getSubChannelList().size();
        }
        if (isVdpDevice()) {
            return getChannelList().size();
        } else {
            return channelNum;
        }
    }

    /**
     * Stores the raw count; unlike the QvDevice constructor it does not raise values below 1.
     */
    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getMemoName() {
        if (memoName == null) {
            memoName = "";
        }
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public List<Channel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        // Existing channel rows are deleted only when the old list is non-empty and the new size
        // differs; a same-size replacement swaps the list without deleting the old rows.
        if (getChannelList().size() > 0) {
            if (getChannelList().size() != channelList.size()) {
                //跟新之前删除
                deleteChannelList();
            }
        }
        this.channelList = channelList;
    }

    public boolean isEncryptData() {
        return isEncryptData;
    }

    public void setEncryptData(boolean encryptData) {
        isEncryptData = encryptData;
    }

    /**
     * Built on first use from cid and transparentBaseData, then kept. Each call pushes a changed
     * non-empty transparentBaseData into the cached ability, but an empty one does not clear its
     * data; resetAbilityInfo forces a full rebuild.
     */
    public DeviceAbility getDeviceAbility() {
        if (deviceAbility == null) {
            QvDeviceAbility qvDeviceAbility = new QvDeviceAbility(cid, transparentBaseData);
            deviceAbility = new DeviceAbility(qvDeviceAbility);
        }
        if (!TextUtils.isEmpty(transparentBaseData) &&
                !transparentBaseData.equals(deviceAbility.getQvDeviceAbility().getData())) {
            deviceAbility.getQvDeviceAbility().setData(transparentBaseData);
        }
        return deviceAbility;
    }

    /**
     * An ability set here is still refreshed from transparentBaseData on the next
     * getDeviceAbility.
     */
    public void setDeviceAbility(DeviceAbility deviceAbility) {
        this.deviceAbility = deviceAbility;
    }

    public DevicePermissionInfo getDevicePermissionInfo() {
        // Shared devices are built from their stored permission string and every other device from
        // the fixed string 9999; the result is cached, so a later change to permission or share
        // state needs resetDevicePermissionInfo.
        if (devicePermissionInfo == null) {
            devicePermissionInfo = new DevicePermissionInfo(isShareDevice() ? permission : "9999");
        }
        return devicePermissionInfo;
    }

    public void setDevicePermissionInfo(DevicePermissionInfo devicePermissionInfo) {
        this.devicePermissionInfo = devicePermissionInfo;
    }

    public void resetDevicePermissionInfo() {
        // Sub-share devices reset each sub channel's own permission info and keep the device-level
        // cache; all other devices drop the cache so the next read rebuilds it.
        if (isSubShareDevice()) {
            for (SubChannel subChannel : getSubChannelList()) {
                if (subChannel != null) {
                    subChannel.resetSubDevicePermissionInfo();
                }
            }
        } else {
            devicePermissionInfo = null;
        }
    }

    public QvDeviceOnlineStatus getStatus() {
        return status;
    }

    public void setStatus(QvDeviceOnlineStatus status) {
        // Copies the value into showStatus only when it is 0 or more, so a negative report keeps
        // the last shown value while isP2pOnline reads the new raw one.
        this.status = status;
        if (status.getStatus() >= 0) {
            showStatus = status.getStatus();
        }
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getType() {
        if (type == null) {
            type = "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public int getCrySensitivity() {
        return crySensitivity;
    }

    public void setCrySensitivity(int crySensitivity) {
        this.crySensitivity = crySensitivity;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getCurrentVersionReleaseTime() {
        return currentVersionReleaseTime;
    }

    public void setCurrentVersionReleaseTime(String currentVersionReleaseTime) {
        this.currentVersionReleaseTime = currentVersionReleaseTime;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersionReleaseTime() {
        return latestVersionReleaseTime;
    }

    public void setLatestVersionReleaseTime(String latestVersionReleaseTime) {
        this.latestVersionReleaseTime = latestVersionReleaseTime;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSdCardState() {
        if (sdCardState == null) {
            sdCardState = "";
        }
        return sdCardState;
    }

    public void setSdCardState(String sdCardState) {
        this.sdCardState = sdCardState;
    }

    public int getTfCardId() {
        return tfCardId;
    }

    public void setTfCardId(int tfCardId) {
        this.tfCardId = tfCardId;
    }

    public int getVideoProgram() {
        return videoProgram;
    }

    public void setVideoProgram(int videoProgram) {
        this.videoProgram = videoProgram;
    }

    public List<QvDeviceVideoProgramInfo> getVideoProgramInfo() {
        return videoProgramInfo;
    }

    public void setVideoProgramInfo(List<QvDeviceVideoProgramInfo> videoProgramInfo) {
        this.videoProgramInfo = videoProgramInfo;
    }

    /**
     * Created empty on first read, while getVideoProgramInfo may return null.
     */
    public List<QvDeviceAlarmProgramInfo> getAlarmProgramInfo() {
        if (alarmProgramInfo == null) {
            alarmProgramInfo = new ArrayList<>();
        }
        return alarmProgramInfo;
    }

    public void setAlarmProgramInfo(List<QvDeviceAlarmProgramInfo> alarmProgramInfo) {
        this.alarmProgramInfo = alarmProgramInfo;
    }

    public String getSsid() {
        if (ssid == null) {
            ssid = "";
        }
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo networkConfigInfo) {
        this.networkConfigInfo = networkConfigInfo;
    }

    public int getInfraredLightMode() {
        return infraredLightMode;
    }

    public void setInfraredLightMode(int infraredLightMode) {
        this.infraredLightMode = infraredLightMode;
    }

    public boolean isConnectInner() {
        return isConnectInner;
    }

    public void setConnectInner(boolean connectInner) {
        isConnectInner = connectInner;
    }

    public QvDeviceSmartSwitchInfo getSmartSwitchInfo() {
        return smartSwitchInfo;
    }

    public void setSmartSwitchInfo(QvDeviceSmartSwitchInfo smartSwitchInfo) {
        this.smartSwitchInfo = smartSwitchInfo;
    }

    public QvAlarmConfig getMotionAlarmConfig() {
        return motionAlarmConfig;
    }

    public void setMotionAlarmConfig(QvAlarmConfig motionAlarmConfig) {
        this.motionAlarmConfig = motionAlarmConfig;
    }

    public QvAlarmConfig getHumanDetectionAlarmConfig() {
        return humanDetectionAlarmConfig;
    }

    public void setHumanDetectionAlarmConfig(QvAlarmConfig humanDetectionAlarmConfig) {
        this.humanDetectionAlarmConfig = humanDetectionAlarmConfig;
    }

    public DeviceAlarmState getDeviceAlarmState() {
        // Built once from the alarmState value current at the first call.
        if (deviceAlarmState == null) {
            deviceAlarmState = new DeviceAlarmState(this, alarmState);
        }
        return deviceAlarmState;
    }

    public void setDeviceAlarmState(DeviceAlarmState deviceAlarmState) {
        // Copies the incoming data into the held instance, creating it if needed, instead of
        // replacing it, so references handed out earlier see the change; alarmState is set to the
        // same data.
        this.getDeviceAlarmState().setData(deviceAlarmState.getData());
        this.setAlarmState(deviceAlarmState.getData());
    }

    public long getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(long alarmState) {
        this.alarmState = alarmState;
    }

    @Override
    public String toString() {
        return "Device{" +
                "no=" + no +
                ", cid='" + cid + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", transparentBaseData='" + transparentBaseData + '\'' +
                ", defaultOutAuthCode='" + defaultOutAuthCode + '\'' +
                ", deviceModel=" + deviceModel +
                ", authCode='" + authCode + '\'' +
                ", unlockPassword='" + unlockPassword + '\'' +
                ", screenInfo='" + screenInfo + '\'' +
                ", screenPlaybackInfo='" + screenPlaybackInfo + '\'' +
                ", deviceAlarmState=" + deviceAlarmState +
                ", channelsInfo='" + channelsInfo + '\'' +
                ", attachmentShowInfo='" + attachmentShowInfo + '\'' +
                ", deviceCategory=" + deviceCategory +
                ", permission='" + permission + '\'' +
                ", cloudType=" + cloudType +
                ", userId='" + userId + '\'' +
                ", devicePropertyStatus=" + devicePropertyStatus +
                ", deviceConfigState=" + deviceConfigState +
                ", deviceSwitchState=" + deviceSwitchState +
                ", addType=" + addType +
                ", weekdays='" + weekdays + '\'' +
                ", periods='" + periods + '\'' +
                ", ip='" + ip + '\'' +
                ", devUserName='" + devUserName + '\'' +
                ", streamPort=" + streamPort +
                ", cgiPort=" + cgiPort +
                ", devPassword='" + devPassword + '\'' +
                ", devOnlineState=" + devOnlineState +
                ", isDefaultOutAuthCode=" + isDefaultOutAuthCode +
                ", shareNum=" + shareNum +
                ", shareLimits=" + shareLimits +
                ", accountId='" + accountId + '\'' +
                ", channelNum=" + channelNum +
                ", memoName='" + memoName + '\'' +
                ", shareStatus=" + shareStatus +
                ", channelList=" + channelList +
                ", isEncryptData=" + isEncryptData +
                ", deviceAbility=" + deviceAbility +
                ", devicePermissionInfo=" + devicePermissionInfo +
                ", status=" + status +
                ", showStatus=" + showStatus +
                ", type='" + type + '\'' +
                ", motionDetectionSensitivity=" + motionDetectionSensitivity +
                ", motionDetectionRange='" + motionDetectionRange + '\'' +
                ", crySensitivity=" + crySensitivity +
                ", mac='" + mac + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", currentVersionReleaseTime='" + currentVersionReleaseTime + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", latestVersionReleaseTime='" + latestVersionReleaseTime + '\'' +
                ", upgradeStatus=" + upgradeStatus +
                ", timeZone='" + timeZone + '\'' +
                ", sdCardState='" + sdCardState + '\'' +
                ", tfCardId=" + tfCardId +
                ", videoProgram=" + videoProgram +
                ", videoProgramInfo=" + videoProgramInfo +
                ", alarmProgramInfo=" + alarmProgramInfo +
                ", ssid='" + ssid + '\'' +
                ", rssi=" + rssi +
                ", networkConfigInfo=" + networkConfigInfo +
                ", infraredLightMode=" + infraredLightMode +
                ", isConnectInner=" + isConnectInner +
                ", batterInfo=" + batterInfo +
                ", smartSwitchInfo=" + smartSwitchInfo +
                ", lanModeId='" + lanModeId + '\'' +
                ", mask='" + mask + '\'' +
                ", gateWay='" + gateWay + '\'' +
                ", httpPort=" + httpPort +
                ", httpsPort=" + httpsPort +
                ", isSupportDirectConn=" + isSupportDirectConn +
                ", deviceAttachmentInfo=" + deviceAttachmentInfo +
                ", deviceServiceAttachmentInfo=" + deviceServiceAttachmentInfo +
                ", shareMode='" + shareMode + '\'' +
                '}';
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public boolean isSummerTimeConfig() {
        return summerTimeConfig;
    }

    public void setSummerTimeConfig(boolean summerTimeConfig) {
        this.summerTimeConfig = summerTimeConfig;
    }

    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    public boolean isP2pShowOnline() {
        // Checks showStatus against 3 and 4 through DataUtils, while isP2pOnline tests the raw
        // status for the same two values, so the two can differ after a negative status.
        return DataUtils.checkIntValue(this.showStatus, 3, 4);
    }

    public boolean isOnline() {
        // Online when the raw status is 3 or 4 or DeviceHelper reports the device reachable on the
        // LAN.
        return this.isP2pOnline() || this.isLanOnline();
    }

    public boolean isP2pOnline() {
        return status != null && (status.getStatus() == 3 || status.getStatus() == 4);
    }

    public boolean isShowOnlineVdp() {
        return this.isP2pShowOnline() || isLanOnline();
    }

    public String getIsSupportConfig() {
        return this.isSupportConfig;
    }

    public void setIsSupportConfig(String config) {
        this.isSupportConfig = config;
    }

    public boolean getNotFisheyeDevice() {
        return isSetNotFisheyeDevice;
    }

    public void setNotFisheyeDevice(boolean notFisheyeDevice) {
        isSetNotFisheyeDevice = notFisheyeDevice;
    }

    public String getFisheyeDeviceModel() {
        return fisheyeDeviceModel;
    }

    public void setFisheyeDeviceModel(String fisheyeDeviceModel) {
        this.fisheyeDeviceModel = fisheyeDeviceModel;
    }

    public Integer getF1State() {
        return f1State;
    }

    public void setF1State(int f1State) {
        this.f1State = f1State;
    }

    public String getLanModeId() {
        return lanModeId;
    }

    public void setLanModeId(String lanModeId) {
        this.lanModeId = lanModeId;
    }

    public boolean isLanAddType() {
        return addType == DEVICE_ADD_TYPE_LAN_ADD;
    }

    public boolean isLanConnect() {
        // Unlike isBindDevice, a device bound only to the service does not count here.
        return isLocalMode() || isLanAddType() || addType == DEVICE_ADD_TYPE_IP_ADD;
    }

    public boolean isLocalMode() {
        return addType == DEVICE_ADD_TYPE_LAN;
    }

    public int getCurrentChannel() {
        // This and getCurrentShowChannel both read the number of the first channel, so the channel
        // list must not be empty.
        return getChannelList().get(0).getChannelNo();
    }

    public int getCurrentShowChannel() {
        return getChannelList().get(0).getChannelNo();
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getDeviceCameraNum() {
        // Falls back to 1 camera here and 0 CCTV channels below when there is no service
        // attachment info.
        return getDeviceServiceAttachmentInfo() != null ?
                getDeviceServiceAttachmentInfo().getDeviceCameraNum() : 1;
    }

    public int getDeviceCctvNum() {
        return getDeviceServiceAttachmentInfo() != null ?
                getDeviceServiceAttachmentInfo().getDeviceCctvNum() : 0;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public void setCurrentNetworkWired(boolean currentNetworkWired) {
        this.currentNetworkWired = currentNetworkWired;
    }

    public List<SubChannel> getSubChannelList() {
        // A fresh empty list when no service attachment info exists, so items added to it are not
        // kept; otherwise the attachment's own list.
        if (getDeviceServiceAttachmentInfo() == null) {
            return new ArrayList<>();
        } else {
            return getDeviceServiceAttachmentInfo().getChannelList();
        }
    }

    public String getKey() {
        // Joins addType and cid with an underscore, e.g. add type 5 with cid abc gives 5_abc; the
        // same pair keys the database lookup in save.
        return addType + "_" + getCid();
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public boolean getCategoryImageResNotYrtQuery() {
        // True for the states 1, -1 and -2; every other state gives false.
        return devOnlineState == 1 ||
                devOnlineState == -1 ||
                devOnlineState == -2;
    }

    public DeviceAttachmentInfo getDeviceAttachmentInfo() {
        return deviceAttachmentInfo;
    }

    /**
     * The local attachment info takes priority in getUseDeviceAttachmentInfo and so decides
     * isSupportSmartSwitch and isF1Enable.
     */
    public void setDeviceAttachmentInfo(DeviceAttachmentInfo deviceAttachmentInfo) {
        this.deviceAttachmentInfo = deviceAttachmentInfo;
    }

    public boolean isSupportDirectConn() {
        return isSupportDirectConn;
    }

    public void setSupportDirectConn(boolean supportDirectConn) {
        isSupportDirectConn = supportDirectConn;
    }

    public void setAlarmOpenSwitch(boolean alarmOpenSwitch) {
        this.alarmOpenSwitch = alarmOpenSwitch;
    }

    public boolean isAlarmOpenSwitch() {
        return this.alarmOpenSwitch;
    }

    public boolean isShowRightArrow() {
        return isShowRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.isShowRightArrow = showRightArrow;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public String getShareMode() {
        return shareMode;
    }

    /**
     * Empty annotation type nested in Device; nothing in this class applies it.
     */
    public @interface DevSource {}
}
