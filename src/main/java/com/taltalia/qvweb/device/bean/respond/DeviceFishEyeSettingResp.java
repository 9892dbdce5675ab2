package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

/** A device's answer with per-channel settings. */
public class DeviceFishEyeSettingResp {
    private Body body;

    public Body getBody() { return body; }
    public void setBody(Body body) { this.body = body; }

    public static class Body {
        private int error;
        private Content content;

        public int getError() { return error; }
        public void setError(int error) { this.error = error; }
        public Content getContent() { return content; }
        public void setContent(Content content) { this.content = content; }

        public static class Content {
            private List<Channel> channel;

            public List<Channel> getChannel() { return channel; }
            public void setChannel(List<Channel> channel) { this.channel = channel; }

            public static class Channel {
                public FishEye fishEye;
                private String id;
                private String value;

                public String getId() { return id; }
                public void setId(String id) { this.id = id; }
                public String getValue() { return value; }
                public void setValue(String value) { this.value = value; }

                /** The fish-eye mode per channel, "1,0,…". */
                public static class FishEye {
                    public Mode fisheyeMode;
                    public MountMode mountMode;
                }

                /** How the fish-eye camera is mounted: 1 ceiling, 2 wall, 3 desk. */
                public static class MountMode {
                    public int value;
                }

                public static class Mode {
                    public String value;
                }
            }
        }
    }
}
