package com.taltalia.eye.publico.widget.stickyListHeaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list whose section headers stay on top while it scrolls; here its rows carry their own headers. */
public class StickyListHeadersListView extends ListView {
    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
