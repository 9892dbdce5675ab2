package com.taltalia.shadow;

/** The state a device last reported to its cloud shadow. */
public class QvMqttDeviceShadowMessage {
    /** Bit n set when fish-eye channel n+1 is on. */
    private Integer fisheye_chn_state;

    public Integer getFisheye_chn_state() { return fisheye_chn_state; }
    public void setFisheye_chn_state(Integer fisheye_chn_state) { this.fisheye_chn_state = fisheye_chn_state; }
}
