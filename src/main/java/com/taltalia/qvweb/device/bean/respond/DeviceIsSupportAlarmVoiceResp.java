/*
 * Holds only the nested Ability type, which pairs a channel id with whether that channel supports
 * alarm sounds. support defaults to false when the answer omits it.
 */
package com.taltalia.qvweb.device.bean.respond;

/** Whether a device channel can play alarm sounds. */
public class DeviceIsSupportAlarmVoiceResp {
    public static class Ability {
        private String id;
        private boolean support;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public boolean isSupport() { return support; }
        public void setSupport(boolean support) { this.support = support; }
    }
}
