package com.taltalia.eye.play.ui.model;

import com.qing.mvpart.mvp.BaseModel;

/** The model base of the screens of play windows (live preview and playback). */
public class PlayWindowBaseModelQv extends BaseModel {
    /** The screen starts using the model. */
    public void onStart() {
    }
}
