/*
 * Supplies a paged, square grid of live-video cells to a drag-and-drop grid widget. view() builds
 * each cell on first request and caches it by position in playerCellMap. A PlayerItem goes into
 * the cell whose position equals its tag, either while that cell is built or later through
 * onPlayerItemAdd, and onPlayerItemDelete takes it out again. notifyDataChanged derives rows, item
 * size and page count from the window count and the grid size given to setGridParams, so
 * setGridParams should come first. Taps move the shared focusPosition and are reported, double
 * taps included, through the AdapterItemClickListener, which must be set before any focus change.
 */
package com.taltalia.qvfun.preview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.bean.PlayerCell;
import com.taltalia.qvfun.preview.widget.playwindow.PagedDragDropGridAdapter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PlayAdapter implements PagedDragDropGridAdapter {
    private Context mContext;
    /**
     * Caller's list, kept by reference; view() scans it for an item whose tag matches a new cell's
     * position, and setMaxWindows reads its tags and size.
     */
    private ArrayList<PlayerItem> viewList;
    /**
     * Truncated square root of the window count; it serves as both row and column count, so the
     * grid is always square.
     */
    private int mRowCount;
    private int mPageSize;

    /**
     * One cell per grid position, created on the first view() call for that position and never
     * removed, so cells and their views outlive page changes.
     */
    private Map<Integer, PlayerCell> playerCellMap = new HashMap<>();
    private int itemWidth, itemHeight;

    /**
     * Starts at 0, so the first cell is highlighted until another cell takes focus.
     */
    private int focusPosition;//获取焦点的位置

    private int gridWidth, gridHeight;

    private AdapterItemClickListener itemClickListener;

    /**
     * Exclusive end of the positions the grid must cover, kept as a multiple of mWindowNum by
     * setMaxWindows.
     */
    private int lastCount;

    private View oldFocusView;
    /**
     * Time of the last touch event on any cell; together with tapNum it is shared by all cells for
     * double-tap detection.
     */
    private long lastTapTime;
    private int tapNum ;

    /**
     * Rows and pages start at 1 and items at size 0; real values come from notifyDataChanged.
     */
    public PlayAdapter(Context applicationContext, final int initialRowCount, ArrayList<PlayerItem> viewList) {
        mContext = applicationContext;
        mRowCount = 1;
        mPageSize = 1;
        this.viewList = viewList;
        setDoubleTap();
        lastTapTime = 0;
        tapNum = 0;
        itemWidth = 0;
        itemHeight = 0;
        focusPosition = 0;
        lastCount = 0;
    }

    private void setDoubleTap() {
    }

    // Not applicable
    @Override
    public void printLayout() {
    }

    @Override
    public int pageCount() {
        return mPageSize;
    }

    /**
     * Rounds the highest tag up to the end of the page that holds it, then adds one more page if
     * the list already has at least that many items.
     */
    private void setMaxWindows(int windowCount) {
        mWindowNum = windowCount;
        lastCount = 0;
        for (PlayerItem item:viewList) {
            lastCount = Math.max(item.getTag(), lastCount);
        }
        // Example with 4 windows: a highest tag of 5 gives (5/4+1)*4 = 8, and 8 or more items
        // raise it to 12; an empty list gives 4, one page.
        lastCount = (lastCount / mWindowNum + 1) * mWindowNum;

        if (viewList.size() >= lastCount) {
            lastCount += mWindowNum;
        }
        LogUtil.i("last count = " + lastCount);
    }

    @Override
    public int rowCount() {
        return mRowCount;
    }

    @Override
    public int columnCount() {
        return mRowCount;
    }

    /**
     * Numbers items with mWindowNum per row; with 4 windows, row 2 column 1 gives 9.
     */
    @Override
    public Object getItemAt(int row, int column) {
        return row * mWindowNum + column;
    }

    /**
     * Returns the cached cell view for a position, creating and wiring it on the first request;
     * each call reapplies the focused or normal background, so calling again after a focus change
     * refreshes the highlight.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View view(final int position) {
        PlayerCell playerCell = playerCellMap.get(position);
        if (playerCell == null) {
            playerCell = new PlayerCell();
            // The cell must be in the map before onPlayerItemAdd runs below, because that method
            // looks the cell up by tag and returns early when it is missing.
            playerCellMap.put(position, playerCell);
            // Inflated with no parent, so the layout root's own layout params are not applied
            // here.
            final FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.preview_item_play,null);

            ImageView playImageView = frameLayout.findViewById(R.id.iv_item_play);
            ImageView addImageView = frameLayout.findViewById(R.id.iv_item_add);
            ImageView refreshImageView = frameLayout.findViewById(R.id.iv_item_refresh);
            ProgressBar loadingPro = frameLayout.findViewById(R.id.progressbar);
            View view = frameLayout.findViewById(R.id.v_background);
            View vCustomizedBgc = frameLayout.findViewById(R.id.v_customized_bgc);

            // Each button handler first moves focus to its cell and then reports the action, and
            // all three check the listener for null; play and refresh also send onTouch, add does
            // not.
            playImageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    if(position != focusPosition)
                        setFocusPosition(position);
                    itemClickListener.onPlay(position);
                    itemClickListener.onTouch(position);
                }
            });

            addImageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    if(position != focusPosition)
                        setFocusPosition(position);
                    itemClickListener.onAdd(position);
                }
            });

            refreshImageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    if(position != focusPosition)
                        setFocusPosition(position);
                    itemClickListener.onRefresh(position);
                    itemClickListener.onTouch(position);
                }
            });

            // Runs for every touch event the frame receives, not only taps, and returns false so
            // the frame's own touch handling still runs. A touch on an unfocused cell only moves
            // focus. On the focused cell a double tap is reported when the previous event on any
            // cell came under 300 ms ago and at least two events were counted; the counter resets
            // only then.
            frameLayout.setOnTouchListener((v, event) -> {
                long nowTime = System.currentTimeMillis();
                tapNum ++;
                if (itemClickListener != null) {
                    if (position != focusPosition) {
                        setFocusPosition(position);
                    } else {
                        // 焦点在当前位置上，如果在300毫秒内点击了两次，则触发双击事件
                        if (nowTime - lastTapTime < 300) {
                            if (tapNum >= 2) {
                                tapNum = 0;
                                itemClickListener.onDoubleTap(position);
                            }
                        }
                    }
                }
                if (itemClickListener != null) {
                    itemClickListener.onTouch(position);
                }
                // 保存当前点击时间
                lastTapTime = nowTime;
                return false;
            });

            playerCell.setFlBackground(frameLayout);
            playerCell.setVBackground(view);
            playerCell.setIvPlay(playImageView);
            playerCell.setIvAdd(addImageView);
            playerCell.setIvRefresh(refreshImageView);
            playerCell.setPbLoading(loadingPro);
            playerCell.setIvCustomized(vCustomizedBgc);
            playerCell.setChRecord((Chronometer) frameLayout.findViewById(R.id.ch_record));
            playerCell.setTvStatus((TextView) frameLayout.findViewById(R.id.tv_status));

            // Attaches the item whose tag equals this position, if there is one; only the first
            // match is used.
            for (PlayerItem item:viewList) {
                if (item.getTag() == position) {
                    onPlayerItemAdd(item);
                    break;
                }
            }
        }
        if(position == focusPosition) {//设置View获取焦点后的颜色改变
            playerCell.getFlBackground().setBackgroundResource(R.drawable.preview_shape_item_bg);
        } else {
            playerCell.getFlBackground().setBackgroundResource(R.drawable.preview_shape_item_bg_normal);
        }

        return playerCell.getFlBackground();
    }

    @Override
    public void swapItems(int page, int itemLocationSrc, int itemLocationDest) {
        LogUtil.d("swapItems: " + page + " - " + itemLocationSrc + " - " + itemLocationDest);
    }

    @Override
    public void moveItemToPreviousPage(int itemLocation, int destinationPage) {
        LogUtil.d("moveItemToPreviousPage: " + itemLocation + " - " + destinationPage);
    }

    @Override
    public void moveItemToNextPage(int itemLocation, int destinationPage) {
        LogUtil.d("moveItemToNextPage: " + itemLocation + " - " + destinationPage);
    }

    @Override
    public int itemCountInPage(int page) {
        // Every page, the last included, holds mWindowNum positions.
        return mWindowNum;
    }

    /**
     * Falls back to the screen width, and keeps it, while setGridParams has not supplied a width;
     * page height has no such fallback and stays 0 until set.
     */
    @Override
    public int getPageWidth(int page) {
        if (gridWidth == 0) {
            gridWidth = ScreenUtil.getScreenWidth(mContext);
        }
        return gridWidth;
    }

    @Override
    public int getPageHeight(int page) {
        return gridHeight;
    }

    /**
     * Takes height before width; call it before notifyDataChanged, which divides these sizes into
     * item sizes.
     */
    public void setGridParams(int height, int width) {
        gridHeight = height;
        gridWidth = width;
    }

    private int mWindowNum = 1;

    /**
     * windowCount must be at least 1: the row count is its truncated square root, so 4 gives 2
     * rows, 9 gives 3 and 5 also gives 2, and zero rows would make the integer divisions throw
     * ArithmeticException.
     */
    public void notifyDataChanged(final int windowCount) {
        mRowCount = (int) Math.sqrt(windowCount);
        itemWidth  = gridWidth / mRowCount;
        itemHeight = gridHeight / mRowCount;
        setMaxWindows(windowCount);

        // lastCount comes from setMaxWindows as a multiple of windowCount, so the page count is
        // the quotient; lastCount 12 with 4 windows gives 3 pages.
        if (lastCount % windowCount == 0) {
            mPageSize = lastCount / windowCount;
        } else {
            mPageSize = lastCount / windowCount + 1;
        }
    }

    @Override
    public boolean showRemoveDropZone() {
        return true;
    }

    @Override
    public int deleteDropZoneLocation() {
        return 1;
    }

    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return false;
    }

    /**
     * Uses mRowCount as the row stride, so with 4 windows (2 rows) row 1 column 1 maps to index 3;
     * the listener must already be set.
     */
    @Override
    public void deleteItem(int row, int column) {
        int index = row * mRowCount + column;
        itemClickListener.onRemove(index);
    }

    /**
     * Reports only real changes, passing the old and new positions. The listener is not checked
     * for null here, so it must be set. Backgrounds are not redrawn by this method; they change
     * when view() is called again for the affected cells.
     */
    public void setFocusPosition(int newFocusPosition) {//设置获取焦点的view位置
        if(focusPosition != newFocusPosition) {
            int oldFocusPosition = focusPosition;
            focusPosition = newFocusPosition;
            itemClickListener.onFocusedPositionChanged(oldFocusPosition, newFocusPosition);//改变后刷新
        }
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    public void setOnItemClickListener(AdapterItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Puts the item's surface view into the cell at the item's tag; nothing happens when that cell
     * has not been built yet, since view() attaches it later, or when the cell already holds an
     * item.
     */
    public void onPlayerItemAdd(PlayerItem playerItem) {
        PlayerCell playerCell = playerCellMap.get(playerItem.getTag());
        if (playerCell == null) {
            LogUtil.i("cell is null");
            return;
        }

        if (playerCell.getPlayerItem() != null) {
            LogUtil.i("cell already use");
            return;
        }
        playerCell.setPlayerItem(playerItem);

        GLSurfaceView surfaceView = playerItem.getSurfaceView();
        // A view can have only one parent, so the surface is first removed from any previous cell;
        // that parent is cast to FrameLayout.
        ViewParent surfaceParent = surfaceView.getParent();
        if (surfaceParent != null) {
            FrameLayout frameLayout = (FrameLayout) surfaceParent;
            frameLayout.removeView(surfaceView);
        }

        // Each bringToFront call puts its view on top, so the overlays end up above the surface in
        // call order, with the record chronometer topmost.
        playerCell.getVBackground().setVisibility(View.VISIBLE);
        playerCell.getFlBackground().addView(surfaceView);
        playerCell.getIvCustomized().bringToFront();
        playerCell.getTvStatus().bringToFront();
        playerCell.getIvAdd().bringToFront();
        playerCell.getIvPlay().bringToFront();
        playerCell.getIvRefresh().bringToFront();
        playerCell.getPbLoading().bringToFront();
        playerCell.getChRecord().bringToFront();
        // The battery icon is looked up and raised only once per cell; it is shown only for
        // low-power battery devices, and onPlayerItemDelete hides it again.
        if (playerItem.getDevice() != null && playerItem.getDevice().isBatterDevice() && playerItem.getDevice().getBatterInfo().isLowPower()) {
            if (playerCell.getIvBatter() == null) {
                playerCell.setIvBatter(playerCell.getFlBackground().findViewById(R.id.iv_batter));
                playerCell.getIvBatter().bringToFront();
            }
            playerCell.getIvBatter().setVisibility(View.VISIBLE);
        }
        // Makes the surface fill the whole cell.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Undoes onPlayerItemAdd and clears the cell's item and OSD state, which lets onPlayerItemAdd
     * fill the cell again; does nothing if the cell, its item or its surface view is missing.
     */
    public void onPlayerItemDelete(int tag) {
        PlayerCell playerCell = playerCellMap.get(tag);
        if (playerCell != null && playerCell.getPlayerItem() != null && playerCell.getPlayerItem().getSurfaceView() != null) {
            playerCell.getFlBackground().removeView(playerCell.getPlayerItem().getSurfaceView());
            playerCell.getVBackground().setVisibility(View.GONE);
            if (playerCell.getIvBatter() != null) {
                playerCell.getIvBatter().setVisibility(View.GONE);
            }
            playerCell.setPlayerItem(null);
            playerCell.setDeviceOsdInfo(null);
            playerCell.setSimpleDateFormat(null);
            playerCell.setDate(null);
        }
    }

    /**
     * Applies the orientation only to cells that have OSD info and the matching text views.
     */
    public void setPortrait(boolean isPortrait) {//竖屏设置osd旋转
        Collection<PlayerCell> playerCellCollection = playerCellMap.values();
        for (PlayerCell playerCell:playerCellCollection) {
            if (playerCell != null && playerCell.getDeviceOsdInfo() != null) {
                if (playerCell.getTvChannel() != null) {
                    playerCell.getDeviceOsdInfo().setChannelPortrait(playerCell.getTvChannel(), isPortrait);
                }
                if (playerCell.getTvTime() != null) {
                    playerCell.getDeviceOsdInfo().setTimePortrait(playerCell.getTvTime(), isPortrait);
                }
            }
        }
    }

    public int getRowCount() {
        return mRowCount;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Returns the live map, not a copy, so callers' changes affect the adapter.
     */
    public Map<Integer, PlayerCell> getPlayerCellMap() {
        return playerCellMap;
    }

    public PlayerCell getPlayerCell(int position) {
        return playerCellMap.get(position);
    }

    public int getLastCount() {
        return lastCount;
    }

    // adapter item click call back
    public interface AdapterItemClickListener {
        void onPlay(int position);
        void onAdd(int position);
        void onRefresh(int position);
        /**
         * Called only when the focus actually moves to a different position.
         */
        void onFocusedPositionChanged(int oldFocusPosition, int newFocusPosition);
        void onTouch(int position);
        void onRemove(int position);
        void onDoubleTap(int position);
    }

}
