/*
 * Shows a dialog of four wheels seeded from the last set WeekTimeBean. On OK it hands the listener
 * a new bean read from the wheels, with the wheel row as the view; Cancel reports nothing.
 */
package com.taltalia.eye.publico.widget.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;

import java.text.DateFormatSymbols;

/** Picks a yearly moment by week: month, week of the month, weekday and hour, one wheel each. */
public class WeekTimePickerView {
    private final Context context;
    private final OnWeekTimeSelectListener listener;
    /**
     * Until setWeekTime is called, the wheels start at January, week 1, Sunday, hour 0.
     */
    private WeekTimeBean weekTime = new WeekTimeBean(1, 1, 1, 0);

    public WeekTimePickerView(Context context, OnWeekTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setWeekTime(WeekTimeBean weekTime) {
        this.weekTime = weekTime;
    }

    public void show() {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        // getMonths gives thirteen entries, so only the first twelve are kept, lining up with
        // values 1 to 12.
        String[] months = java.util.Arrays.copyOf(symbols.getMonths(), 12);
        // getWeekdays leaves index 0 empty and puts Sunday at 1, so copying indexes 1 to 7 lines
        // the names up with weekday values 1 (Sunday) to 7.
        String[] weekdays = java.util.Arrays.copyOfRange(symbols.getWeekdays(), 1, 8);
        NumberPicker month = wheel(1, 12, weekTime.month, months);
        // The week names come from a resource array, which needs at least five entries to cover
        // values 1 to 5.
        NumberPicker week = wheel(1, 5, weekTime.week, context.getResources().getStringArray(R.array.key_device_dst_weeks));
        NumberPicker weekday = wheel(1, 7, weekTime.weekday, weekdays);
        NumberPicker hour = wheel(0, 23, weekTime.hour, null);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(month);
        wheels.addView(week);
        wheels.addView(weekday);
        wheels.addView(hour);
        new AlertDialog.Builder(context).setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onWeekTimeSelect(
                        new WeekTimeBean(month.getValue(), week.getValue(), weekday.getValue(), hour.getValue()), wheels))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private NumberPicker wheel(int min, int max, int value, String[] names) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Displayed values are set after the range; a null array makes the wheel show plain
        // numbers, as the hour wheel does.
        picker.setDisplayedValues(names);
        picker.setValue(value);
        return picker;
    }
}
