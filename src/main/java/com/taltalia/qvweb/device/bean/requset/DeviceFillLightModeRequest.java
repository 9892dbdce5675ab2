package com.taltalia.qvweb.device.bean.requset;

/** The fill-light mode to set on one channel of a device. */
public class DeviceFillLightModeRequest {
    public int chn;
    public String value;

    public DeviceFillLightModeRequest(int chn, String value) {
        this.chn = chn;
        this.value = value;
    }
}
