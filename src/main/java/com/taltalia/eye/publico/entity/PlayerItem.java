package com.taltalia.eye.publico.entity;

import android.opengl.GLSurfaceView;

/** What a play window plays with: whether its sound is on. */
public class PlayerItem {
    private boolean needAudio;
    /** The window position it plays in, its device and its surface (the qvfun preview grid's cells). */
    private int tag;
    private Device device;
    private GLSurfaceView surfaceView;

    public PlayerItem() {
    }

    public PlayerItem(boolean needAudio) {
        this.needAudio = needAudio;
    }

    public boolean isNeedAudio() {
        return needAudio;
    }

    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
    public GLSurfaceView getSurfaceView() { return surfaceView; }
    public void setSurfaceView(GLSurfaceView surfaceView) { this.surfaceView = surfaceView; }
}
