/*
 * Holds the outcome of a recording-day search: a return code and the days that have recordings, in
 * one of two forms. The first form is a map of calendar objects keyed by their toString, filled
 * either from a deprecated per-day bitmask in resultData or from a comma-separated list of day
 * numbers. The second form is a set of Julian day numbers, which the QvResult constructor builds
 * through CivilDate. Callers read whichever form the chosen constructor or parse method filled.
 */
package com.taltalia.eye.play.entity;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.github.persiancalendar.calendar.CivilDate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 通过调用 SDK 搜索完录像之后的结果
 */
public class SearchFileDaysResult {
    /**
     * Status codes for a search that has not run yet, that succeeded, that failed, or that the
     * device does not support.
     */
    public static final int RESULT_STATE_NOT_YET_SEARCH = 0;//还未进行录像搜索
    public static final int RESULT_STATE_SEARCH_SUCCEED = 1;//录像搜索成功
    public static final int RESULT_STATE_SEARCH_FAILED = 2;//录像搜索失败
    public static final int RESULT_STATE_NO_SUPPORT_FAILED = 3;//不支持录像搜索
    private int retCode;
    //以年月日为key
    private Map<String, Calendar> schemeCalendarMap = new HashMap<>();
    private byte[] resultData;
    @Deprecated
    private int devAbilityState;
    /**
     * Julian day numbers of the days with recordings, filled only by the QvResult constructor.
     */
    private HashSet<Long> schemeJdnSet = new HashSet<>();

    public SearchFileDaysResult(int retCode) {
        this.retCode = retCode;
    }

    public SearchFileDaysResult() {
        this.retCode = RESULT_STATE_NOT_YET_SEARCH;
    }

    /**
     * Starts as not yet searched, then fills the calendar map from the day list.
     */
    public SearchFileDaysResult(SearchFileDaysParam param, String days) {
        this();
        parseAndSaveSchemeCalendarMap(param, days);
    }

    /**
     * The return code comes from the result; a nonzero code or an empty day string leaves the set
     * empty. The year comes from param, but the month is the separate argument. For example,
     * "3,15" with month 5 gives two day numbers. Entries that fail to parse or convert are logged
     * and skipped.
     */
    public SearchFileDaysResult(SearchFileDaysParam param, int month, QvResult<String> result) {
        retCode = result.getCode();
        if (retCode != 0) return;

        String days = result.getResult();
        if (TextUtils.isEmpty(days)) return;

        int year = param.getYear();
        getSchemeJdnSet().clear();
        for (String d : days.split(",")) {
            try {
                int dayInt = Integer.parseInt(d);
                long jdn = new CivilDate(year, month, dayInt).toJdn();
                getSchemeJdnSet().add(jdn);
            } catch (Exception e) {
                LogUtil.e("SearchFileDaysResult e = " + e.getMessage());
            }
        }
    }

    public HashSet<Long> getSchemeJdnSet() {
        return schemeJdnSet;
    }

    public void setSchemeJdnSet(HashSet<Long> schemeJdnSet) {
        this.schemeJdnSet = schemeJdnSet;
    }

    private Calendar createSchemeCalendar(int y, int m, int d) {
        Calendar calendar = new Calendar();
        calendar.setYear(y);
        calendar.setMonth(m);
        calendar.setDay(d);
        return calendar;
    }

    /**
     * 将获取到的每日录像数据（按位表示）保存成以 calendar 为 key 的 map
     *
     * @param param SearchFileDaysParam
     */
    @Deprecated
    public void parseAndSaveSchemeCalendarMap(SearchFileDaysParam param) {
        // Bit i of the decoded int marks day startDay + i. With startDay 1, a value of 5 (binary
        // 101) yields days 1 and 3.
        if (resultData == null || param == null) return;
        int retData = ConvertUtils.bytes2int(resultData);
        LogUtil.d("iRetData = " + retData);
        int y = param.getYear();
        int m = param.getMonth();
        int d = param.getStartDay();
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < param.getDayNum(); i++) {
            boolean hasRecord = ((1 << i) & retData) != 0;
            if (hasRecord) {
                Calendar calendar = createSchemeCalendar(y, m, d);
                map.put(calendar.toString(), calendar);
            }
            d += 1;
        }
        // Replaces the whole map, so days from an earlier parse do not remain.
        schemeCalendarMap = map;
    }


    /**
     * A null param or empty string returns early and keeps the previous map. Otherwise the map is
     * replaced; non-numeric entries are logged and skipped, and repeated days collapse into one
     * key.
     */
    public void parseAndSaveSchemeCalendarMap(SearchFileDaysParam param, String days) {
        if (param == null || TextUtils.isEmpty(days)) return;

        int y = param.getYear();
        int m = param.getMonth();
        String[] daysArray = days.split(",");

        Map<String, Calendar> map = new HashMap<>();
        for (String d : daysArray) {
            try {
                Calendar calendar = createSchemeCalendar(y, m, Integer.parseInt(d));
                map.put(calendar.toString(), calendar);
            } catch (Exception e) {
                LogUtil.e("e = " + e.getMessage());
            }
        }
        schemeCalendarMap = map;
    }

    public Map<String, Calendar> getSchemeCalendarMap() {
        // Recreates an empty map if one was set to null, so callers never get null.
        if (schemeCalendarMap == null) schemeCalendarMap = new HashMap<>();
        return schemeCalendarMap;
    }

    public void setSchemeCalendarMap(Map<String, Calendar> schemeCalendarMap) {
        this.schemeCalendarMap = schemeCalendarMap;
    }

    public byte[] getResultData() {
        return resultData;
    }

    public void setResultData(byte[] resultData) {
        this.resultData = resultData;
    }

    public int getDevAbilityState() {
        return devAbilityState;
    }

    public void setDevAbilityState(int devAbilityState) {
        this.devAbilityState = devAbilityState;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
