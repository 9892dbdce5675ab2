package com.taltalia.eye.publico.widget.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;

/** Builds the day picker of a screen, which reports the picked day to the listener. */
public class CustomTimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;

    public CustomTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public CustomTimePickerView build() {
        return new CustomTimePickerView(context, listener);
    }
}
