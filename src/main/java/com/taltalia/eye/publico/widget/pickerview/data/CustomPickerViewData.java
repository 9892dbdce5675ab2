/*
 * Builds the UTC offsets a device takes as picker items, and finds the item for a device's zone
 * string by comparing the part after its three-letter prefix.
 */
package com.taltalia.eye.publico.widget.pickerview.data;

import android.content.Context;

import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean;

import java.util.ArrayList;
import java.util.List;

/** The time zones that devices take, west to east. */
public class CustomPickerViewData {
    private static final String[] OFFSETS = {"-12:00", "-11:00", "-10:00", "-09:00", "-08:00", "-07:00", "-06:00",
            "-05:00", "-04:00", "-03:30", "-03:00", "-02:00", "-01:00", "+00:00", "+01:00", "+02:00", "+03:00",
            "+03:30", "+04:00", "+04:30", "+05:00", "+05:30", "+05:45", "+06:00", "+06:30", "+07:00", "+08:00",
            "+09:00", "+09:30", "+10:00", "+11:00", "+12:00", "+13:00", "+14:00"};

    public static List<TimeZoneBean> getTimeZoneList(Context context) {
        List<TimeZoneBean> list = new ArrayList<>();
        for (String offset : OFFSETS) {
            // The id is the list size before adding, so each item's id equals its index, starting
            // at 0 for UTC-12:00.
            list.add(new TimeZoneBean(list.size(), "UTC" + offset, "UTC" + offset));
        }
        return list;
    }

    /** The zone of the device's form ("UTC+08:00" or "GMT+08:00"); UTC for one that is not listed. */
    public static TimeZoneBean getTimeZoneItem(Context context, String timeZone) {
        List<TimeZoneBean> list = getTimeZoneList(context);
        // A null string, or one shorter than three characters, gives an empty offset that matches
        // no item. For "GMT+08:00" the offset is "+08:00", which matches item 26, as "UTC+08:00"
        // does.
        String offset = timeZone == null || timeZone.length() < 3 ? "" : timeZone.substring(3);
        for (TimeZoneBean bean : list) {
            if (bean.getValue().substring(3).equals(offset)) return bean;
        }
        return list.get(13);
    }
}
