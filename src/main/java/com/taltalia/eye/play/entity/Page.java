/*
 * Keeps an ordered list of Item entries. Callers can append to it, swap two positions, or remove
 * by index, and the list size is logged before deletes and swaps.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Page {
    private List<Item> items = new ArrayList<>();

    public void deleteItem(int position) {
        LogUtil.i("deleteItem items.size=" + items.size());
        items.remove(position);
    }

    /**
     * Reads the item before removing it so the caller gets back what was at that position. An
     * out-of-range index throws from get, before the list changes.
     */
    public Item removeItem(int position) {
        Item itemRet = items.get(position);
        items.remove(position);
        return itemRet;
    }

    public void swapItems(int itema, int itemb) {
        LogUtil.i("items.size" + items.size() + "itema=" + itema + ";itemb=" + itemb);
        Collections.swap(items, itema, itemb);
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * Stores the given list reference itself, so later changes go to the caller's list.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }
}
