package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

/** An alarm zone of a door station; its arming mode is kept in the bean's first int slot. */
public class SubAlarm extends SubDevice {

	public SubAlarm(Device device, int source, QvDeviceAttachmentInfo.SubDevice subDevice) {
		super(device, source, subDevice);
	}

	public int getMode() {
		return getIntArg1();
	}

	public void setMode(int mode) {
		setIntArg1(mode);
	}

	@Override
	protected int getDeviceType() {
		return TYPE_ALARM;
	}
}
