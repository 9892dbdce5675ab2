package com.taltalia.publico;

/** Device data as the device layer passes it on. */
public class QvResetInfo {
    /** The reset code the device gives for a weak bind. */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
