package com.taltalia.eye.publico.entity;

/** What a channel supports, as the preview learns it. */
public class ChanAbility {
    private boolean supportPtz;
    private boolean supportTalk;

    public boolean isSupportPtz() { return supportPtz; }
    public void setSupportPtz(boolean supportPtz) { this.supportPtz = supportPtz; }
    public boolean isSupportTalk() { return supportTalk; }
    public void setSupportTalk(boolean supportTalk) { this.supportTalk = supportTalk; }
}
