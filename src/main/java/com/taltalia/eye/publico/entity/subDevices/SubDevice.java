/*
 * Base for the sub-devices of a Device, wrapping a SubDeviceBean that holds the persisted fields;
 * nearly every accessor reads or writes that bean directly. The parent Device, the password and
 * the cached permission info are kept only on this object, outside the bean. Subclasses report
 * their kind through getDeviceType, which toQvSubDevice uses when converting back to the server's
 * attachment type, and save stamps the parent's number into the bean before writing it. Equality
 * and hashing depend on the bean alone.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.Objects;

public abstract class SubDevice {

	public static final int TYPE_CHANNEL = 0;
	public static final int TYPE_LOCK = 1;
	public static final int TYPE_ELEVATOR = 2;
	public static final int TYPE_ALARM = 3;
	public static final int TYPE_SMART_SWITCH = 4;
	public static final int TYPE_SMART_LIGHT = 5;

	/**
	 * Holds the persisted fields; setBean can replace it, after which every accessor sees the new
	 * bean.
	 */
	protected SubDeviceBean bean;
	protected Device device;
	/**
	 * Cache filled by getSubDevicePermissionInfo for shared sub-devices and cleared by
	 * resetSubDevicePermissionInfo.
	 */
	protected DevicePermissionInfo subDevicePermissionInfo;
	protected String password;

	protected abstract int getDeviceType();

	/**
	 * Starts with an empty bean so the accessors work before any field is set.
	 */
	public SubDevice() {
		bean = new SubDeviceBean();
	}

	public SubDevice(SubDeviceBean bean) {
		this.bean = bean;
	}

	/**
	 * The given device stays the sub-device's own, even before DeviceManager holds it. A null
	 * visibility becomes false.
	 */
	public SubDevice(Device device, int source, QvDeviceAttachmentInfo.SubDevice subDevice) {
		// Delegating to this() creates the bean that the setters below write into.
		this();
		this.setUid(device.getCid());
		// Must come after setUid, whose DeviceManager lookup would otherwise replace this device.
		setDevice(device);
		setSource(source);
		this.setCode(subDevice.getCode());
		this.setParentCode(subDevice.getParentCode());
		this.setName(subDevice.getName());
		this.setId(subDevice.getId());
		this.setType(subDevice.getType());
		this.setSubType(subDevice.getSubType());
		this.setEnable(subDevice.isEnable());
		this.setVisibility(subDevice.getVisibility() == null ? false : subDevice.getVisibility());
		// Auth mode comes from the global AppVariate value at construction, not from the server
		// data.
		this.setAuthMode(AppVariate.getAuthMode());
		this.setPassword(subDevice.getPassword());
		this.setPowers(subDevice.getPowers());
		this.setPeriods(subDevice.getPeriods());
		this.setWeekdays(subDevice.getWeekdays());
	}

	/**
	 * Password, powers, periods and weekdays are not taken from the server data in this form; the
	 * parent Device is resolved by setUid through DeviceManager.
	 */
	public SubDevice(String uid, int source, QvDeviceAttachmentInfo.SubDevice subDevice) {
		this.bean = new SubDeviceBean();
		this.bean.setAuthMode(AppVariate.getAuthMode());
		this.setCode(subDevice.getCode());
		this.setParentCode(subDevice.getParentCode());
		this.setName(subDevice.getName());
		this.setId(subDevice.getId());
		this.setType(subDevice.getType());
		this.setSubType(subDevice.getSubType());
		this.setEnable(subDevice.isEnable());
		this.setVisibility(subDevice.getVisibility() == null ? false : subDevice.getVisibility());
		this.setAuthMode(AppVariate.getAuthMode());
		this.setUid(uid);
		this.setSource(source);
	}

	public QvDeviceAttachmentInfo.SubDevice toQvSubDevice() {
		// The anonymous subclass reports this object's getDeviceType as the sub-device kind, for
		// example TYPE_CHANNEL for a SubChannel.
		QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice() {
			@Override
			protected int getSubDeviceType() {
				return SubDevice.this.getDeviceType();
			}
		};
		subDevice.setCode(getCode());
		subDevice.setParentCode(getParentCode());
		subDevice.setName(getName());
		subDevice.setId(getId());
		subDevice.setSubType(getSubType());
		subDevice.setEnable(isEnable());
		subDevice.setVisibility(isVisibility());
		// getPassword turns a null password into an empty string, so the server object never
		// receives null here.
		subDevice.setPassword(getPassword());
		subDevice.setPowers(getPowers());
		subDevice.setPeriods(getPeriods());
		subDevice.setWeekdays(getWeekdays());
		return subDevice;
	}

	public boolean save() {
		// Without a parent, the bean keeps whatever device number it already had.
		if (device != null) {
			this.bean.setDeviceNo(device.getNo());
		}
		return bean.save();
	}

	public boolean update() {
		return bean.update();
	}
	public boolean delete() {
		return bean.delete();
	}

	public void setUid(String uid) {
		bean.setUid(uid);
		// Replaces any previously set device with whatever DeviceManager returns for this uid.
		setDevice(DeviceManager.getDevice(uid));
	}
	public String getUid() {
		return bean.getUid();
	}

	public void setSource(int source) {
		this.bean.setSource(source);
	}

	public int getSource() {
		return this.bean.getSource();
	}

	public void setCode(String code) {
		bean.setCode(code);
	}

	public String getCode() {
		return bean.getCode();
	}

	public void setParentCode(String parentCode) {
		bean.setParentCode(parentCode);
	}

	public String getParentCode() {
		return bean.getParentCode();
	}

	public boolean isRootDevice() {
		// Only the exact code root marks the root; the match is case-sensitive and a null code
		// gives false.
		return "root".equals(getCode());
	}

	public void setId(int id) {
		bean.setId(id);
	}

	public int getId() {
		return bean.getId();
	}

	public void setName(String name) {
		bean.setName(name);
	}

	public String getName() {
		return bean.getName();
	}

	public void setType(int type) {
		bean.setType(type);
	}

	public int getType() {
		return bean.getType();
	}

	public void setSubType(int type) {
		bean.setSubType(type);
	}

	public int getSubType() {
		return bean.getSubType();
	}

	public void setEnable(boolean enable) {
		bean.setEnable(enable);
	}

	public boolean isEnable() {
		return bean.isEnable();
	}

	public void setDoubleArg1(double doubleArg1) {
		bean.setDoubleArg1(doubleArg1);
	}

	public double getDoubleArg1() {
		return bean.getDoubleArg1();
	}

	public void setDoubleArg2(double doubleArg2) {
		bean.setDoubleArg2(doubleArg2);
	}

	public double getDoubleArg2() {
		return bean.getDoubleArg2();
	}

	public void setDoubleArg3(double doubleArg3) {
		bean.setDoubleArg3(doubleArg3);
	}

	public double getDoubleArg3() {
		return bean.getDoubleArg3();
	}

	public void setIntArg1(int intArg1) {
		bean.setIntArg1(intArg1);
	}

	public int getIntArg1() {
		return bean.getIntArg1();
	}

	public void setIntArg2(int intArg2) {
		bean.setIntArg2(intArg2);
	}

	public int getIntArg2() {
		return bean.getIntArg2();
	}

	public void setIntArg3(int intArg3) {
		bean.setIntArg3(intArg3);
	}

	public int getIntArg3() {
		return bean.getIntArg3();
	}

	public void setIntArg4(int intArg4) {
		bean.setIntArg4(intArg4);
	}

	public int getIntArg4() {
		return bean.getIntArg4();
	}

	public void setIntArg5(int intArg5) {
		bean.setIntArg5(intArg5);
	}

	public int getIntArg5() {
		return bean.getIntArg5();
	}

	public void setStringArg1(String stringArg1) {
		bean.setStringArg1(stringArg1);
	}

	public String getStringArg1() {
		return bean.getStringArg1();
	}

	public void setStringArg2(String stringArg2) {
		bean.setStringArg2(stringArg2);
	}

	public String getStringArg2() {
		return bean.getStringArg2();
	}

	public void setStringArg3(String stringArg3) {
		bean.setStringArg3(stringArg3);
	}

	public String getStringArg3() {
		return bean.getStringArg3();
	}

	public void setAbility(String ability) {
		bean.setAbility(ability);
	}

	public String getAbility() {
		return bean.getAbility();
	}

	// 是否可见
	public void setVisibility(boolean visibility) {
		bean.setVisibility(visibility);
	}

	public boolean isVisibility() {
		return bean.isVisibility();
	}

	public void setDeviceSwitchState(long deviceSwitchState) {
		bean.setDeviceSwitchState(deviceSwitchState);
	}

	public long getDeviceSwitchState() {
		return bean.getDeviceSwitchState();
	}

	protected boolean getSwitchState(int index) {
		// Reads one flag from the packed deviceSwitchState; subclasses choose the index, as
		// SubChannel does with its talk and video constants.
		return QvDataUtil.getLongState(getDeviceSwitchState(), index);
	}

	protected void setSwitchState(int index, boolean state) {
		// Computes the new value from the current deviceSwitchState and stores it back in the
		// bean.
		setDeviceSwitchState(QvDataUtil.setLongState(getDeviceSwitchState(), index, state));
	}

	public void setAuthMode(int authMode) {
		bean.setAuthMode(authMode);
	}

	public int getAuthMode() {
		return bean.getAuthMode();
	}

	public String getPassword() {
		// Lazily replaces null with an empty string, so later reads of the field also see it as
		// empty.
		if (password == null) {
			password = "";
		}
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public DevicePermissionInfo getSubDevicePermissionInfo() {
		// With no parent, a new DevicePermissionInfo built from the fixed code is returned on
		// every call and not cached.
		if (device == null) {
			return new DevicePermissionInfo("9999");
		}

		// Shared sub-devices use their own powers string, parsed once; after setPowers or
		// setShareConfigParam, call resetSubDevicePermissionInfo or the old cache stays in effect.
		// All other sub-devices use the parent's permission info.
		if (device.isSubShareDevice()) {
			if (subDevicePermissionInfo == null) {
				subDevicePermissionInfo = new DevicePermissionInfo(getPowers());
			}
			return subDevicePermissionInfo;
		}
		return device.getDevicePermissionInfo();
	}

	public void resetSubDevicePermissionInfo() {
		subDevicePermissionInfo = null;
	}

	public void setPowers(String powers) {
		bean.setPowers(powers);
	}

	public String getPowers() {
		return bean.getPowers();
	}

	public void setPeriods(String periods) {
		bean.setPeriods(periods);
	}

	public String getPeriods() {
		return bean.getPeriods();
	}

	public void setWeekdays(String weekdays) {
		bean.setWeekdays(weekdays);
	}

	public String getWeekdays() {
		return bean.getWeekdays();
	}

	public void setShareConfigParam(ShareConfigParam param) {
		// A null param is ignored and leaves the current powers, periods and weekdays unchanged.
		if (param == null) {
			return;
		}
		setPowers(param.getPowers());
		setPeriods(param.getPeriods());
		setWeekdays(param.getWeekdays());
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public String getCid() {
		// Taken from the parent device, not from the bean's uid; empty when no device is attached.
		return device == null ? "" : device.getCid();
	}

	public String getKey() {
		// Joins the parent key with source, type, subType and code using underscores, so key K,
		// source 1, type 0, subType 2 and code c1 give K_1_0_2_c1; empty with no parent.
		return device == null ? "" : device.getKey() + "_" + getSource() + "_" + getType() + "_" + getSubType() + "_" + getCode();
	}

	public void setBean(SubDeviceBean bean) {
		this.bean = bean;
	}

	public SubDeviceBean getBean() {
		return bean;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SubDevice)) return false;
		SubDevice subDevice = (SubDevice) o;
		// Only the beans are compared; device, password and permission cache do not affect
		// equality, and hashCode below hashes the same bean.
		return Objects.equals(bean, subDevice.bean);
	}

	@Override
	public int hashCode() {
		return Objects.hash(bean);
	}
}
