package com.taltalia.eye.play.listener.impl;

import com.taltalia.qvnet.device.entity.QvAlarmOut;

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
}
