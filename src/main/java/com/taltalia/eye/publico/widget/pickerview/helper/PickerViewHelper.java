package com.taltalia.eye.publico.widget.pickerview.helper;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView;

/** Builds the pickers of the settings screens. */
public class PickerViewHelper {

    /** Type 1 picks a day and its time; any other type the day alone. Only the Gregorian calendar is shown. */
    public static CustomTimePickerView createTimePick(Context context, int type, CalendarMode calendarMode, OnTimeSelectListener listener) {
        return new CustomTimePickerView(context, listener, type == 1);
    }

    public static WeekTimePickerView createWeekTimePicker(Context context, OnWeekTimeSelectListener listener) {
        return new WeekTimePickerView(context, listener);
    }

    /** The time zones of CustomPickerViewData; the listener gets the picked zone's index. */
    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, OnOptionsSelectListener listener) {
        OptionsPickerView<TimeZoneBean> picker = new OptionsPickerBuilder(context, listener).build();
        picker.setPicker(CustomPickerViewData.getTimeZoneList(context));
        return picker;
    }
}
