package com.taltalia.cloud.storage.bean.respson;

/** A cloud-storage answer: its result code (0 is success) and its data. */
public class QvCComResp<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
