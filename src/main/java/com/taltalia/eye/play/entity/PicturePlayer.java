/*
 * Keeps playback state for each view, with every field a sparse map keyed by an int position. The
 * maps hold search parameters, the picture, the start and current picture indexes, the picture
 * count, the play, pause, manual-single and dragging flags, the play task ids, per-second download
 * states, download task lists and a download executor. Getters rebuild a map when its field is
 * null, and value getters fall back to 0 or false for positions never set. resetParamValue drops
 * one position's state and clearAllParamValue drops the state of every position; executors, search
 * parameters and play task ids survive both.
 */
package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.sdk.qv.entity.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PicturePlayer {

    /**
     * 回放搜索实体
     */
    private SparseArray<SearchParam> searchParamArray = new SparseArray<>();

    /**
     * 回放图片实体
     */
    private SparseArray<Picture> picturesArray = new SparseArray<>();

    /**
     * 回放起始位置
     */
    private volatile SparseIntArray startPicIndexArray = new SparseIntArray();

    /**
     * 回放状态（播放/停止）
     */
    private volatile SparseBooleanArray picIsPlaybackingArray = new SparseBooleanArray();

    /**
     * 回放图片总数
     */
    private volatile SparseIntArray picCountArray = new SparseIntArray();

    /**
     * 下载状态
     */
    private volatile SparseArray<SparseIntArray> downloadStatesArray = new SparseArray<>();

    /**
     * 下载线程池
     */
    private volatile SparseArray<ExecutorService>
            downloadExecutorArray = new SparseArray<>();

    /**
     * 下载任务
     */
    private volatile SparseArray<List<Runnable>>
            downloadRunnablesArray = new SparseArray<>();

    /**
     * 当前显示图片索引
     */
    private volatile SparseIntArray currShowPicIndexArray = new SparseIntArray();

    /**
     * 是否暂停
     */
    private volatile SparseBooleanArray picIsPauseArray = new SparseBooleanArray();

    /**
     * 是否手动选择下载
     */
    private volatile SparseBooleanArray isManualSinglePlayArray = new SparseBooleanArray();

    /**
     * 是否正在拖动时间轴
     */
    private volatile SparseBooleanArray isDraggingTimeShaftArray = new SparseBooleanArray();

    /**
     * 播放图片Id数组
     */
    private volatile SparseLongArray playTaskIdArray = new SparseLongArray();

    /**
     * Creates the inner map for a position when none exists, so even getDownloadState leaves an
     * empty entry behind. The inner map is keyed by a start time in seconds.
     */
    private SparseIntArray getDownloadStateArray(int position) {
        SparseIntArray downloadStateArray;

        if (getDownloadStatesArray().get(position) != null) {
            downloadStateArray = getDownloadStatesArray().get(position);
        } else {
            downloadStateArray = new SparseIntArray();
            getDownloadStatesArray().put(position, downloadStateArray);
        }

        return downloadStateArray;
    }
    /**
     * Clears ten maps but leaves searchParamArray, downloadExecutorArray and playTaskIdArray in
     * place; clearPlayTaskIdArray handles the task ids separately.
     */
    public void clearAllParamValue() {
        getPicturesArray().clear();
        getStartPicIndexArray().clear();
        getPicIsPlaybackingArray().clear();
        getPicCountArray().clear();
        getDownloadStatesArray().clear();
        getDownloadRunnablesArray().clear();
        getCurrShowPicIndexArray().clear();
        getPicIsPauseArray().clear();
        getIsManualSinglePlayArray().clear();
        getIsDraggingTimeShaftArray().clear();
    }

    /**
     * Each position gets its own executor, made by ThreadPool.createDownloadExecutor(2) on first
     * request and reused afterwards. Neither reset method removes it, so a position keeps the same
     * executor across resets.
     */
    public ExecutorService getDownloadExecutor(int position) {
        ExecutorService downloadExecutor = getDownloadExecutorArray().get(position);
        if (downloadExecutor == null) {
            //为每个画布创建一个相应的线程池
            downloadExecutor = ThreadPool.createDownloadExecutor(2);
            getDownloadExecutorArray().put(position, downloadExecutor);
        }
        return downloadExecutor;
    }

    /**
     * Returns the stored list itself, creating an empty one first if needed, so items a caller
     * adds are seen by later calls until the position is reset.
     */
    public List<Runnable> getDownloadRunnableList(int position) {
        List<Runnable> downloadRunnableList = getDownloadRunnablesArray().get(position);
        if (downloadRunnableList == null) {
            downloadRunnableList = new ArrayList<>();
            getDownloadRunnablesArray().put(position, downloadRunnableList);
        }
        return downloadRunnableList;
    }
    /**
     * Deletes the given position from the same ten maps that clearAllParamValue empties, and keeps
     * that position's search parameter, executor and play task id.
     */
    public void resetParamValue(int position) {
        getIsDraggingTimeShaftArray().delete(position);
        getPicIsPauseArray().delete(position);
        getDownloadStatesArray().delete(position);
        getCurrShowPicIndexArray().delete(position);
        getStartPicIndexArray().delete(position);
        getPicturesArray().delete(position);
        getPicCountArray().delete(position);
        getDownloadRunnablesArray().delete(position);
        getPicIsPlaybackingArray().delete(position);
        getIsManualSinglePlayArray().delete(position);
    }

    /**
     * Like the other getters below, this rebuilds the map when the field is null, so callers never
     * get null back.
     */
    private SparseIntArray getCurrShowPicIndexArray() {
        if (currShowPicIndexArray == null) {
            currShowPicIndexArray = new SparseIntArray();
        }

        return currShowPicIndexArray;
    }
    private SparseArray<ExecutorService> getDownloadExecutorArray() {
        if (downloadExecutorArray == null) {
            downloadExecutorArray = new SparseArray<>();
        }

        return downloadExecutorArray;
    }

    private SparseArray<List<Runnable>> getDownloadRunnablesArray() {
        if (downloadRunnablesArray == null) {
            downloadRunnablesArray = new SparseArray<>();
        }

        return downloadRunnablesArray;
    }

    private SparseArray<SparseIntArray> getDownloadStatesArray() {
        if (downloadStatesArray == null) {
            downloadStatesArray = new SparseArray<>();
        }

        return downloadStatesArray;
    }

    private SparseIntArray getPicCountArray() {
        if (picCountArray == null) {
            picCountArray = new SparseIntArray();
        }

        return picCountArray;
    }

    private SparseBooleanArray getPicIsPauseArray() {
        if (picIsPauseArray == null) {
            picIsPauseArray = new SparseBooleanArray();
        }

        return picIsPauseArray;
    }

    /**
     * Uses playTaskIdArray directly, without the null check that the other maps get through their
     * getters.
     */
    public void clearPlayTaskIdArray() {
        playTaskIdArray.clear();
    }
    /**
     * An unset position returns 0, the SparseIntArray default, which looks the same as a stored
     * index of 0.
     */
    public int getCurrShowPicIndex(int position) {
        return getCurrShowPicIndexArray().get(position);
    }

    /**
     * Falls back to 0 for an unknown position or second. For example, getDownloadState(1, 3600)
     * before any set creates an empty map for position 1 and returns 0.
     */
    public int getDownloadState(int position, int startTimeSecond) {

        return getDownloadStateArray(position).get(startTimeSecond, 0);
    }

    /**
     * Returns false for a position never set.
     */
    public boolean getIsDraggingTimeShaft(int position) {
        return getIsDraggingTimeShaftArray().get(position);
    }

    public SparseBooleanArray getIsDraggingTimeShaftArray() {

        if (isDraggingTimeShaftArray == null) {
            isDraggingTimeShaftArray = new SparseBooleanArray();
        }

        return isDraggingTimeShaftArray;
    }

    public boolean getIsManualSinglePlay(int position) {
        return getIsManualSinglePlayArray().get(position);
    }

    public SparseBooleanArray getIsManualSinglePlayArray() {
        if (isManualSinglePlayArray == null) {
            isManualSinglePlayArray = new SparseBooleanArray();
        }

        return isManualSinglePlayArray;
    }

    /**
     * Unlike getDownloadExecutor, this returns one shared executor from the ThreadPool singleton,
     * the same for every position.
     */
    public ExecutorService getManualSingleDownloadExecutor() {
        ThreadPool mSingleDownloadThreadPool = ThreadPool.getInstance();
        return mSingleDownloadThreadPool.getDownloadSingleExecutor();
    }

    public int getPicCount(int position) {
        return getPicCountArray().get(position, 0);
    }

    public boolean getPicIsPause(int position) {
        return getPicIsPauseArray().get(position);
    }

    public boolean getPicIsPlaybacking(int position) {
        return getPicIsPlaybackingArray().get(position, false);
    }

    public SparseBooleanArray getPicIsPlaybackingArray() {
        if (picIsPlaybackingArray == null) {
            picIsPlaybackingArray = new SparseBooleanArray();
        }

        return picIsPlaybackingArray;
    }

    /**
     * Returns null when no picture is stored for the position.
     */
    public Picture getPictures(int position) {

        return getPicturesArray().get(position);
    }

    public SparseArray<Picture> getPicturesArray() {
        if (picturesArray == null) {
            picturesArray = new SparseArray<>();
        }

        return picturesArray;
    }

    /**
     * An unset position returns 0, the same value that resetPlayTaskId stores, so the two cases
     * read alike.
     */
    public long getPlayTaskId(int position){
        return playTaskIdArray.get(position);
    }

    /**
     * Search parameters are kept through both reset methods, so this still returns the last value
     * set after a reset.
     */
    public SearchParam getSearchParam(int position) {
        return getSearchParamArray().get(position);
    }

    public SparseArray<SearchParam> getSearchParamArray() {
        if (searchParamArray == null) {
            searchParamArray = new SparseArray<>();
        }

        return searchParamArray;
    }

    public int getStartPicIndex(int position) {
        return getStartPicIndexArray().get(position);
    }

    public SparseIntArray getStartPicIndexArray() {
        if (startPicIndexArray == null) {
            startPicIndexArray = new SparseIntArray();
        }

        return startPicIndexArray;
    }
    /**
     * SparseArray.remove works like delete: it drops every per-second state for the position, and
     * the next access recreates an empty map.
     */
    public void removeDownloadStateArray(int position) {
        getDownloadStatesArray().remove(position);
    }

    /**
     * Stores 0 instead of deleting the key, so the position stays in the map with the value 0.
     */
    public void resetPlayTaskId(int position){
        playTaskIdArray.put(position, 0);
    }

    public void setCurrShowPicIndex(int position, int index) {
        getCurrShowPicIndexArray().put(position, index);
    }

    /**
     * Creates the position's inner map if needed, then records the state under startTimeSecond,
     * overwriting any earlier state for that second.
     */
    public void setDownloadState(int position, int startTimeSecond, int state) {

        getDownloadStateArray(position).put(startTimeSecond, state);
    }

    public void setIsDraggingTimeShaft(int position, boolean isDraggingTimeShaft) {
        getIsDraggingTimeShaftArray().put(position, isDraggingTimeShaft);
    }

    public void setIsManualSinglePlay(int position, boolean isManualSinglePlay) {
        getIsManualSinglePlayArray().put(position, isManualSinglePlay);
    }
    public void setPicCount(int position, int count) {
        getPicCountArray().put(position, count);
    }

    public void setPicIsPause(int position, boolean isPause) {
        getPicIsPauseArray().put(position, isPause);
    }

    public void setPicIsPlaybacking(int position, boolean isPlaybacking) {
        getPicIsPlaybackingArray().put(position, isPlaybacking);
    }

    public void setPictures(int position, Picture pictures) {

        getPicturesArray().put(position, pictures);
    }

    public void setPlayTaskId(int position,long playTaskId){
        playTaskIdArray.put(position, playTaskId);
    }

    public void setSearchParam(int position, SearchParam searchParam) {
        getSearchParamArray().put(position, searchParam);
    }

    public void setStartPicIndex(int position, int index) {
        getStartPicIndexArray().put(position, index);
    }

    /**
     * Replaces the whole map. A null argument is turned back into an empty map by
     * getStartPicIndexArray on the next access.
     */
    public void setStartPicIndexArray(SparseIntArray startPicIndexArray) {
        this.startPicIndexArray = startPicIndexArray;
    }
}
