/*
 * Keeps one page of the channel chooser's grid as a list of items, in the order added; getItemList
 * returns that same list.
 */
package com.taltalia.eye.play.entity.pagedchannelgrid;

import java.util.ArrayList;
import java.util.List;

/** One page of the channel chooser's grid. */
public class ChannelPage {
    private final List<ChannelItem> itemList = new ArrayList<>();

    public void addItem(ChannelItem item) {
        itemList.add(item);
    }

    public List<ChannelItem> getItemList() {
        return itemList;
    }
}
