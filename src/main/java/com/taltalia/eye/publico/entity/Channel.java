/*
 * Holds one channel of a device as a DbModel, keyed in storage by its local number and linked to
 * its device by cid and channel number. It can be built from an app Device or from a channel of a
 * QvDevice, taking the cid from the device's umid.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.database.DbModel;
import com.taltalia.publico.entity.QvDevice;

/** One video channel of a device. */
public class Channel extends DbModel {
    private Long no;
    private String cid;
    private int channelNo;
    private String chanName;
    /**
     * AppDatabase does not store this field, so it is null after loading until
     * AppDatabase.getDevice sets it.
     */
    private Device device;
    public boolean isFishEyeEnable = true;

    public Channel() {
    }

    public Channel(Device device, int channelNo) {
        this.device = device;
        this.cid = device.getCid();
        this.channelNo = channelNo;
        // A new channel starts out named after its device.
        this.chanName = device.getDeviceName();
    }

    /**
     * This path leaves the device reference null.
     */
    public Channel(QvDevice qvDevice, QvDevice.Channel channel) {
        this.cid = qvDevice.getUmid();
        this.channelNo = channel.getChannelNo();
        this.chanName = channel.getName();
    }

    @Override
    public Long getNo() { return no; }
    @Override
    public void setNo(Long no) { this.no = no; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public String getChanName() { return chanName; }
    public void setChanName(String chanName) { this.chanName = chanName; }
    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
}
