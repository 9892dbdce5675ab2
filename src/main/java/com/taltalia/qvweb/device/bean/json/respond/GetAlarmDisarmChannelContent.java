package com.taltalia.qvweb.device.bean.json.respond;

/** Device data as the device layer passes it on. */
public class GetAlarmDisarmChannelContent {
}
