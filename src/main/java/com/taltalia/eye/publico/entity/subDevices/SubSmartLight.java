/*
 * Wraps a smart-light attachment as a sub-device, built from either a bare uid or its owning
 * Device, and answers TYPE_SMART_LIGHT wherever SubDevice asks for its type.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

/** A SmartLight attached to a channel. */
public class SubSmartLight extends SubDevice {

	public SubSmartLight(String uid, int source, QvDeviceAttachmentInfo.SmartLight subDevice) {
		super(uid, source, subDevice);
	}

	public SubSmartLight(Device device, int source, QvDeviceAttachmentInfo.SmartLight subDevice) {
		super(device, source, subDevice);
	}

	@Override
	protected int getDeviceType() {
		return TYPE_SMART_LIGHT;
	}
}
