package com.taltalia.eye.alarm.ui.model;

import android.text.TextUtils;

import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The alarm messages of the cloud's alarm server (QvAlarmCore), and a VDP alarm's recording on the device. */
public class AlarmMsgListModel implements AlarmMsgListContract.Model {

    /** The filter's devices (or its one device), channel, events and time range; empty parts match all (no devices: all that the account holds). */
    @Override
    public Observable<List<AlarmInfo>> queryAlarmMsgList(int begin, int count, AlarmMsgFilter filter) {
        List<String> devIds = TextUtils.isEmpty(filter.getDeviceId()) ? filter.getQvDevIdList() : List.of(filter.getDeviceId());
        List<String> events = new ArrayList<>();
        for (Integer event : filter.getEventType()) {
            events.add(String.valueOf(event));
        }
        List<String> channels = new ArrayList<>();
        if (filter.getChannelNo() > 0) {
            channels.add(String.valueOf(filter.getChannelNo()));
        }
        return QvAlarmCore.getInstance()
                .queryAlarmInfo(TextUtils.join(",", devIds), begin, count, channels, events,
                        filter.getBeginTime(), filter.getEndTime(), null, null)
                .map(msg -> {
                    List<AlarmInfo> list = new ArrayList<>();
                    for (QvAlarmMsgItem item : msg.getList()) {
                        list.add(new AlarmInfo(item));
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> setRead(List<String> ids) {
        return QvAlarmCore.getInstance().updateAlarmListReaded(ids).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> delete(List<String> ids) {
        return QvAlarmCore.getInstance().deleteAlarmList(ids).observeOn(AndroidSchedulers.mainThread());
    }

    /** Every message of these devices, whatever its time. */
    @Override
    public Observable<Integer> deleteAll(List<String> devIds) {
        return QvAlarmCore.getInstance().delAlarmList(TextUtils.join(",", devIds), "", "")
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The event recording around the alarm, on the channel that raised it. */
    @Override
    public void queryAlarmRecord(AlarmInfo info, LoadListener<QvSearchMedia> listener) {
        QvSearchParam param = new QvSearchParam();
        param.chNo = info.getChNum();
        param.recordType = QvSearchParam.QV_REC_EVENT;
        param.setAlarmInfo(info.getItem());
        QvDeviceSDK.getInstance().getAlarmRecord(info.getDevId(), param, listener);
    }
}
