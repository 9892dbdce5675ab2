package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for the options picker library's listener (Android-PickerView, not served): the picked options' indexes. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
