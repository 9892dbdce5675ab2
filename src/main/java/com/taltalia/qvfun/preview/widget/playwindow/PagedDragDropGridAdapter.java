/*
 * Declares what a paged drag-and-drop grid needs from its adapter: the grid's dimensions and page
 * sizes, the item views, swaps and moves between pages, and the delete drop zone.
 */
package com.taltalia.qvfun.preview.widget.playwindow;

import android.view.View;

/** What the preview's paged play-window grid asks of its adapter (qvfun.preview.adapter.PlayAdapter). */
public interface PagedDragDropGridAdapter {
    void printLayout();

    int pageCount();

    int rowCount();

    int columnCount();

    /**
     * Items are addressed by row and column here and in deleteItem, but by one position in view
     * and by a location within a page in the swap and move calls.
     */
    Object getItemAt(int row, int column);

    View view(int position);

    void swapItems(int page, int itemLocationSrc, int itemLocationDest);

    void moveItemToPreviousPage(int itemLocation, int destinationPage);

    void moveItemToNextPage(int itemLocation, int destinationPage);

    int itemCountInPage(int page);

    int getPageWidth(int page);

    int getPageHeight(int page);

    boolean showRemoveDropZone();

    int deleteDropZoneLocation();

    boolean disableZoomAnimationsOnChangePage();

    void deleteItem(int row, int column);
}
