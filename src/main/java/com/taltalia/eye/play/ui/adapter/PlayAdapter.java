/*
 * Drives a paged grid of video play windows: it sizes the grid from the window count, creates each
 * cell view and records its play container as the grid lays out cells. The page count comes from
 * calculatePageSize or from a value supplied by the caller. Pages of Item entries are built
 * incrementally in view and updateItemPosition, so resetPageList has to run before a relayout, or
 * the pages stack up duplicates. Each built cell's container is also stored in the play window's
 * container array under its flat position. The listener hears a start when a layout is requested
 * and a completion, with the play flag, when the grid reports loading done.
 */
package com.taltalia.eye.play.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.Item;
import com.taltalia.eye.play.entity.Page;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGridAdapter;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.view.fragment.PlayWindowBaseFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放区域Grid Adapter
 */
public class PlayAdapter implements PagedDragDropGridAdapter {
    private PlayWindow mPlayWindow;
    private SoftReference<Context> context;
    private VideoPlayer mPlayer;
    private LayoutInflater mInflater;
    private OnPagedGridLayoutLoadListener mListener;
    private List<Page> mPageList = new ArrayList<>();
    private int pageSize;
    private int mPageNo = -1;
    /**
     * Side of the square grid, the integer square root of the window count: 4 windows give 2 and 9
     * give 3, while a non-square count such as 6 rounds down to 2.
     */
    private int rowAndColumnCount = -1;
    private Page mPage = null;
    private ItemPosition mItemPos = null;
    private PlayWindowBaseFragmentQv mPlayWindowFragment;
    /**
     * Passed back to the listener on completion; notifyDataSetChange replaces it.
     */
    private boolean isPlay = false;

    public PlayAdapter(Context context, PlayWindowBaseFragmentQv mPlayWindowFragment, PlayWindow playWindow, VideoPlayer player, OnPagedGridLayoutLoadListener listener, boolean isPlay, int playPageSize) {
        this.context = new SoftReference<>(context);
        this.mPlayWindow = playWindow;
        int windowNum = playWindow.getWindowNum();
        this.rowAndColumnCount = (int) Math.sqrt(windowNum);
        this.mPlayWindowFragment = mPlayWindowFragment;
        this.mPlayer = player;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
        this.isPlay = isPlay;
        calculatePageSize(playPageSize);
        listenerStart();
    }

    private void calculatePageSize(int playPageSize) {
        ConcurrentHashMap<Integer, ?> devicelist = mPlayer.getChannelMap();
        // The highest key plus one is taken as the number of slots the pages must cover.
        int maxKey = 0;//最大的序列号默认为0 最大数字
        for (int i : devicelist.keySet()) {
            if (i > maxKey) {
                maxKey = i;
            }
        }
        // After the increment, maxKey is at least 1, so an empty map still yields one page.
        maxKey++;//最大的序列号加一

        int windowNum = mPlayWindow.getWindowNum();
        // A positive page size from the caller takes precedence over the one derived from the
        // channel map.
        if (playPageSize > 0) {
            pageSize = playPageSize;
        } else {
            // Rounds up: with 4 windows and a highest key of 5, maxKey is 6 and 6 / 4 + 1 gives 2
            // pages; a highest key of 7 gives exactly 8 / 4 = 2.
            pageSize = maxKey != 0 && maxKey % windowNum == 0 ? maxKey / windowNum :
                    (maxKey / windowNum) + 1;
        }

        LogUtil.i("PlayAdapter pageSize = " + pageSize + ";lastPageSize=" + playPageSize
                + "devicelist.size(): " + devicelist.size());
    }

    private Item getItem(int pageNo, int itemIdx) {
        List<Item> itemList = itemsInPage(pageNo);
        // An unbuilt page yields the empty list, so any itemIdx then throws, as does an index past
        // the end of a built page.
        return itemList.get(itemIdx);
    }

    private List<Item> itemsInPage(int pageNo) {
        if (mPageList.size() > pageNo) {
            return mPageList.get(pageNo).getItems();
        } else {
            return Collections.emptyList();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(RelativeLayout view) {
        view.setBackground(context.get().getResources().getDrawable(R.drawable.play_list_selector_holo_light));
    }

    @Override
    public int deleteDropZoneLocation() {
        return 1;
    }

    @Override
    public void deleteItem(int pageNo, int itemIdx) {
        LogUtil.i("deleteItem page=" + pageNo + ";itemIndex=" + itemIdx);
        Page page = getPage(pageNo);
        // The page must already have been built by view or updateItemPosition, because getPage
        // does not bounds-check.
        page.deleteItem(itemIdx);
    }

    /**
     * 显示完成
     */
    public void listenerCompleted() {
        if (mListener != null) {
            mListener.onCompleteLoadPagedGrid(isPlay);
        } else {
            LogUtil.e("Listener is null");
        }
    }

    public void listenerStart() {
        if (mListener != null) {
            mListener.onStartLoadPagedGrid(mPlayWindow.getWindowNum());
        } else {
            LogUtil.e("Listener is null");
        }
    }

    @Override
    public void moveItemToNextPage(int pageNo, int itemIdx) {
        int nextPageNo = pageNo + 1;
        // Moves the item only when a following page exists, appending it at the end of that page;
        // on the last page the call does nothing.
        if (nextPageNo < pageCount()) {
            Page page = getPage(pageNo);
            Item item = page.removeItem(itemIdx);

            Page nextPage = getPage(nextPageNo);
            nextPage.addItem(item);
        }
    }

    @Override
    public void moveItemToPreviousPage(int pageNo, int itemIdx) {
        int preNextPageNo = pageNo - 1;
        // Moves the item only when a previous page exists, so an item on page 0 stays where it is.
        if (preNextPageNo >= 0) {
            Page page = getPage(pageNo);
            Item item = page.removeItem(itemIdx);

            Page previousPage = getPage(preNextPageNo);
            previousPage.addItem(item);
        }
    }

    @Override
    public void onViewLoadCompleted() {
        listenerCompleted();
    }

    @Override
    public int pageCount() {
        return pageSize;
    }

    @Override
    public void printLayout() {
    }

    @Override
    public int rowCount() {
        return rowAndColumnCount;
    }

    /**
     * Recomputes the page count and the grid side for the current window, then announces a new
     * load so the grid can lay out again.
     */
    public void notifyDataSetChange(boolean isPlay, int playPageSize) {
        this.isPlay = isPlay;
        calculatePageSize(playPageSize);
        int windowNum = mPlayWindow.getWindowNum();
        this.rowAndColumnCount = (int) Math.sqrt(windowNum);

        listenerStart();
    }

    @Override
    public boolean showRemoveDropZone() {
        return true;
    }

    public PlayWindow getPlayWindow() {
        return mPlayWindow;
    }

    @Override
    public int itemCountInPage(int pageNo) {
        return mPlayWindow.getWindowNum();
    }

    @Override
    public void swapItems(int pageNo, int itemIdx1, int itemIdx2) {
        Page page = getPage(pageNo);
        page.swapItems(itemIdx1, itemIdx2);
    }

    /**
     * just resetPageList
     */
    @Override
    public void resetPageList() {
        mPageNo = -1;
        mPageList.clear();
    }

    public void setWindowAndImageView(PlayWindow playWindow, VideoPlayer player) {
        this.mPlayWindow = playWindow;
        this.mPlayer = player;

        listenerStart();
    }

    @Override
    public void updateItemPosition(PlayCellLayout cellLayout, int pageNo, int itemIdx, int position) {
        // Rebinds an already inflated cell to a slot: it refreshes the cell's position and
        // container, appends a page entry and registers the container again, doing the same
        // bookkeeping as view without inflating.
        RelativeLayout rlPlayContainer = cellLayout.findViewById(R.id.rl);
        cellLayout.setPlayContainer(rlPlayContainer);
        // A single ItemPosition instance is shared by every cell and is only updated in place.
        if (mItemPos == null) {
            mItemPos = new ItemPosition(pageNo, itemIdx, position);
        } else {
            mItemPos.set(pageNo, itemIdx, position);
        }

        int currentPos = mPlayWindow.getCurrentPosition();
        // Only the cell at the play window's current position records its position as the last
        // item position.
        if (mItemPos.position == currentPos) {
            // Save current item position of display area.
            mPlayWindow.setLastItemPosition(mItemPos);
        }
        cellLayout.setPosition(mItemPos, currentPos);

        // Cells arrive page by page, so a change of pageNo opens a new Page; the cells of one page
        // must come one after another, or that page would be split in two.
        if (mPageNo != pageNo) {
            mPage = new Page();
            mPageNo = pageNo;
            mPageList.add(mPage);
        }

        mPage.addItem(new Item(rlPlayContainer, null));

        // Reinitialize play container.
        mPlayWindow.getPlayContainerArray().put(position, rlPlayContainer);
    }

    @Override
    public View view(int pageNo, int itemIdx, int position) {

        PlayCellLayout item = (PlayCellLayout) mInflater.inflate(R.layout.play_item_play, null);
        RelativeLayout rlPlayContainer = item.findViewById(R.id.rl);

        if (mItemPos == null) {
            mItemPos = new ItemPosition(pageNo, itemIdx, position);
        } else {
            mItemPos.set(pageNo, itemIdx, position);
        }
        int currentPos = mPlayWindow.getCurrentPosition();
        if (mItemPos.position == currentPos) {
            // Save current item position of display area.
            mPlayWindow.setLastItemPosition(mItemPos);
        }
        item.setFragmentContext(mPlayWindowFragment);
        item.setPlayWindow(mPlayWindow);
        item.setPosition(mItemPos, currentPos);
        item.setPlayContainer(rlPlayContainer);

        // The player core stored under this flat position decides whether the cell counts as
        // empty.
        QvPlayerCore core = mPlayer.getQvPcMap().get(position);
        //null->show add button
        if (mPlayWindowFragment instanceof PreviewFragmentQv) {
            // In preview, an empty position gets the add button.
            if (core == null) {//if preview add icon
                item.attachAddButton();
            }
        } else if (mPlayWindowFragment instanceof PlaybackFragmentQv) {
            PlaybackFragmentQv playbackFragmentQv = (PlaybackFragmentQv) mPlayWindowFragment;
            // In video playback mode the rule is the same as in preview. In picture mode only
            // positions 0 to 3 can get the add button, and only while no picture is playing back
            // there.
            boolean playbackModel = !playbackFragmentQv.getP().isPictureMode();
            if (playbackModel) {
                if (core == null) {
                    item.attachAddButton();
                }
            } else {
                if ((position < 4) && !playbackFragmentQv.getPicturePlayer().getPicIsPlaybacking(position)) {
                    item.attachAddButton();
                }
            }
        }

        if (mPageNo != pageNo) {
            mPage = new Page();
            mPageNo = pageNo;
            mPageList.add(mPage);
        }

        mPage.addItem(new Item(rlPlayContainer, null));

        // Reinitialize play container.
        mPlayWindow.getPlayContainerArray().put(position, rlPlayContainer);

        return item;
    }

    private Page getPage(int pageNo) {
        // There is no bounds check, so asking for a page that view or updateItemPosition has not
        // built yet throws IndexOutOfBoundsException.
        return mPageList.get(pageNo);
    }

    @Override
    public int columnCount() {
        // Columns equal rows, so the grid is always square.
        return rowAndColumnCount;
    }
}
