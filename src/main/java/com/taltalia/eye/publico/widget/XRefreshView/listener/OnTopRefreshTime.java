package com.taltalia.eye.publico.widget.XRefreshView.listener;

/** Whether the content is scrolled to its top, so that a pull down refreshes. */
public interface OnTopRefreshTime {
    boolean isTop();
}
