/*
 * Builds a dialog in which the user picks one channel to play or, in portrait, a whole device. The
 * layout depends on orientation: portrait shows a filterable device list with a channel list, and
 * landscape shows a device grid with a paged channel grid and a next-page button. Both layouts
 * fill the shared items list through showChannels, which flags each channel that a visible window
 * or the selected window already plays. A pick goes to the listener and then closes the dialog;
 * show must run first, since it creates the binding, the dialog and one of the two adapters.
 */
package com.taltalia.eye.play.ui.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.databinding.PlaySelectChannelBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.play.ui.adapter.ChannelListAdapter;
import com.taltalia.eye.play.ui.adapter.DeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.PagedChannelGridAdapter;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview's channel chooser. Upright: the devices, filtered by name, with quick play (DeviceListAdapter), and the
 * tapped device's channels (ChannelListAdapter); in landscape: the devices as cards (HorizontalDeviceListAdapter) and
 * the channels in pages (PagedChannelGridAdapter). A channel is coloured by the window that plays it.
 */
public class SelectChannelDialog {
    /** What the user chose: one channel, or all channels of a device (quick play). */
    public interface OnSelectListener {
        void onChannel(SubChannel channel);

        void onDevice(Device device);
    }

    private final Context context;
    private final PlayWindow playWindow;
    private final VideoPlayer player;
    private final OnSelectListener listener;
    /**
     * The device list is copied when the dialog is constructed, and the device positions used
     * below index this copy.
     */
    private final List<Device> devices = new ArrayList<>(DeviceManager.getDeviceList());
    /**
     * Channel rows of the device last shown; showChannels clears and refills this same list, which
     * both adapters were given and which choose indexes by position.
     */
    private final List<ChannelItem> items = new ArrayList<>();
    private PlaySelectChannelBinding binding;
    /**
     * show sets exactly one of channelAdapter and pageAdapter, by orientation, and showChannels
     * tells the layouts apart by which one is non-null.
     */
    private ChannelListAdapter channelAdapter;
    private PagedChannelGridAdapter pageAdapter;
    private AlertDialog dialog;
    /**
     * Current landscape page; showPage keeps it below pageCount() through a modulo.
     */
    private int page;

    public SelectChannelDialog(Context context, PlayWindow playWindow, VideoPlayer player, OnSelectListener listener) {
        this.context = context;
        this.playWindow = playWindow;
        this.player = player;
        this.listener = listener;
    }

    /** Shows the chooser with the channels of the selected window's device (or of the first device). */
    public void show() {
        binding = PlaySelectChannelBinding.inflate(LayoutInflater.from(context));
        boolean portrait = ScreenUtils.isPortrait(context);
        binding.playEtDeviceFilter.setVisibility(portrait ? View.VISIBLE : View.GONE);
        binding.playRvDevices.setVisibility(portrait ? View.VISIBLE : View.GONE);
        binding.playRvChannels.setVisibility(portrait ? View.VISIBLE : View.GONE);
        binding.playGvDevices.setVisibility(portrait ? View.GONE : View.VISIBLE);
        binding.playGlChannels.setVisibility(portrait ? View.GONE : View.VISIBLE);
        // The selected window's device is looked up again by cid so it can be found in the copied
        // list; at is -1 when the window has no device or that device is not listed, and
        // Math.max(at, 0) below then falls back to the first device.
        Device shown = player.getDevice(playWindow.getCurrentPosition());
        int at = shown == null ? -1 : devices.indexOf(DeviceManager.getDevice(shown.getCid()));
        if (portrait) {
            DeviceListAdapter deviceAdapter = new DeviceListAdapter(devices, true);
            binding.playRvDevices.setLayoutManager(new LinearLayoutManager(context));
            binding.playRvDevices.setAdapter(deviceAdapter);
            deviceAdapter.setOnItemClickListener((adapter, view, position) -> showChannels(deviceAdapter.getItem(position)));
            // Quick play hands over the whole device; dialog is assigned at the end of show, so it
            // is set by the time any click arrives.
            deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                listener.onDevice(deviceAdapter.getItem(position));
                dialog.dismiss();
            });
            binding.playEtDeviceFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    deviceAdapter.setFilterInfo(s.toString());
                }
            });
            channelAdapter = new ChannelListAdapter(items);
            binding.playRvChannels.setLayoutManager(new LinearLayoutManager(context));
            binding.playRvChannels.setAdapter(channelAdapter);
            // Positions of the portrait list match the items list, because the adapter was built
            // over it.
            channelAdapter.setOnItemClickListener((adapter, view, position) -> choose(items.get(position)));
        } else {
            HorizontalDeviceListAdapter cards = new HorizontalDeviceListAdapter(devices, context);
            binding.playGvDevices.setAdapter(cards);
            // Landscape card positions index devices directly, and the tapped card is highlighted
            // before its channels load.
            binding.playGvDevices.setOnItemClickListener((parent, view, position, id) -> {
                cards.changeSelectedItemPos(position);
                showChannels(devices.get(position));
            });
            // Highlights the same device whose channels are loaded below.
            cards.changeSelectedItemPos(Math.max(at, 0));
            pageAdapter = new PagedChannelGridAdapter(context, playWindow, player, null, items);
            binding.playBtnNextPage.setOnClickListener(v -> showPage(page + 1));
        }
        // With no devices nothing is loaded, so in landscape showPage never runs and the grid
        // stays empty.
        if (!devices.isEmpty()) {
            showChannels(devices.get(Math.max(at, 0)));
        }
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).show();
    }

    /** The device's channels, each marked when a shown window or the selected one plays it. */
    private void showChannels(Device device) {
        items.clear();
        for (Channel channel : device.getChannelList()) {
            SubChannel sub = new SubChannel(device);
            sub.setId(channel.getChannelNo());
            // Each channel becomes a SubChannel of its device, keyed by channel number; channel 3
            // gets id 3 and code "cctv_3".
            sub.setCode("cctv_" + channel.getChannelNo());
            sub.setName(channel.getChanName());
            // The first flag checks every visible window from first to last position, and the
            // second checks only the selected window, by passing its position as both bounds.
            items.add(new ChannelItem(sub, playsIn(sub, playWindow.getFirstVisibleWindowPosition(),
                    playWindow.getLastVisibleWindowPosition()), playsIn(sub, playWindow.getCurrentPosition(), playWindow.getCurrentPosition())));
        }
        if (channelAdapter != null) {
            channelAdapter.setNewData(items);
        } else {
            pageAdapter.setData(items);
            // A newly shown device always starts at page 0.
            showPage(0);
        }
    }

    /**
     * True when a window in the inclusive range first..last holds a player with the same cid and
     * channel number; empty windows are skipped, and first > last gives false.
     */
    private boolean playsIn(SubChannel channel, int first, int last) {
        for (int pos = first; pos <= last; pos++) {
            QvPlayerCore core = player.getQvPc(pos);
            if (core != null && channel.getCid().equals(core.getCid()) && channel.getId() == core.getChannelNo()) {
                return true;
            }
        }
        return false;
    }

    /** The page of channel cells (the last page wraps to the first). */
    private void showPage(int number) {
        // The last page wraps to the first: with 3 pages, "next" from page 2 gives 3 % 3 = 0. This
        // relies on pageCount() being at least one.
        page = number % pageAdapter.pageCount();
        binding.playGlChannels.removeAllViews();
        binding.playGlChannels.setColumnCount(pageAdapter.columnCount());
        // The grid is rebuilt cell by cell; a cell whose item is null is added without a click
        // listener.
        for (int index = 0; index < pageAdapter.itemCountInPage(page); index++) {
            ChannelItem item = pageAdapter.getItemAt(page, index);
            View cell = pageAdapter.view(page, index);
            if (item != null) {
                cell.setOnClickListener(v -> choose(item));
            }
            binding.playGlChannels.addView(cell);
        }
        // The next-page button appears only when there is more than one page.
        binding.playBtnNextPage.setVisibility(pageAdapter.pageCount() > 1 ? View.VISIBLE : View.GONE);
    }

    private void choose(ChannelItem item) {
        // The listener gets the SubChannel built in showChannels, and then the dialog closes.
        listener.onChannel((SubChannel) item.getChannel());
        dialog.dismiss();
    }
}
