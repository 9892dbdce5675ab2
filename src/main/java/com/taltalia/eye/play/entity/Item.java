package com.taltalia.eye.play.entity;

import android.view.View;

/** One cell of a page of play windows: its container view and what it shows. */
public class Item {
    private final View view;
    private final Object data;

    public Item(View view, Object data) {
        this.view = view;
        this.data = data;
    }

    public View getView() {
        return view;
    }

    public Object getData() {
        return data;
    }
}
