/*
 * Holds two Info objects, talk and prompt, each with a current level and a minimum and maximum.
 * Only level has a setter, so the bounds keep the values they were filled with and are 0 on a
 * freshly created Info.
 */
package com.taltalia.qvweb.device.entity;

/** A device's talk and prompt volumes, each a level within its range. */
public class QvDeviceVolumeInfo {
    private Info talk;
    private Info prompt;

    public Info getTalk() { return talk; }
    public void setTalk(Info talk) { this.talk = talk; }
    public Info getPrompt() { return prompt; }
    public void setPrompt(Info prompt) { this.prompt = prompt; }

    public static class Info {
        private int level;
        private int minLevel;
        private int maxLevel;

        public int getLevel() { return level; }
        /**
         * Stored as given, without clamping: setLevel(12) on a 1..10 range keeps 12, so callers
         * keep the level within the bounds themselves.
         */
        public void setLevel(int level) { this.level = level; }
        public int getMinLevel() { return minLevel; }
        public int getMaxLevel() { return maxLevel; }
    }
}
