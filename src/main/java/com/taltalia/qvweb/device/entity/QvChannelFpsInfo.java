/*
 * Wraps a channel's current frame rate and its maximum in a nested Content object. getContent
 * returns null until setContent runs, so readers check it before reading fps or maxFps.
 */
package com.taltalia.qvweb.device.entity;

/** Frame rates a channel offers. */
public class QvChannelFpsInfo {
    private Content content;

    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }

    public static class Content {
        private int fps;
        private int maxFps;

        public int getFps() { return fps; }
        public void setFps(int fps) { this.fps = fps; }
        public int getMaxFps() { return maxFps; }
        public void setMaxFps(int maxFps) { this.maxFps = maxFps; }
    }
}
