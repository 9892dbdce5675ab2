package com.taltalia.qvweb.device.bean.requset;

/** Device data as the device layer passes it on. */
public class DeviceUnBindRequest {
}
