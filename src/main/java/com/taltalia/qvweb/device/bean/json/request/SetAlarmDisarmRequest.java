package com.taltalia.qvweb.device.bean.json.request;

/** Device data as the device layer passes it on. */
public class SetAlarmDisarmRequest {
}
