package com.taltalia.qvweb.report.bean;

/** An answer of the log-report service: code 0 on success, and its data. */
public class QvReportCommonResp<T> {
    private int code;
    private T data;

    public int getCode() { return code; }
    public T getData() { return data; }
}
