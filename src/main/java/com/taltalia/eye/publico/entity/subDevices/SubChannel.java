/*
 * Models one camera channel under a parent Device, storing persisted fields in the inherited
 * SubDeviceBean and keeping playback state, stream choices and alarm-control states only in
 * memory. Talk and video flags share the bean's deviceSwitchState through index constants, while
 * the CCTV type and transparent base data reuse the generic intArg1 and stringArg1 slots.
 * Constructors built from server attachment info also wrap the channel's locks and smart lights as
 * child sub-devices. Stream types are copied from the parent device on save or setDeviceInfo, and
 * isEqualConnParams compares those settings against a running QvPlayerCore.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.ChanAbility;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubChannel extends SubDevice{
	/**
	 * Index of the talk flag in the bean's deviceSwitchState, read and written through
	 * getSwitchState and setSwitchState; ENABLE_VIDEO is the index used for video.
	 */
	private static final int ENABLE_TALK = 0;
	private static final int ENABLE_VIDEO = 1;

	public static final int TYPE_CAM = 0;
	public static final int TYPE_CCTV = 1;
	public static final int TYPE_IPG = 2;
	public static final int TYPE_MANAGE = 3;
	public static final int TYPE_EP = 4;
	public static final int TYPE_IOT = 5;//物联网
	public static final int TYPE_TELEPHONE = 6;//telephone
	public static final int TYPE_ALARM_IN = 7; // 报警输入
	public static final int TYPE_ICAM = 8; // ICAM
	public static final int TYPE_ICCTV = 9; //ICCTV

	public static final int CCTV_TYPE_DIGITAL = 0;//0.数字型CCTV
	public static final int CCTV_TYPE_ANALOG = 1;//1.模拟型CCTV
	public static final int CCTV_TYPE_WIRELESS = 2;//2.无线型CCTV
	/**
	 * Stored through setCctvType in intArg1; isZeroChannel tests for this value.
	 */
	public static final int CCTV_TYPE_ZERO = 3; //0 通道

	private boolean isSelect;//是否被选

	@SdkStatus.StreamType
	private int previewStream = 2;//预览码流
	@SdkStatus.StreamType
	private int playbackStream = 1;//回放码流

	private boolean openStatus;//预览是否开启成功，默认false
	private boolean isStop = false;//停止播放标志
	private boolean isPause = false;//暂停播放标识

	// 设备能力集
	private ChanAbility chanAbility;
	/**
	 * Parsed lazily from the bean's ability string by getChannelAbility and then cached.
	 */
	private QvChannelAbility channelAbility;

	/**
	 * Both start at -1 until a caller stores a player state.
	 */
	private int playerStateConnecting = -1;
	private int playerStatePlaying = -1;

	private int sirenState = 3;//报警时发送命令状态，默认逻辑0,可控1,不可用3.
	private int redAndBuleLightState = 3;//报警时发送命令状态，默认逻辑0,可控1,不可用3.
	private int fillLightMode = 3;//灯

	/**
	 * Null when built without server attachment info or when the server sent no list; the lock
	 * checks treat null as having no locks.
	 */
	private List<SubLock> subLockList;
	private List<SubSmartLight> subSmartLightList;
	public boolean isFishEyeEnable = true;

	/**
	 * Uses the default bean from SubDevice and sets only the parent device, so uid and the other
	 * bean fields stay unset until assigned.
	 */
	public SubChannel(Device device) {
		setDevice(device);
	}

	public SubChannel(SubDeviceBean bean) {
		super(bean);
	}

	/**
	 * The super constructor resolves the parent Device from DeviceManager by uid; child locks and
	 * lights receive the same uid and source, so they resolve the same parent.
	 */
	public SubChannel(String uid, int source, QvDeviceAttachmentInfo.Channel channel) {
		super(uid, source, channel);
		setTalkEnable(channel.isTalkEnable());
		setVideoEnable(channel.isVideo());
		setCctvType(channel.getCctvType());
		setSubChannelTransparentBasedata(channel.getSubChannelTransparentBasedata());
		if (channel.getLockList() != null) {
			subLockList = new ArrayList<>(channel.getLockList().size());
			for (QvDeviceAttachmentInfo.Lock lock : channel.getLockList()) {
				subLockList.add(new SubLock(uid, source, lock));
			}
		}
		if (channel.getLightList() != null) {
			subSmartLightList = new ArrayList<>(channel.getLightList().size());
			for (QvDeviceAttachmentInfo.SmartLight light : channel.getLightList()) {
				subSmartLightList.add(new SubSmartLight(uid, source, light));
			}
		}
	}

	/**
	 * Passes the Device itself to the child locks and lights, so the given Device becomes their
	 * parent; transparent base data is not copied in this form.
	 */
	public SubChannel(Device device, int source, QvDeviceAttachmentInfo.Channel channel) {
		super(device, source, channel);
		setTalkEnable(channel.isTalkEnable());
		setVideoEnable(channel.isVideo());
		setCctvType(channel.getCctvType());

		if (channel.getLockList() != null) {
			subLockList = new ArrayList<>(channel.getLockList().size());
			for (QvDeviceAttachmentInfo.Lock lock : channel.getLockList()) {
				subLockList.add(new SubLock(device, source, lock));
			}
		}
		if (channel.getLightList() != null) {
			subSmartLightList = new ArrayList<>(channel.getLightList().size());
			for (QvDeviceAttachmentInfo.SmartLight light : channel.getLightList()) {
				subSmartLightList.add(new SubSmartLight(device, source, light));
			}
		}
	}

	/**
	 * Does nothing without a parent device, leaving the current stream values in place.
	 */
	private void initStreamType() {
		if (getDevice() == null) {
			return;
		}
		setPreviewStream(getDevice().getPreviewStream());
		setPlaybackStream(getDevice().getPlaybackStream());
	}

	public ChannelCard convertChannelCard() {
		// Builds the card from the current name, cid, id, subtype, CCTV type and code; cid is
		// empty when no device is attached.
		ChannelCard card = new ChannelCard(getName(), getCid(), getId(), getSubType(), getCctvType(), getCode());
		return card;
	}

	/**
	 * Reads the parent device's share flag, so a device must be attached; shared channels return
	 * their own password, which is empty when none was set, and all others return the parent's
	 * password.
	 */
	public String getSubDevicePassword() {
		// 如果是分享的设备，优先使用分享的独立通道密钥
		if (getDevice().isSubShareDevice()) {
			return getPassword();
		}

		return getDevice().getDevPassword();
	}

	public boolean isEqualConnParams(QvPlayerCore core) {
		if (core == null) {
			return false;
		}

		// 远程连接时不比较密码
		return getCid().equals(core.getCid())
				&& getId() == core.getChannelNo()
				&& getPreviewStream() == core.getStream()
				&& (getSubDevicePassword().equals(core.getPassword()) || !"127.0.0.1".equals(core.getIp()));
	}

	@Override
	protected int getDeviceType() {
		return TYPE_CHANNEL;
	}

	public boolean isTalkEnable() {
		return getSwitchState(ENABLE_TALK);
	}

	public void setTalkEnable(boolean talkEnable) {
		setSwitchState(ENABLE_TALK, talkEnable);
	}

	public boolean isVideoEnable() {
		return getSwitchState(ENABLE_VIDEO);
	}

	public void setVideoEnable(boolean videoEnable) {
		setSwitchState(ENABLE_VIDEO, videoEnable);
	}

	public QvChannelAbility getChannelAbility() {
		// TextUtils.isEmpty covers both null and empty, so this returns null until an ability
		// string exists; once cached, later setAbility calls are not reflected unless
		// setChannelAbility(null) clears the cache.
		if (channelAbility == null && !TextUtils.isEmpty(getAbility())) {
			channelAbility = new QvChannelAbility(getAbility());
		}
		return channelAbility;
	}

	public void setChannelAbility(QvChannelAbility channelAbility) {
		this.channelAbility = channelAbility;
	}

	/**
	 * True if at least one wrapped lock is enabled; false for a null or empty list.
	 */
	public boolean isHaveEnableLock() {
		if (getSubLockList() == null) {
			return false;
		}

		for (SubLock lock : getSubLockList()) {
			if (lock.isEnable()) {
				return true;
			}
		}
		return false;
	}

	public boolean isLockEnable(int id) {
		if (getSubLockList() == null) {
			return false;
		}

		// Any enabled entry with the matching id is enough, so several locks sharing one id still
		// give a result.
		for (SubDevice lock : getSubLockList()) {
			if (lock.getId() == id && lock.isEnable()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean save() {
		// Refreshes the in-memory stream choices from the parent before the base class stamps the
		// device number and writes the bean.
		initStreamType();
		return super.save();
	}

	public void setDeviceInfo(@NonNull Device device) {
		setDevice(device);
		// Unlike initStreamType, this assigns the fields directly and needs a non-null device.
		this.previewStream = device.getPreviewStream();
		this.playbackStream = device.getPlaybackStream();
	}

	public void refreshServerParamInfo(@NonNull SubChannel subChannel) {
		// Only the name is taken from the server copy; every other field of this instance is kept.
		setName(subChannel.getName());
	}

	public String getSubChannelTransparentBasedata() {
		// The transparent base data lives in the generic stringArg1 slot, so any other write to
		// stringArg1 replaces it.
		return getStringArg1();
	}

	public void setSubChannelTransparentBasedata(String subChannelTransparentBasedata) {
		setStringArg1(subChannelTransparentBasedata);
	}

	public int getCctvType() {
		// The CCTV type lives in the generic intArg1 slot, so any other write to intArg1 replaces
		// it.
		return getIntArg1();
	}

	public void setCctvType(int cctvType) {
		setIntArg1(cctvType);
	}

	public boolean isLocalMode() {
		// This and the following delegations dereference the parent device and need one attached.
		return getDevice().isLocalMode();
	}

	public boolean isShowOnline() {
		return getDevice().isShowOnline();
	}

	public boolean isIotDevice() {
		return getDevice().isIotDevice();
	}

	public boolean isZeroChannel() {
		return getCctvType() == CCTV_TYPE_ZERO;
	}

	public boolean isHsCloudDevice() {
		return getDevice().isHsCloudDevice();
	}

	public QvDevice parseQvDevice() {
		return getDevice().parseQvDevice();
	}

	public ChanAbility getChanAbility() {
		// Never returns null: an empty ChanAbility is created on first access and kept.
		if (chanAbility == null) {
			chanAbility = new ChanAbility();
		}
		return chanAbility;
	}

	public void setChanAbility(ChanAbility chanAbility) {
		this.chanAbility = chanAbility;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SubChannel)) return false;
		if (!super.equals(o)) return false;
		SubChannel that = (SubChannel) o;
		// Extends the base bean equality with the child lists; List equality is element-wise and
		// order-sensitive, and a null list differs from an empty one.
		return Objects.equals(getSubLockList(), that.getSubLockList())
				&& Objects.equals(getSubSmartLightList(), that.getSubSmartLightList());
	}

	@Override
	public int hashCode() {
		// Hashes the same three parts that equals compares, keeping the two consistent.
		return Objects.hash(super.hashCode(), getSubLockList(), getSubSmartLightList());
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	@SdkStatus.StreamType
	public int getPlaybackStream() {
		return playbackStream;
	}

	@SdkStatus.StreamType
	public int getPreviewStream() {
		return previewStream;
	}

	public void setPlaybackStream(@SdkStatus.StreamType int playbackStream) {
		this.playbackStream = playbackStream;
	}

	public void setPreviewStream(@SdkStatus.StreamType int previewStream) {
		this.previewStream = previewStream;
	}

	public boolean isOpenStatus() {
		return openStatus;
	}

	public void setOpenStatus(boolean openStatus) {
		this.openStatus = openStatus;
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean stop) {
		isStop = stop;
	}

	public boolean isPause() {
		return isPause;
	}

	public void setPause(boolean pause) {
		isPause = pause;
	}

	public int getPlayerStateConnecting() {
		return playerStateConnecting;
	}

	public void setPlayerStateConnecting(int playerStateConnecting) {
		this.playerStateConnecting = playerStateConnecting;
	}

	public int getPlayerStatePlaying() {
		return playerStatePlaying;
	}

	public void setPlayerStatePlaying(int playerStatePlaying) {
		this.playerStatePlaying = playerStatePlaying;
	}

	public int getSirenState() {
		return sirenState;
	}

	public void setSirenState(int sirenState) {
		this.sirenState = sirenState;
	}

	public int getRedAndBuleLightState() {
		return redAndBuleLightState;
	}

	public void setRedAndBuleLightState(int redAndBuleLightState) {
		this.redAndBuleLightState = redAndBuleLightState;
	}

	public List<SubSmartLight> getSubSmartLightList() {
		return subSmartLightList;
	}

	public void setSubSmartLightList(List<SubSmartLight> subSmartLightList) {
		this.subSmartLightList = subSmartLightList;
	}

	public List<SubLock> getSubLockList() {
		return subLockList;
	}

	public void setSubLockList(List<SubLock> subLockList) {
		this.subLockList = subLockList;
	}

	public int getFillLightMode() {
		return fillLightMode;
	}

	public void setFillLightMode(int fillLightMode) {
		this.fillLightMode = fillLightMode;
	}
}
