package com.taltalia.eye.publico.widget.pickerview.listener;

import android.view.View;

import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;

/** A moment by week was picked. */
public interface OnWeekTimeSelectListener {
    void onWeekTimeSelect(WeekTimeBean bean, View v);
}
