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
                public int id;
                private String value;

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

                /** The chosen display mode, the modes the camera offers (null where none), and 1 when a change restarts it. */
                public static class Mode {
                    public String value;
                    public String support0, support1, support2, support3, support4, support5;
                    public int FEMReboot;
                }
            }
        }
    }
}
