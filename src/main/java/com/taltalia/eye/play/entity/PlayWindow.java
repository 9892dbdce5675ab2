/*
 * Keeps the state of a paged grid of video playback windows. Each window's cell container is
 * cached by window index: getPlayContainer fills the cache on demand through PlayWindowHelper, and
 * swapLayout and the refresh methods rewrite it. The surface, image and cell accessors all go
 * through that cache. The class also tracks the window count per page, the current page and
 * window, the last selected position, the play mode, and per-window record and background flags.
 * The five-argument setWindowNum forwards each count change to a registered listener.
 */
package com.taltalia.eye.play.entity;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;

public class PlayWindow {
    /**
     * Values of playMode, tested by isNormalMode, isPtzMode and isDigitalZoomMode; a new instance
     * starts in NORMAL_MODE.
     */
    public static final int PTZ_MODE = 1;
    public static final int NORMAL_MODE = 2;
    public static final int DIGITAL_ZOOM_MODE = 0;

    /**
     * getWindowBgState returns WINDOW_BG_STATE_NO_SET for any index that was never passed to
     * putWindowBgState.
     */
    public static final int WINDOW_BG_STATE_NO_SET = -1;
    public static final int WINDOW_BG_STATE_BLACK = 0;
    public static final int WINDOW_BG_STATE_LOGO = 1;
    public static final int WINDOW_BG_STATE_LOGO_IDLE = 2;

    /**
     * Window counts per page; getWindowNum and getLastWindowNum fall back to NUM_FOUR when their
     * field is below NUM_ONE.
     */
    public static final int NUM_ONE = 1;
    public static final int NUM_FOUR = 4;
    public static final int NUM_NINE = 9;
    public static final int NUM_SIXTEEN = 16;
    public static final int NUM_SIXTY_FOUR = 64;

    private PagedDragDropGrid pagedDragDropGrid;
    /**
     * Cache of window containers keyed by window index, filled lazily by getPlayContainer and
     * reordered in place by swapLayout.
     */
    private SparseArray<RelativeLayout> playContainerArray = new SparseArray<>();
    private SparseBooleanArray isRecordList = new SparseBooleanArray();//所有窗口的录制状态
    private SparseIntArray windowBgStateArray = new SparseIntArray();
    private PlayViewMode playViewMode = PlayViewMode.TILE_MODE;
    public int drawableWidth = 0, drawableHeight = 0;
    public boolean isCompleted = false;
    private LinkedHashMap<Integer, String> lastStateDesList = new LinkedHashMap<>();
    /**
     * Volatile, so a page set on one thread is seen by readers on others; used with windowNum to
     * derive the visible global range.
     */
    private volatile int currentPage = 0; //当前页面
    private int currentIndex = 0; //当前操作窗口的index
    /**
     * Starts at 0, which getWindowNum turns into 4 on first read.
     */
    private volatile int windowNum;
    /**
     * Holds -1 until the window count first changes; getLastWindowNum reports 4 in that case.
     */
    private int lastWindowNum = -1;
    private ItemPosition lastItemPosition = new ItemPosition();
    private int zoomPosition = -1;
    private int playMode = PlayWindow.NORMAL_MODE;

    private boolean isAttachPtzView = false;
    private volatile boolean isAllStop = false;

    /**
     * While true, getPlayContainer and updateDevRecordIcon only read the cache and never build a
     * missing container.
     */
    private volatile boolean isChangeWindow = false; //是否正在切换窗口
    private OnWindowNumChangeListener windowNumChangeListener;
    private boolean isDoubleTapPlayWindow = false;

    public PlayWindow() {
    }

    public PlayWindow(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    public PagedDragDropGrid getPagedDragDropGrid() {
        return pagedDragDropGrid;
    }

    public void setPagedDragDropGrid(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    /**
     * A container is built and cached only when none is cached and no window change is in
     * progress. A null result from the helper is returned but not cached, so the next call tries
     * again. During a change, a missing entry comes back as null.
     */
    public RelativeLayout getPlayContainer(int index) {
        RelativeLayout layout;
        if (getPlayContainerArray().get(index) == null && !isChangeWindow) {
            layout = PlayWindowHelper.getPlayContainer(index, this);
            if (layout != null) {
                setPlayContainer(index, layout);
            }
            return layout;
        } else {
            layout = getPlayContainerArray().get(index);
        }
        return layout;
    }

    public void setPlayContainer(int index, RelativeLayout layout) {
        getPlayContainerArray().put(index, layout);
    }

    public SparseArray<RelativeLayout> getPlayContainerArray() {
        if (playContainerArray == null) {
            playContainerArray = new SparseArray<>();
        }
        return playContainerArray;
    }

    public void setPlayContainerArray(SparseArray<RelativeLayout> playContainerArray) {
        this.playContainerArray = playContainerArray;
    }

    /**
     * Always rebuilds the entry and overwrites it, even with null, and ignores isChangeWindow.
     */
    public void refreshPlayContainer(int index) {
        setPlayContainer(index, PlayWindowHelper.getPlayContainer(index, this));
    }

    public void refreshPlayContainerArray() {
        // Rebuilds indexes 0 to childCount - 1 of the grid, so a grid must be set before this is
        // called.
        final int childCount = getPagedDragDropGrid().getChildCount();
        for (int i = 0; i < childCount; i++) {
            refreshPlayContainer(i);
        }
    }

    /**
     * Returns null when the window has no container or the container has no cell.
     */
    public MyGLSurfaceView getSvPlayView(int index) {
        final PlayCellLayout cell = getPlayCellLayout(index);
        return cell != null ? cell.getSurfaceView() : null;
    }

    public ImageView getIvPlayView(int index) {
        return PlayWindowHelper.getIvPlayView(getPlayContainer(index));
    }

    public PlayCellLayout getPlayCellLayout(int index) {
        return PlayWindowHelper.getPlayCell(getPlayContainer(index));
    }

    /**
     * Swaps the two cached containers, then retags their add and refresh buttons so each tag
     * matches its new index; for example, swapLayout(0, 2) leaves the old container 2 at index 0,
     * tagged 0. A missing source entry becomes a null at the destination.
     */
    public void swapLayout(int src, int dst) {
        //交换资源
        RelativeLayout layout = playContainerArray.get(src);
        playContainerArray.put(src, playContainerArray.get(dst));
        playContainerArray.put(dst, layout);

        //更新标签
        PlayWindowHelper.updateAddAndRefreshBtnTag(src, playContainerArray.get(src));
        PlayWindowHelper.updateAddAndRefreshBtnTag(dst, playContainerArray.get(dst));
    }

    public void clearAllLayout() {
        playContainerArray.clear();
    }

    public void removeProgressBar(int index) {
        final PlayCellLayout cell = getPlayCellLayout(index);
        if (cell != null) {
            cell.removeProgressBar();
        }
    }

    /**
     * Cleans the image view first, then rebuilds the cached container so later lookups see the
     * cleaned layout.
     */
    public void cleanIvPlayView(int index) {
        PlayWindowHelper.cleanIvPlayView(index, this);
        refreshPlayContainer(index);
    }

    /**
     * 刷新和适配窗口里面的 LoadingView 和 MySurfaceView
     */
    public void refreshAndAdapterIvPlayView(int index) {
        PlayWindowHelper.setIvPlayView(index, this);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getWindowNum() {
        // Writes the fallback back into the field, so a fresh instance reports 4 from then on.
        if (windowNum < NUM_ONE) windowNum = NUM_FOUR;
        return windowNum;
    }

    /**
     * Records the previous count only on a real change, so setting the same count twice keeps the
     * earlier lastWindowNum. Unlike the five-argument overload, this does not notify the listener.
     */
    public void setWindowNum(int windowNum) {
        if (this.windowNum != windowNum) {
            lastWindowNum = this.windowNum;
            this.windowNum = windowNum;
        }
    }

    public int getLastWindowNum() {
        if (lastWindowNum < NUM_ONE) lastWindowNum = NUM_FOUR;
        return lastWindowNum;
    }

    public void setLastWindowNum(int lastWindowNum) {
        this.lastWindowNum = lastWindowNum;
    }

    public void setLastItemPosition(int pageIndex, int itemIndex, int position) {
        getLastItemPosition().set(pageIndex, itemIndex, position);
    }

    public void setLastItemPosition(ItemPosition itemPosition) {
        if (itemPosition == null) return;
        getLastItemPosition().set(itemPosition.pageIndex, itemPosition.itemIndex, itemPosition.position);
    }

    /**
     * True when any one of page index, item index or global position differs from the last stored
     * position.
     */
    public boolean isChangeSelectWindow(int pageIndex, int itemIndex, int globalPos) {
        return !getLastItemPosition().equals(pageIndex, itemIndex, globalPos);
    }

    public ItemPosition getLastItemPosition() {
        if (lastItemPosition == null) return new ItemPosition();
        return lastItemPosition;
    }

    /**
     * 获取窗口在当前页面中的位置
     */
    public int getPosition(int index) {
        return PlayWindowHelper.getPosition(index, this);
    }

    /**
     * 获取当前操作窗口在当前页面中的位置
     */
    public int getCurrentPosition() {
        return PlayWindowHelper.getPosition(currentIndex, this);
    }

    /**
     * 通过窗口在当前页面中的位置，获取对应窗口的 index
     *
     * @param position 窗口在当前页面中的位置
     */
    public int getIndex(int position) {
        return PlayWindowHelper.getIndex(position, this);
    }


    /**
     * 获取当前页面第一个窗口的全局位置
     */
    public int getFirstVisibleWindowPosition() {
        // For example, page 2 with 4 windows per page gives first position 8, and
        // getLastVisibleWindowPosition gives 11.
        return getCurrentPage() * getWindowNum();
    }

    /**
     * 获取当前页面最后一个窗口的全局位置
     */
    public int getLastVisibleWindowPosition() {
        return (getCurrentPage() + 1) * getWindowNum() - 1;
    }

    /**
     * 获取全局形态的最后一次操作位置
     */
    public int getLastGlobalPos() {
        return getLastItemPosition().position;
    }

    /**
     * 设置全局形态的最后一次操作位置
     */
    public void setLastGlobalPos(int globalPos) {
        getLastItemPosition().position = globalPos;
    }

    public int getLastSlidePage() {
        return getLastItemPosition().pageIndex;
    }

    public void setLastSlidePage(int lastSlidePage) {
        getLastItemPosition().pageIndex = lastSlidePage;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public boolean isNormalMode() {
        return playMode == NORMAL_MODE;
    }

    public boolean isPtzMode() {
        return playMode == PTZ_MODE;
    }

    public boolean isDigitalZoomMode() {
        return playMode == DIGITAL_ZOOM_MODE;
    }

    public boolean isChangeWindow() {
        return isChangeWindow;
    }

    public void setChangeWindow(boolean changeWindow) {
        isChangeWindow = changeWindow;
    }

    public boolean isAttachPtzView() {
        return isAttachPtzView;
    }

    public void setAttachPtzView(boolean attachPtzView) {
        isAttachPtzView = attachPtzView;
    }

    /**
     * Receives the old and new counts, plus the caller's remaining arguments passed through
     * unchanged.
     */
    public interface OnWindowNumChangeListener {
        void onWindowNumChange(int oldWindowNum, int newWindowNum, int firstVisibleGlobalPos, boolean isNotifyData, boolean isVisibleWnd, int page);
    }

    public void setOnWindowNumChangeListener(OnWindowNumChangeListener listener) {
        windowNumChangeListener = listener;
    }

    /**
     * Always assigns and always notifies, even when the count is unchanged; lastWindowNum moves
     * only on a real change. oldWindowNum is the raw field, so it can be 0 before any count has
     * been set.
     */
    public void setWindowNum(int newWindowNum, int firstVisibleGlobalPos, boolean isNotifyData, boolean isVisibleWnd, int page) {
        if (windowNum != newWindowNum) {
            lastWindowNum = windowNum;
        }
        int oldWindowNum = windowNum;
        windowNum = newWindowNum;
        if (windowNumChangeListener != null) {
            windowNumChangeListener.onWindowNumChange(oldWindowNum, newWindowNum, firstVisibleGlobalPos, isNotifyData, isVisibleWnd, page);
        }
    }

    public PlayViewMode getPlayViewMode() {
        return playViewMode;
    }

    public void setPlayViewMode(PlayViewMode playViewMode) {
        this.playViewMode = playViewMode;
    }


    public SparseBooleanArray getIsRecordList() {
        if (isRecordList == null) isRecordList = new SparseBooleanArray();
        return isRecordList;
    }

    public void setIsRecordList(SparseBooleanArray isRecordList) {
        this.isRecordList = isRecordList;
    }

    public void updateDevRecordIcon(Context context, int index, int position) {
        // During a window change, reads only the cache, so no container is built while the grid is
        // being rearranged.
        RelativeLayout container = isChangeWindow ? (RelativeLayout) getPlayContainerArray().get(index) : getPlayContainer(index);
        PlayWindowHelper.updateDevRecordIcon(context, position, container);
    }

    public int getWindowBgState(int index) {
        return getWindowBgStateArray().get(index, WINDOW_BG_STATE_NO_SET);
    }

    public SparseIntArray getWindowBgStateArray() {
        return windowBgStateArray;
    }

    public void setWindowBgStateArray(SparseIntArray windowBgStateArray) {
        this.windowBgStateArray = windowBgStateArray;
    }

    public void putWindowBgState(int index, int state) {
        getWindowBgStateArray().put(index, state);
    }

    public boolean isAllStop() {
        return isAllStop;
    }

    public void setAllStop(boolean allStop) {
        isAllStop = allStop;
    }

    public LinkedHashMap<Integer, String> getLastStateDesList() {
        return lastStateDesList;
    }

    public void setLastStateDesList(LinkedHashMap<Integer, String> lastStateDesList) {
        this.lastStateDesList = lastStateDesList;
    }

    public boolean isDoubleTapPlayWindow() {
        return isDoubleTapPlayWindow;
    }

    public void setDoubleTapPlayWindow(boolean doubleTapPlayWindow) {
        isDoubleTapPlayWindow = doubleTapPlayWindow;
    }

    /**
     * Source-retention marker annotations; they have no members and are dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WindowBgState {
    }

}
