/*
 * Holds a device's on-screen display settings and applies them to Android TextViews. applyChannel
 * sets both visibility and text, while applyTime sets only visibility, so the caller fills in the
 * time text, using getTimeFormat for its pattern. equals and hashCode cover all four fields, so
 * two infos are equal only when every setting matches.
 */
package com.taltalia.publico.entity;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

/** What a device draws over its video: the channel name and the time, each shown or not, the time in its format. */
public class QvDeviceOsdInfo {
    private boolean showChannel;
    private String channelName;
    private boolean showTime;
    /**
     * Starts as the same pattern QvDateUtil uses.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm:ss";

    public String getTimeFormat() {
        return timeFormat;
    }

    public void applyChannel(TextView tvChannel) {
        // GONE rather than INVISIBLE, so a hidden label takes no layout space. The text is set
        // even while hidden.
        tvChannel.setVisibility(showChannel ? View.VISIBLE : View.GONE);
        tvChannel.setText(channelName);
    }

    public void applyTime(TextView tvTime) {
        tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof QvDeviceOsdInfo)) return false;
        QvDeviceOsdInfo other = (QvDeviceOsdInfo) o;
        return showChannel == other.showChannel && showTime == other.showTime
                && Objects.equals(channelName, other.channelName) && Objects.equals(timeFormat, other.timeFormat);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal infos hash alike.
        return Objects.hash(showChannel, channelName, showTime, timeFormat);
    }

    @Override
    public String toString() {
        return "QvDeviceOsdInfo{channel=" + showChannel + ":" + channelName + ", time=" + showTime + ":" + timeFormat + "}";
    }
}
