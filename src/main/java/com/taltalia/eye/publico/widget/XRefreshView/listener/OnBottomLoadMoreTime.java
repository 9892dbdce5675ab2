package com.taltalia.eye.publico.widget.XRefreshView.listener;

/** Whether the content is scrolled to its bottom, so that a pull up loads more. */
public interface OnBottomLoadMoreTime {
    boolean isBottom();
}
