package com.taltalia.publico.entity;

/**
 * A device's ability bits, from its transparent base data: a string of '0' and '1', where the
 * character at index n is ability n.
 */
public class QvDeviceAbility {
    private final String uid;
    private String data;

    public QvDeviceAbility(String uid, String data) {
        this.uid = uid;
        this.data = data;
    }

    public String getUid() { return uid; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    /** HTTPS is switched on in the device (ability 85). */
    public Boolean isOpenHttpsEnable() {
        return getSupportStatus(85);
    }

    /** Whether ability index is set; false when the data does not reach it. */
    public Boolean getSupportStatus(int index) {
        return data != null && index >= 0 && index < data.length() && data.charAt(index) == '1';
    }
}
