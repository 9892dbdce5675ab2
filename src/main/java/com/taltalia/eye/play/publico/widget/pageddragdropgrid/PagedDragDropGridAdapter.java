package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

import android.view.View;

/** What the channel chooser's paged grid shows: pages of cells, each made by view and refreshed by updateView. */
public interface PagedDragDropGridAdapter {
    int pageCount();

    int itemCountInPage(int pageNo);

    View view(int pageNo, int itemIdx);

    void updateView(View view, int pageNo, int itemIdx);

    int getPageWidth(int pageNo);

    void printLayout();

    void swapItems(int pageNo, int itemIdx1, int itemIdx2);

    void moveItemToPreviousPage(int pageNo, int itemIdx);

    void moveItemToNextPage(int pageNo, int itemIdx);

    void deleteItem(int pageNo, int itemIdx);

    int deleteDropZoneLocation();

    boolean showRemoveDropZone();

    boolean disableZoomAnimationsOnChangePage();
}
