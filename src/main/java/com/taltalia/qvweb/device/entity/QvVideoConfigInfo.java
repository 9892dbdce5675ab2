/*
 * Nests settings as channels, each with a string id and a list of streams. Each stream holds its
 * chosen resolution, the resolutions offered, a bitrate with its bounds, and a GOP. Only
 * resolution, bitrate and gop have setters; the ids, the offered list and the bounds are read-only
 * here.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Video encoding settings of a device, per channel and stream. */
public class QvVideoConfigInfo {
    private List<Channel> channels;

    public List<Channel> getChannels() { return channels; }
    public void setChannels(List<Channel> channels) { this.channels = channels; }

    public static class Channel {
        private String id;
        private List<Stream> streams;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public List<Stream> getStreams() { return streams; }
        public void setStreams(List<Stream> streams) { this.streams = streams; }
    }

    /** One stream of a channel (main, sub): its resolution among those offered, bitrate (kbps) in its range, and GOP. */
    public static class Stream {
        private String id;
        private String resolution;
        private List<String> resolutionList;
        private int bitrate;
        private int minBitrate;
        private int maxBitrate;
        private int gop;

        public String getId() { return id; }
        public String getResolution() { return resolution; }
        /**
         * Not checked against resolutionList, so a caller picks from that list to keep the two
         * consistent.
         */
        public void setResolution(String resolution) { this.resolution = resolution; }
        public List<String> getResolutionList() { return resolutionList; }
        public int getBitrate() { return bitrate; }
        /**
         * Not clamped: with bounds 256 and 4096, setBitrate(8000) stores 8000, so callers keep the
         * value within minBitrate..maxBitrate.
         */
        public void setBitrate(int bitrate) { this.bitrate = bitrate; }
        public int getMinBitrate() { return minBitrate; }
        public int getMaxBitrate() { return maxBitrate; }
        public int getGop() { return gop; }
        public void setGop(int gop) { this.gop = gop; }
    }
}
