/*
 * Holds a smart-switch device's layout as a three-level tree: rooms, the switches in each room,
 * and the channels on each switch, plus an add status. getRoom searches roomList by room number.
 * getSwitch builds on getRoom to search that room's switches, so both lookups read the same list
 * that getRoomList and setRoomList expose. Every list getter returns the stored list itself, so a
 * caller that edits the returned list edits this object.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceSmartSwitchInfo {
    public static final int ADD_STATUS_NORMAL = 0;
    public static final int ADD_STATUS_ADDING = 1;
    public static final int ADD_STATUS_FAIL_ADDED = 2;

    private List<Room> roomList = new ArrayList<>();
    /**
     * Boxed, so it is null until setAddStatus runs; unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer addStatus;
    
    /**
     * Linear scan that returns the first room whose number matches, or null when none does. With
     * duplicates, such as two rooms numbered 3, the later one is never returned. The loop throws
     * if roomList was set to null.
     */
    public Room getRoom(int roomNum){
        for (Room room : roomList){
            if (room.getNumber() == roomNum){
                return room;
            }
        }
        return null;
    }

    /**
     * Both numbers must match. A missing room short-circuits to null; otherwise the first switch
     * in that room with switchNum is returned. Switch 2 in room 1 and switch 2 in room 5 are
     * distinct, since the search never leaves the chosen room.
     */
    public Switch getSwitch(int roomNum,int switchNum){
        Room room = getRoom(roomNum);
        if (room == null){
            return null;
        }
        for (Switch aSwitch : room.getSwitchList()){
            if (aSwitch.getNumber() == switchNum){
                return aSwitch;
            }
        }
        return null;
    }

    public Integer getAddStatus() {
        return addStatus;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setAddStatus(Integer addStatus) {
        this.addStatus = addStatus;
    }

    public void setRoomList(List<Room> roomList) {
        // Keeps the caller's list reference as is, so later edits to the passed list show up here
        // and in getRoom.
        this.roomList = roomList;
    }

    @Override
    public String toString() {
        return "QvDeviceSmartSwitchInfo{" +
                "roomList=" + roomList +
                '}';
    }

    public static class Room{

        private int number;
        private String name;
        /**
         * Starts as an empty list, so getSwitch can iterate a freshly built Room without a null
         * check.
         */
        private List<Switch> switchList = new ArrayList<>();

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public List<Switch> getSwitchList() {
            return switchList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setSwitchList(List<Switch> switchList) {
            this.switchList = switchList;
        }

        @Override
        public String toString() {
            return "Room{" +
                    "number=" + number +
                    ", name='" + name + '\'' +
                    ", switchList=" + switchList +
                    '}';
        }
    }

    public static class Switch {
        private String name;
        private int number;
        private boolean online;
        /**
         * Set independently of switchChannelList; no code here ties this count to that list's
         * size.
         */
        private int switchChannelTotal;
        private List<SwitchChannel> switchChannelList = new ArrayList<>();

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public List<SwitchChannel> getSwitchChannelList() {
            return switchChannelList;
        }

        public int getSwitchChannelTotal() {
            return switchChannelTotal;
        }

        public boolean isOnline() {
            return online;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setSwitchChannelList(List<SwitchChannel> switchChannelList) {
            this.switchChannelList = switchChannelList;
        }

        public void setSwitchChannelTotal(int switchChannelTotal) {
            this.switchChannelTotal = switchChannelTotal;
        }

        @Override
        public String toString() {
            return "Switch{" +
                    "number=" + number +
                    ", name='" + name + '\'' +
                    ", online=" + online +
                    ", switchChannelTotal=" + switchChannelTotal +
                    ", switchChannelList=" + switchChannelList +
                    '}';
        }
    }

    public static class SwitchChannel{

        private int number;
        private String name;
        private boolean state;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public boolean isState() {
            return state;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "SwitchChannel{" +
                    "number=" + number +
                    ", name='" + name + '\'' +
                    ", state=" + state +
                    '}';
        }
    }
}
