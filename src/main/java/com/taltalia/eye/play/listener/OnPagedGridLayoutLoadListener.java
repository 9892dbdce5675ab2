package com.taltalia.eye.play.listener;

/** Told when the grid of play windows starts laying out its cells and when it is done. */
public interface OnPagedGridLayoutLoadListener {
    void onStartLoadPagedGrid(int windowNum);

    void onCompleteLoadPagedGrid(boolean isPlay);
}
