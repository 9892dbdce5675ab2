package com.taltalia.eye.play.listener.impl;

import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

/** What the preview's menus are told of; each listener overrides the calls it cares for, the rest do nothing. */
public class SimpleOperationListener {
    /** The PTZ button shows the digital zoom (true) or the PTZ mode. */
    public void operateCloudMode(boolean isDigitalZoomMode) {
    }

    public void enablePtz(boolean enable) {
    }

    /** An alarm output's mode (schedule, manual, stop) was chosen. */
    public void operateSetAlarmOutMode(QvAlarmOut alarmOut) {
    }

    /** The window count (1, 4, 9, 16) shown. */
    public void operateWhichCheck(int wndType) {
    }

    /** The selected window's stream: 1 main, 2 sub, 3 third. */
    public void operateStreamType(int streamType) {
    }

    public void operateSound(boolean isOpen) {
    }

    public void operateRecord(boolean isRecord) {
    }

    public void operateMic(boolean isTalking) {
    }

    /** The windows play (true) or are all stopped. */
    public void operateCloseOrPlay(boolean isOpen) {
    }

    /** The smart light: 0 off, 1 on, 2 auto. */
    public void operateLight(int lightStatus) {
    }

    public void operateCorridorMode(boolean isCorridorMode) {
    }

    public void enablePlayback(boolean enable) {
    }

    public void enableFluent(boolean isVsuProtocol) {
    }

    public void enableAlarmOut(boolean enable) {
    }

    public void enableSmartLight(boolean enable) {
    }

    public void enableivMic(boolean enable) {
    }

    public void enableLightAndVoice(boolean isSupport) {
    }

    /** The light and siren states (2 red-blue light, 3 siren, 4 fill light; 0 on, 3 absent). */
    public void enableRedBlueLight(HashMap<Integer, Integer> lightAlarmStatuslist) {
    }

    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel fishEyeData) {
    }

    public void showFishEyeEnable(boolean enable) {
    }
}
