/*
 * Carries one playback state update: a code that names the kind of update, plus a play state,
 * global position, frame rate, bit rate or all-stop flag, depending on the constructor used.
 * Fields that a constructor does not take stay 0 or false, and code starts at
 * CODE_SHOW_PLAY_STATE.
 */
package com.taltalia.eye.play.entity;

public class PlayStateResponse {

    public static final int CODE_SHOW_PLAY_STATE = 0;
    public static final int CODE_SHOW_ALL_STOP = 1;
    public static final int CODE_BACK_NORMAL_PLAY_MODE = 3;

    /**
     * These hex values form a separate set from the CODE_ constants, and this class does not use
     * them.
     */
    public static final int pcPrepared = 0x234;//pc准备完毕
    public static final int startPlay = 0x345;//开始播放
    public static final int showPic = 0x456;//展示图片
    public static final int searchEnd = 0x567;//搜索结束

    private int code = CODE_SHOW_PLAY_STATE;
    private int globalPos;
    private int frameRate; //帧率
    private int frameBitRate; //帧比特率
    private int playState;
    private boolean isAllStop;

    public PlayStateResponse() {
    }

    public PlayStateResponse(int code) {
        this.code = code;
    }
    /**
     * This form takes frameBitRate as its fourth argument and leaves frameRate at 0. For example,
     * (code, state, pos, 25) sets the bit rate to 25, whereas the five-argument form would read
     * the 25 as the frame rate.
     */
    public PlayStateResponse(int code, int playState, int globalPos, int frameBitRate) {
        this.code = code;
        this.globalPos = globalPos;
        this.playState = playState;
        this.frameBitRate = frameBitRate;
    }

    public PlayStateResponse(int code, int playState, int globalPos, int frameRate, int frameBitRate) {
        this.code = code;
        this.playState = playState;
        this.globalPos = globalPos;
        this.frameBitRate = frameBitRate;
        this.frameRate = frameRate;
    }

    /**
     * Sets only code and isAllStop; play state, position and both rates stay 0.
     */
    public PlayStateResponse(int code, boolean isAllStop) {
        this.code = code;
        this.isAllStop = isAllStop;
    }

    public int getCode() {
        return code;
    }

    public int getFrameBitRate() {
        return frameBitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getGlobalPos() {
        return globalPos;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isAllStop() {
        return isAllStop;
    }

    public void setAllStop(boolean allStop) {
        isAllStop = allStop;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrameBitRate(int frameBitRate) {
        this.frameBitRate = frameBitRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setGlobalPos(int globalPos) {
        this.globalPos = globalPos;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
