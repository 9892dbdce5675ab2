/*
 * Shows a paged grid of cells supplied by a PagedDragDropGridAdapter. Every page's cells are kept
 * as children in order, and only those of currentPage are shown. notifyDataSetChanged, which
 * setAdapter also runs, reuses PlayCellLayout children, asks the adapter for any new cells and
 * trims the extras. onMeasure sizes each child to one cell, and onLayout places the shown page's
 * children row by row.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The paged grid of play windows: it asks its adapter for every page's cells and shows one page at a time,
 * rowCount x columnCount cells filling the grid. A cell is found by its position over all pages.
 */
public class PagedDragDropGrid extends ViewGroup {
    private PagedDragDropGridAdapter adapter;
    private int currentPage;

    public PagedDragDropGrid(Context context) {
        super(context);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on the grid shows or hides the listener's menus. */
    public void setHideOrShowListener(com.taltalia.eye.publico.listener.OnHideOrShowListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.showOrHide());
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /** Lays the cells out anew; the cells already made are kept and told their new place. */
    public void notifyDataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.resetPageList();
        int position = 0;
        for (int page = 0; page < adapter.pageCount(); page++) {
            for (int item = 0; item < adapter.itemCountInPage(page); item++, position++) {
                View child = getChildAt(position);
                // A PlayCellLayout already at this index is kept and told its new place, so what
                // it shows survives the relayout; otherwise the adapter makes a new cell.
                if (child instanceof PlayCellLayout) {
                    adapter.updateItemPosition((PlayCellLayout) child, page, item, position);
                } else {
                    addView(adapter.view(page, item, position));
                }
            }
        }
        // Children past the last cell counted are removed; e.g. 16 children with 4 cells now
        // leaves children 0 to 3.
        if (getChildCount() > position) {
            removeViews(position, getChildCount() - position);
        }
        // Keeps the page in range when pages shrink: page 3 with 2 pages left becomes 1, and with
        // no pages, min gives -1 and max raises it to 0.
        currentPage = Math.max(0, Math.min(currentPage, adapter.pageCount() - 1));
        requestLayout();
        adapter.onViewLoadCompleted();
    }

    public View getChildAtPos(int position) {
        return getChildAt(position);
    }

    public int currentPage() {
        return currentPage;
    }

    public void scrollToPage(int page) {
        if (adapter == null || page < 0 || page >= adapter.pageCount()) {
            return;
        }
        currentPage = page;
        requestLayout();
    }

    private int perPage() {
        // At least 1, so onLayout never divides by zero; it is 1 with no adapter.
        return adapter == null ? 1 : Math.max(1, adapter.rowCount() * adapter.columnCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
        int rows = adapter == null ? 1 : Math.max(1, adapter.rowCount());
        // With no height limit the grid is 4:3; e.g. width 800 gives height 600.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width * 3 / 4 : MeasureSpec.getSize(heightMeasureSpec);
        // Every child, on any page, is measured to one cell: 800 by 600 with 2 columns and 2 rows
        // gives 400 by 300.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perPage = perPage();
        int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
        int cellWidth = (r - l) / columns;
        // perPage / columns is the row count; e.g. 9 per page over 3 columns gives 3 rows.
        int cellHeight = (b - t) / Math.max(1, perPage / columns);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child belongs to page i / perPage: with 4 per page, children 4 to 7 are page 1;
            // children of the other pages become GONE.
            boolean shown = i / perPage == currentPage;
            child.setVisibility(shown ? VISIBLE : GONE);
            if (shown) {
                int index = i % perPage;
                int x = (index % columns) * cellWidth;
                int y = (index / columns) * cellHeight;
                child.layout(x, y, x + cellWidth, y + cellHeight);
            }
        }
    }
}
