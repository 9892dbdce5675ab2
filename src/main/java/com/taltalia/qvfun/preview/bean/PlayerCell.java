/*
 * Holds, for one window of the preview grid, the views that a screen hands over through the
 * setters and reads back through the getters, plus the player item that the window shows. Apart
 * from DeviceOsdInfo, which sizes the on-screen channel and time texts for portrait or landscape,
 * the class stores references and does no work of its own.
 */
package com.taltalia.qvfun.preview.bean;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.PlayerItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The views of one play window of the preview grid and the player item it shows. */
public class PlayerCell {
    private FrameLayout flBackground;
    private View vBackground;
    private ImageView ivPlay;
    private ImageView ivAdd;
    private ImageView ivRefresh;
    private ProgressBar pbLoading;
    /**
     * Typed as a plain View rather than an ImageView, so any kind of view can be stored here.
     */
    private View ivCustomized;
    private Chronometer chRecord;
    private TextView tvStatus;
    private PlayerItem playerItem;
    private ImageView ivBatter;
    private TextView tvChannel;
    private TextView tvTime;
    /**
     * Null until setDeviceOsdInfo is called.
     */
    private DeviceOsdInfo deviceOsdInfo;
    private SimpleDateFormat simpleDateFormat;
    private Date date;

    /** The device's on-screen text (channel name and time), sized for portrait or landscape. */
    public static class DeviceOsdInfo {
        /**
         * TextView.setTextSize(float) takes scaled pixels, so the text becomes 10 sp in portrait
         * and 14 sp otherwise; it acts on the view passed in, not on this cell's own tvChannel
         * field.
         */
        public void setChannelPortrait(TextView tvChannel, boolean isPortrait) {
            tvChannel.setTextSize(isPortrait ? 10 : 14);
        }

        /**
         * The same sizing as the channel text: 10 sp in portrait, 14 sp in landscape.
         */
        public void setTimePortrait(TextView tvTime, boolean isPortrait) {
            tvTime.setTextSize(isPortrait ? 10 : 14);
        }
    }

    /**
     * Each setter stores the reference it is given without checks, and each getter returns null
     * until its setter has run.
     */
    public FrameLayout getFlBackground() { return flBackground; }
    public void setFlBackground(FrameLayout flBackground) { this.flBackground = flBackground; }
    public View getVBackground() { return vBackground; }
    public void setVBackground(View vBackground) { this.vBackground = vBackground; }
    public ImageView getIvPlay() { return ivPlay; }
    public void setIvPlay(ImageView ivPlay) { this.ivPlay = ivPlay; }
    public ImageView getIvAdd() { return ivAdd; }
    public void setIvAdd(ImageView ivAdd) { this.ivAdd = ivAdd; }
    public ImageView getIvRefresh() { return ivRefresh; }
    public void setIvRefresh(ImageView ivRefresh) { this.ivRefresh = ivRefresh; }
    public ProgressBar getPbLoading() { return pbLoading; }
    public void setPbLoading(ProgressBar pbLoading) { this.pbLoading = pbLoading; }
    public View getIvCustomized() { return ivCustomized; }
    public void setIvCustomized(View ivCustomized) { this.ivCustomized = ivCustomized; }
    public Chronometer getChRecord() { return chRecord; }
    public void setChRecord(Chronometer chRecord) { this.chRecord = chRecord; }
    public TextView getTvStatus() { return tvStatus; }
    public void setTvStatus(TextView tvStatus) { this.tvStatus = tvStatus; }
    public PlayerItem getPlayerItem() { return playerItem; }
    public void setPlayerItem(PlayerItem playerItem) { this.playerItem = playerItem; }
    public ImageView getIvBatter() { return ivBatter; }
    public void setIvBatter(ImageView ivBatter) { this.ivBatter = ivBatter; }
    public TextView getTvChannel() { return tvChannel; }
    public TextView getTvTime() { return tvTime; }
    public DeviceOsdInfo getDeviceOsdInfo() { return deviceOsdInfo; }
    public void setDeviceOsdInfo(DeviceOsdInfo deviceOsdInfo) { this.deviceOsdInfo = deviceOsdInfo; }
    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) { this.simpleDateFormat = simpleDateFormat; }
    public void setDate(Date date) { this.date = date; }
}
