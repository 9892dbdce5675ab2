/*
 * A horizontal scroll view that reports its horizontal scroll offset to one listener whenever
 * scrolling changes it or a layout changes its bounds.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.taltalia.eye.publico.listener.OnMenuScrollListener;

public class MenuScrollPanel extends HorizontalScrollView {

	private OnMenuScrollListener listener;

	public MenuScrollPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MenuScrollPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenuScrollPanel(Context context) {
		super(context);
	}

	public void setScrollListener(OnMenuScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * A layout change can move content without a scroll event, so the current offset is sent then
	 * as well.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (changed) {
			if (listener != null){
				listener.onScroll(getScrollX());
			}
		}
	}

	/**
	 * Passes the new left offset; scrolling to 120 pixels from the start sends onScroll(120).
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (listener != null){
			listener.onScroll(l);
		}
	}
}
