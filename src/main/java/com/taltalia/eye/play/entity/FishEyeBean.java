/*
 * Pairs a fisheye mode string with an int image view id. The no-argument constructor leaves the
 * mode null and the id 0 until the setters fill them.
 */
package com.taltalia.eye.play.entity;

public class FishEyeBean {
    private String fisheyeMode;
    private int imageViewId;

    public FishEyeBean() {
    }

    public FishEyeBean(String fisheyeMode, int imageViewId) {
        this.fisheyeMode = fisheyeMode;
        this.imageViewId = imageViewId;
    }

    public String getFisheyeMode() {
        return fisheyeMode;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public void setFisheyeMode(String fisheyeMode) {
        this.fisheyeMode = fisheyeMode;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }
}
