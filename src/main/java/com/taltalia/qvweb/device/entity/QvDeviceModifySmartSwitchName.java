package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * New names for a smart-switch device's rooms, switches and switch channels. A rename names a room
 * (switchNum and channelNum null), a switch of a room (channelNum null) or a channel of a switch.
 */
public class QvDeviceModifySmartSwitchName {
    private final List<Rename> renameList = new ArrayList<>();

    public List<Rename> getRenameList() {
        return renameList;
    }

    public static class Rename {
        private final Integer roomNum;
        private final Integer switchNum;
        private final Integer channelNum;
        private final String name;

        public Rename(Integer roomNum, Integer switchNum, Integer channelNum, String name) {
            this.roomNum = roomNum;
            this.switchNum = switchNum;
            this.channelNum = channelNum;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
