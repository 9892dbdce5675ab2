package com.taltalia.qvweb.Alarm.bean.request;

import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the alarm server: its command and its fields. */
public class AlarmReq {
    private final String cmd;
    private final Map<String, Object> content = new LinkedHashMap<>();

    public AlarmReq(String cmd) {
        this.cmd = cmd;
    }

    public AlarmReq put(String key, Object value) {
        if (value != null) content.put(key, value);
        return this;
    }

    public String getCmd() {
        return cmd;
    }

    public Map<String, Object> getContent() {
        return content;
    }
}
