package com.taltalia.cloud.storage.bean.respson;

/** A cloud-storage answer that carries only its result code (0 is success). */
public class QvCSimpleResp {
    private int code;

    public int getCode() {
        return code;
    }
}
