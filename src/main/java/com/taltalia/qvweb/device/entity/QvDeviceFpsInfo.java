/*
 * Lists frame rates as Channel entries keyed by channel number and stream number. A Channel has no
 * setters, so changing a rate means building a new Channel and replacing the old one in the list.
 * The list is null until setChannelList runs.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Frame rate per channel and stream. */
public class QvDeviceFpsInfo {
    private List<Channel> channelList;

    public List<Channel> getChannelList() { return channelList; }
    public void setChannelList(List<Channel> channelList) { this.channelList = channelList; }

    public static class Channel {
        private int channel;
        private int stream;
        private int fps;

        public Channel(int channel, int stream, int fps) {
            this.channel = channel;
            this.stream = stream;
            this.fps = fps;
        }

        public int getChannel() { return channel; }
        public int getStream() { return stream; }
        public int getFps() { return fps; }
    }
}
