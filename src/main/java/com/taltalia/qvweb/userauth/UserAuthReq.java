/*
 * Collects a command name and an insertion-ordered field map that UpChannelManager sends; put
 * skips nulls and returns this, so calls chain.
 */
package com.taltalia.qvweb.userauth;

import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the account service: its command and its fields. */
public class UserAuthReq {
    private final String cmd;
    /**
     * LinkedHashMap keeps the fields in put order.
     */
    private final Map<String, Object> content = new LinkedHashMap<>();

    public UserAuthReq(String cmd) {
        this.cmd = cmd;
    }

    public UserAuthReq put(String key, Object value) {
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
