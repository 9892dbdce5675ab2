/*
 * Splits a flat list of channel items into fixed pages of a three-by-six grid and supplies a paged
 * drag-and-drop grid with one numbered cell view per slot. The constructor and setData both
 * rebuild the pages through calculatePageInfo, which resets the page list before regrouping. The
 * grid then asks for pageCount, itemCountInPage, and view or updateView for each slot. Cells map
 * back to the flat list by page times page capacity plus index, so a slot beyond the end shows an
 * empty label. The drag, swap and delete callbacks from the grid leave the data as it is.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelPage;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGridAdapter;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PagedChannelGridAdapter implements PagedDragDropGridAdapter {
    private static final int HORIZONTAL_ROW_COUNT = 3;
    private static final int HORIZONTAL_COLUMN_COUNT = 6;
    private static final int VERTICAL_ROW_COUNT = 3;
    private static final int VERTICAL_COLUMN_COUNT = 6;

    private PlayWindow mPlayWindow;
    /**
     * Held softly so the adapter does not keep the context alive; rowCount and columnCount return
     * -1 once it has been cleared.
     */
    private SoftReference<Context> context;
    private VideoPlayer mPlayer;
    private LayoutInflater mInflater;
    private OnPagedGridLayoutLoadListener mListener;
    private List<ChannelItem> mAllItemList;
    private List<ChannelPage> mPageList = new ArrayList<>();
    private int mPageCount;
    /**
     * Number of the page currently being filled in calculatePageInfo; -1 means none, so the first
     * item always opens a new page.
     */
    private int mPageNo = -1;
    private ChannelPage mPage = null;
    private ItemPosition mItemPos = null;

    public PagedChannelGridAdapter(Context context, PlayWindow playWindow, VideoPlayer player, OnPagedGridLayoutLoadListener listener, List<ChannelItem> channelItemArrayList) {
        this.context = new SoftReference<>(context);
        mPlayWindow = playWindow;
        mPlayer = player;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
        mAllItemList = channelItemArrayList;
        calculatePageInfo();
    }

    private void calculatePageInfo() {
        int allItemCount = getAllItemCount();
        int countPerPage = getCountInPage();
        // Rounds up to whole pages: with 18 slots per page, 18 items give 1 page and 19 give 2. An
        // empty list still gives 1 page (0 / 18 + 1).
        mPageCount = allItemCount > 0 && allItemCount % countPerPage == 0 ? allItemCount / countPerPage :
                (allItemCount / countPerPage) + 1;
        LogUtil.d("pageCount = " + mPageCount);
        // Clearing first stops repeated calls from appending duplicate pages, and resetting
        // mPageNo makes index 0 start a fresh page.
        resetPageList();

        for (int index = 0; index < mAllItemList.size(); index++) {
            // Items 0 to 17 go to page 0, items 18 to 35 to page 1, and so on; a new ChannelPage
            // is created at each page change.
            int pageNo = index / getCountInPage();
            if (mPageNo != pageNo) {
                mPage = new ChannelPage();
                mPageNo = pageNo;
                mPageList.add(mPage);
            }

            mPage.addItem(mAllItemList.get(index));
        }
    }

    private ChannelPage getPage(int pageNo) {
        if (mPageList.size() > pageNo) {
            return mPageList.get(pageNo);
        } else {
            return null;
        }
    }

    private List<ChannelItem> itemListInPage(int pageNo) {
        ChannelPage page = getPage(pageNo);

        if (page != null) {
            return page.getItemList();
        } else {
            return Collections.emptyList();
        }
    }

    public int columnCount() {
        if (context.get() == null) {
            return -1;
        }
        ScreenUtils.isPortrait(context.get());

        // The grid is six columns wide in either orientation; together with rowCount, a page holds
        // 18 cells.
        return HORIZONTAL_COLUMN_COUNT;
    }

    public ChannelItem getList(int index) {
        // An index past the end is clamped to the last item; the method returns null only when the
        // list is empty.
        if (index >= mAllItemList.size()) {
            if (mAllItemList.size() == 0) {
                return null;
            } else {
                return mAllItemList.get(mAllItemList.size() - 1);
            }
        }

        return mAllItemList.get(index);
    }

    @Override
    public int deleteDropZoneLocation() {
        return 2;
    }

    @Override
    public void deleteItem(int pageNo, int itemIdx) {
    }

    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return true;
    }

    /**
     * just resetPageList
     */
    public void resetPageList() {
        mPageNo = -1;
        mPageList.clear();
    }

    @Override
    public int getPageWidth(int pageNo) {
        return 0;
    }

    public PlayWindow getPlayWindow() {
        return mPlayWindow;
    }

    @Override
    public int itemCountInPage(int pageNo) {
        // Every page reports its full capacity, including a last page that is only partly filled;
        // the spare slots get empty labels from updateView.
        return getCountInPage();
    }

    @Override
    public void moveItemToNextPage(int pageNo, int itemIdx) {
    }

    @Override
    public void moveItemToPreviousPage(int pageNo, int itemIdx) {
    }

    @Override
    public int pageCount() {
        return mPageCount;
    }

    @Override
    public void printLayout() {
    }

    public int rowCount() {
        if (context.get() == null) {
            return -1;
        }
        ScreenUtils.isPortrait(context.get());

        return HORIZONTAL_ROW_COUNT;
    }

    public void setData(List<ChannelItem> itemList) {
        mAllItemList = itemList;
        calculatePageInfo();
    }

    @Override
    public boolean showRemoveDropZone() {
        return false;
    }

    public void setWindowAndImageView(PlayWindow playWindow, VideoPlayer player) {
        mPlayWindow = playWindow;
        mPlayer = player;
    }

    @Override
    public void swapItems(int pageNo, int itemIdx1, int itemIdx2) {
    }

    @Override
    public void updateView(View view, int pageNo, int itemIdx) {
        ViewGroup item = (ViewGroup) view;
        TextView tvNo = item.findViewById(R.id.tv_channel_no);

        // Get channel item
        ChannelItem channelItem = getItemAt(pageNo, itemIdx);

        if (channelItem != null) {
            SubDevice ch = channelItem.getChannel();
            // The channel id is padded to two digits with an English locale, for example 7 shows
            // as "07", so the digits stay ASCII whatever the device locale.
            tvNo.setText(String.format(Locale.ENGLISH, "%02d", ch.getId()));

            int colorId;
            // The selected-window state takes precedence over the visible-window state; channels
            // in neither state get the unchecked colour.
            if (channelItem.isPairSelectedWindow()) {
                colorId = R.color.colorPrimary;
            } else if (channelItem.isPairVisibleWindow()) {
                colorId = R.color.public_text;
            } else {
                colorId = R.color.play_select_device_text_unchecked;
            }

            tvNo.setTextColor(context.get().getResources().getColor(colorId));
        } else {
            // Slots past the end of the list are blanked, which also clears text left on a view
            // that is being updated.
            tvNo.setText("");
        }
    }

    @Override
    public View view(int pageNo, int itemIdx) {
        // Inflated without a parent, so the grid attaches the returned view itself.
        ViewGroup item = (ViewGroup) mInflater.inflate(R.layout.play_device_grid_item_channel, null);
        updateView(item, pageNo, itemIdx);

        return item;
    }

    /**
     * Get item at specific position
     *
     * @param pageNo     page No.
     * @param itemIdx    item idx
     * @return channel item
     */
    public ChannelItem getItemAt(int pageNo, int itemIdx) {
        int position = getPosition(pageNo, itemIdx);

        // The bounds check returns null for slots past the end instead of throwing.
        if (mAllItemList != null && mAllItemList.size() > position) {
            return mAllItemList.get(position);
        } else {
            return null;
        }
    }

    private int getAllItemCount() {
        return mAllItemList == null ? 0 : mAllItemList.size();
    }

    private int getCountInPage() {
        return rowCount() * columnCount();
    }

    /**
     * Get position of specific location
     *
     * @param pageNo     page No.
     * @param itemIdx    item idx
     * @return position
     */
    private int getPosition(int pageNo, int itemIdx) {
        // Flat index from page and slot: page 1, slot 2 maps to 1 * 18 + 2 = 20.
        return pageNo * itemCountInPage(pageNo) + itemIdx;
    }
}
