package com.taltalia.eye.play.entity.pagedchannelgrid;

import com.taltalia.eye.publico.entity.subDevices.SubDevice;

/** A channel offered in the channel chooser, and whether it plays in a shown window or the selected one. */
public class ChannelItem {
    private final SubDevice channel;
    private final boolean pairVisibleWindow;
    private final boolean pairSelectedWindow;

    public ChannelItem(SubDevice channel, boolean pairVisibleWindow, boolean pairSelectedWindow) {
        this.channel = channel;
        this.pairVisibleWindow = pairVisibleWindow;
        this.pairSelectedWindow = pairSelectedWindow;
    }

    public SubDevice getChannel() {
        return channel;
    }

    public boolean isPairVisibleWindow() {
        return pairVisibleWindow;
    }

    public boolean isPairSelectedWindow() {
        return pairSelectedWindow;
    }
}
