/*
 * Screen for the device's daylight-saving rule. processLogic asks the presenter to load the
 * device's general settings, and showDaylightTimeSetting renders the rule they hold. The switch
 * edits the settings object returned by getDeviceGeneralInfoState in place, and the date rows hand
 * a picked start or end to the presenter. Save asks the presenter to send the settings. A rule is
 * either by date or by week, and each path reads and writes the matching form through the
 * summer-time utility.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivitySummerTimeSettingBinding;
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil;
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract;
import com.taltalia.eye.device.config.iot.ui.model.SummerTimeSettingModel;
import com.taltalia.eye.device.config.iot.ui.presenter.SummerTimeSettingPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The device's daylight-saving rule: on or off, and its start and end, picked as a day (a rule by
 * week takes the week and weekday of the picked day). Save sends it to the device.
 */
public class SummerTimeSettingActivity extends BaseDeviceActivity<DciActivitySummerTimeSettingBinding, SummerTimeSettingContract.Presenter>
        implements SummerTimeSettingContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_summer_time));
    }

    @Override
    public void setListener() {
        super.setListener();
        // Flips the enabled flag on the presenter's settings object and redraws; this handler
        // sends nothing to the device. Without loaded settings or a rule the tap does nothing.
        binding.ovDstSwitch.setOnClickListener(v -> {
            QvDeviceGeneralSettingInfo info = getP().getDeviceGeneralInfoState();
            if (info == null || info.getDst() == null) return;
            info.getDst().setEnabled(!info.getDst().isEnabled());
            showDaylightTimeSetting(info);
        });
        binding.ovDstStartTime.setOnClickListener(v -> pickTime(true));
        binding.ovDstEndTime.setOnClickListener(v -> pickTime(false));
        binding.btSave.setOnClickListener(v -> getP().saveDeviceGeneralSettingInfo());
    }

    private void pickTime(boolean isStartTime) {
        QvDeviceGeneralSettingInfo info = getP().getDeviceGeneralInfoState();
        if (info == null || info.getDst() == null) return;
        QvDeviceSummerTime dst = info.getDst();
        Calendar c = Calendar.getInstance();
        // The picker opens on the stored date only for a by-date rule that has one; otherwise it
        // opens on today.
        Date current = isStartTime ? QvDeviceSummerTimeUtil.getStartTimeByDateType(dst) : QvDeviceSummerTimeUtil.getEndTimeByDateType(dst);
        if (dst.isTypeByDate() && current != null) {
            c.setTime(current);
        }
        new DatePickerDialog(mContext, (view, year, month, day) -> {
            // Only the date fields change; the calendar keeps the time of day it already held.
            c.set(year, month, day);
            if (dst.isTypeByDate()) {
                getP().setDstTimeByDateType(isStartTime, c.getTime());
            } else {
                WeekTimeBean old = isStartTime ? QvDeviceSummerTimeUtil.getStartTimeByWeekType(dst, mContext) : QvDeviceSummerTimeUtil.getEndTimeByWeekType(dst, mContext);
                // A picked day becomes a week rule. The month is 1-based, the week is the day's
                // week of the month counted from day 1, and the weekday is the Calendar constant
                // with Sunday as 1. A 15th that falls on a Tuesday gives week (15-1)/7+1 = 3 and
                // weekday 3. The hour keeps the stored one, or 2 when none is read.
                getP().setDstTimeByWeekType(mContext, isStartTime,
                        new WeekTimeBean(month + 1, (day - 1) / 7 + 1, c.get(Calendar.DAY_OF_WEEK), old == null ? 2 : old.hour));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryDeviceTimeConfigInfo();
    }

    @Override
    public SummerTimeSettingContract.Presenter createPresenter() {
        return new SummerTimeSettingPresenter(new SummerTimeSettingModel(), this);
    }

    @Override
    protected DciActivitySummerTimeSettingBinding getViewBinding() {
        return DciActivitySummerTimeSettingBinding.inflate(getInflater());
    }

    @Override
    public void showDaylightTimeSetting(QvDeviceGeneralSettingInfo info) {
        if (info == null || info.getDst() == null) return;
        QvDeviceSummerTime dst = info.getDst();
        binding.ovDstSwitch.setSwitchStatus(dst.isEnabled());
        // The start and end rows are hidden while the rule is off, but their text is still set
        // below.
        int visibility = dst.isEnabled() ? View.VISIBLE : View.GONE;
        binding.ovDstStartTime.setVisibility(visibility);
        binding.ovDstEndTime.setVisibility(visibility);
        if (dst.isTypeByDate()) {
            binding.ovDstStartTime.setNameEnd(format(QvDeviceSummerTimeUtil.getStartTimeByDateType(dst)));
            binding.ovDstEndTime.setNameEnd(format(QvDeviceSummerTimeUtil.getEndTimeByDateType(dst)));
        } else {
            binding.ovDstStartTime.setNameEnd(format(QvDeviceSummerTimeUtil.getStartTimeByWeekType(dst, mContext)));
            binding.ovDstEndTime.setNameEnd(format(QvDeviceSummerTimeUtil.getEndTimeByWeekType(dst, mContext)));
        }
    }

    private String format(Date date) {
        // Month-day and hour with the minutes fixed at 00, such as 03-29 02:00; the English locale
        // keeps the digits plain, and a null date shows blank.
        return date == null ? "" : String.format(Locale.ENGLISH, "%1$tm-%1$td %1$tH:00", date);
    }

    private String format(WeekTimeBean time) {
        // The week fields go into the string resource as they are, with no name lookup for month
        // or weekday.
        return time == null ? "" : getString(R.string.key_dst_week_time, time.month, time.week, time.weekday, time.hour);
    }

    @Override
    public void showView() {
        binding.llContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        binding.llContent.setVisibility(View.GONE);
    }
}
