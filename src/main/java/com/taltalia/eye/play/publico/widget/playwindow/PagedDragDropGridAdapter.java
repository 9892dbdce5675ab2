package com.taltalia.eye.play.publico.widget.playwindow;

import android.view.View;

/** What a {@link PagedDragDropGrid} shows: pages of rowCount x columnCount cells, and how cells move between them. */
public interface PagedDragDropGridAdapter {
    int pageCount();

    int itemCountInPage(int pageNo);

    int rowCount();

    int columnCount();

    /** A new cell for this page and index; position counts over all pages. */
    View view(int pageNo, int itemIdx, int position);

    /** A cell kept from an earlier layout now stands at this page, index and position. */
    void updateItemPosition(PlayCellLayout cellLayout, int pageNo, int itemIdx, int position);

    void resetPageList();

    void onViewLoadCompleted();

    void printLayout();

    void swapItems(int pageNo, int itemIdx1, int itemIdx2);

    void moveItemToPreviousPage(int pageNo, int itemIdx);

    void moveItemToNextPage(int pageNo, int itemIdx);

    void deleteItem(int pageNo, int itemIdx);

    int deleteDropZoneLocation();

    boolean showRemoveDropZone();
}
