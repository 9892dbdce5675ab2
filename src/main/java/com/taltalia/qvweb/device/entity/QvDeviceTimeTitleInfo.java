/*
 * Packs and unpacks a 13-byte record: fisheye stream type, video size, on-screen title size and
 * title position. intoBytes writes each field at a fixed offset in a new array, and the byte[]
 * constructor reads the same offsets back. Both go through DataUtil for the int and byte
 * conversions. The value constructor and the setters only fill fields, and both conversions log
 * their result.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.Arrays;

public class QvDeviceTimeTitleInfo {
    private int streamType; //鱼眼码流类型
    private int videoWidth; //鱼眼视频宽度
    private int videoHeight;  //鱼眼视频高度
    private int titleWidth;   //鱼眼OSD宽度
    private int titleHeight;  //鱼眼OSD高度
    private int locationX;    //鱼眼OSD位置X坐标
    private int locationY;    //鱼眼OSD位置Y坐标

    public QvDeviceTimeTitleInfo() {

    }
    /**
     * Layout: byte 0 holds the stream type, then two bytes each at offsets 1 videoWidth, 3
     * videoHeight, 5 titleWidth, 7 titleHeight, 9 locationX and 11 locationY.
     */
    public byte[] intoBytes() {
        byte[] data = new byte[13];
        // The cast keeps only the low eight bits, so a streamType of 200 is stored as the signed
        // byte -56.
        data[0]=(byte) streamType;
        byte[] video_width=DataUtil.getInstanse().int2bytes(videoWidth);
        // Only elements 2 and 3 of int2bytes' result are copied, so each field gets exactly two
        // bytes and any other bytes of the converted value are dropped.
        System.arraycopy(video_width,2,data,1,2);

        byte[] video_height=DataUtil.getInstanse().int2bytes(videoHeight);
        System.arraycopy(video_height,2,data,3,2);

        byte[] title_width=DataUtil.getInstanse().int2bytes(titleWidth);
        System.arraycopy(title_width,2,data,5,2);

        byte[] title_height=DataUtil.getInstanse().int2bytes(titleHeight);
        System.arraycopy(title_height,2,data,7,2);

        byte[] location_x=DataUtil.getInstanse().int2bytes(locationX);
        System.arraycopy(location_x,2,data,9,2);

        byte[] location_y=DataUtil.getInstanse().int2bytes(locationY);
        System.arraycopy(location_y,2,data,11,2);
        LogUtil.i("FOSD="+ Arrays.toString(data));
        return data;
    }

    /**
     * Expects at least 13 bytes, and index 0 throws on an empty array. For a short array,
     * copyOfRange pads with zeros when a slice runs past the end but throws once a slice starts
     * beyond it. An 11-byte array therefore gives locationY a zero-filled slice, while a 10-byte
     * one throws.
     */
    public QvDeviceTimeTitleInfo(byte[] videoFishData) {
        // The byte is sign-extended to int, so a stored -56 reads back as -56, not 200.
        streamType = videoFishData[0];
        byte[] video_width = Arrays.copyOfRange(videoFishData, 1, 3);
        // Each two-byte slice is passed to bytes2int together with its length, 2.
        videoWidth = DataUtil.getInstanse().bytes2int(video_width, video_width.length);

        byte[] video_height = Arrays.copyOfRange(videoFishData, 3, 5);
        videoHeight = DataUtil.getInstanse().bytes2int(video_height, video_height.length);

        byte[] title_width = Arrays.copyOfRange(videoFishData, 5, 7);
        titleWidth = DataUtil.getInstanse().bytes2int(title_width, title_width.length);

        byte[] title_height = Arrays.copyOfRange(videoFishData, 7, 9);
        titleHeight = DataUtil.getInstanse().bytes2int(title_height, title_height.length);

        byte[] location_x = Arrays.copyOfRange(videoFishData, 9, 11);
        locationX = DataUtil.getInstanse().bytes2int(location_x, location_x.length);

        byte[] location_y = Arrays.copyOfRange(videoFishData, 11, 13);
        locationY = DataUtil.getInstanse().bytes2int(location_y, location_y.length);
        LogUtil.i("Local video fish osd:" + this.toString());
    }

    public QvDeviceTimeTitleInfo(int streamType, int videoWidth, int videoHeight, int titleWidth, int titleHeight, int locationX, int locationY) {
        this.streamType = streamType;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.titleWidth = titleWidth;
        this.titleHeight = titleHeight;
        this.locationX = locationX;
        this.locationY = locationY;
    }

    public int getLocationX() {
        return locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public String toString() {
        return "QvDeviceTimeTitleInfo{" +
                "streamType=" + streamType +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", titleWidth=" + titleWidth +
                ", titleHeight=" + titleHeight +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                '}';
    }
}
