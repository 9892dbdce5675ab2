/*
 * A device's answer to the system ability request that DeviceApi.getSystemAbilityInfo returns. The
 * body holds an error code and content, the content holds system info, and that holds the ability
 * string. Unlike the other device responses, Content and SystemInfo are sibling nested classes of
 * the outer type, not nested in Body. Body, content and system may each be null, so reading the
 * ability string means checking all three in turn.
 */
package com.taltalia.qvweb.device.bean.respond;

/** A device's system ability answer: an error code and the ability string. */
public class SystemAbilityInfoResp {
    private Body body;

    public Body getBody() { return body; }
    public void setBody(Body body) { this.body = body; }

    public static class Body {
        /**
         * Defaults to 0 when the answer omits it.
         */
        private int error;
        private Content content;

        public int getError() { return error; }
        public void setError(int error) { this.error = error; }
        public Content getContent() { return content; }
        public void setContent(Content content) { this.content = content; }
    }

    public static class Content {
        private SystemInfo system;

        public SystemInfo getSystem() { return system; }
        public void setSystem(SystemInfo system) { this.system = system; }
    }

    public static class SystemInfo {
        private String ability;

        public String getAbility() { return ability; }
        public void setAbility(String ability) { this.ability = ability; }
    }
}
