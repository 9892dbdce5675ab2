package com.taltalia.eye.publico.entity;

/** What a play window plays with: whether its sound is on. */
public class PlayerItem {
    private boolean needAudio;

    public PlayerItem() {
    }

    public PlayerItem(boolean needAudio) {
        this.needAudio = needAudio;
    }

    public boolean isNeedAudio() {
        return needAudio;
    }
}
