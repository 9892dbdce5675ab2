package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Video encoding settings of a device, per channel. */
public class QvVideoConfigInfo {
    private List<Channel> channels;

    public List<Channel> getChannels() { return channels; }
    public void setChannels(List<Channel> channels) { this.channels = channels; }

    public static class Channel {
        private String id;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
