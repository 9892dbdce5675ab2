package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for the time picker library's listener (Android-PickerView, not served): a date was picked. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
