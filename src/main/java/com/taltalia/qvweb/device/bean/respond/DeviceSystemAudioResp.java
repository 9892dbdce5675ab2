package com.taltalia.qvweb.device.bean.respond;

/** Device data as the device layer passes it on. */
public class DeviceSystemAudioResp {
}
