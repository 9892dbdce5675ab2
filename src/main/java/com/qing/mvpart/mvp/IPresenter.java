package com.qing.mvpart.mvp;

/** A screen's presenter; the screen calls onDestroy when it goes away. */
public interface IPresenter {
    default void onDestroy() {
    }
}
