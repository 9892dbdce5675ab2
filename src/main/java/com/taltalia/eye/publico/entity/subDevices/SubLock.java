/*
 * Wraps a lock attachment as a sub-device, built from either a bare uid or its Device, and reports
 * TYPE_LOCK as its type to SubDevice.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

/** A Lock attached to a channel. */
public class SubLock extends SubDevice {

	public SubLock(String uid, int source, QvDeviceAttachmentInfo.Lock subDevice) {
		super(uid, source, subDevice);
	}

	public SubLock(Device device, int source, QvDeviceAttachmentInfo.Lock subDevice) {
		super(device, source, subDevice);
	}

	@Override
	protected int getDeviceType() {
		return TYPE_LOCK;
	}
}
