/*
 * Static factories that each build a UserAuthReq for one alarm-server command. Each names the
 * command in the constructor and adds its fields with chained put calls. The sub-device variants
 * call the plain builder and then add "subdevid", and the longer list query extends the basic one,
 * so a field added to a base builder reaches its variants too. Channel, event and source lists
 * pass through given, which drops null and empty entries before they are sent.
 */
package com.taltalia.qvweb.Alarm;

import android.text.TextUtils;

import com.taltalia.compat.QvCompatInfo;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import java.util.ArrayList;
import java.util.List;

/** Builds the alarm server's requests. */
public class AlarmRequestHelper {

    /**
     * A request carrying only the command name, for commands that take no parameters.
     */
    public static UserAuthReq getSimpleReq(String cmd) {
        return new UserAuthReq(cmd);
    }

    /**
     * The account id and token type come from the compat info. The client id, push token, client
     * type and language come from the push client. Both arguments are dereferenced directly, so
     * neither may be null.
     */
    public static UserAuthReq getLoginReq(QvCompatInfo info, QvCompatManager2.PushClientInfo client) {
        return new UserAuthReq("client-login").put("account", info.getAccountId()).put("client", client.getClientId())
                .put("token", client.getToken()).put("tokentype", info.getTokenType())
                .put("clienttype", client.getClientType()).put("language", client.getLanguage());
    }

    public static UserAuthReq alarmServerLogoutReq(String client, String accountId) {
        return new UserAuthReq("client-logout").put("client", client).put("account", accountId);
    }

    /**
     * channelNum is boxed, so a caller can pass null instead of a channel number.
     */
    public static UserAuthReq getAlarmSettingsQueryReq(String devId, int queryHost, Integer channelNum, int channelType) {
        return new UserAuthReq("query-alarm-settings").put("devid", devId).put("queryhost", queryHost)
                .put("chno", channelNum).put("chtype", channelType);
    }

    /**
     * The same query as getAlarmSettingsQueryReq, with the sub-device id added last.
     */
    public static UserAuthReq getSubDeviceAlarmSettingsQueryReq(String devId, int queryHost, Integer channelNum, int channelType, String subDevId) {
        return getAlarmSettingsQueryReq(devId, queryHost, channelNum, channelType).put("subdevid", subDevId);
    }

    /**
     * This overload sends the value as "detail", and the String overload below sends "detailplus"
     * instead, so a request carries one or the other. A bare null literal as the last argument
     * does not compile, because both overloads fit; cast it to pick one.
     */
    public static UserAuthReq getAlarmSettingsReq(String devId, Integer channelNum, int enable, int isShare, Integer channelType, Long detail) {
        return new UserAuthReq("set-alarm-settings").put("devid", devId).put("chno", channelNum).put("ifpush", enable)
                .put("ifshare", isShare).put("chtype", channelType).put("detail", detail);
    }

    public static UserAuthReq getAlarmSettingsReq(String devId, Integer channelNum, int enable, int isShare, Integer channelType, String detailPlus) {
        return new UserAuthReq("set-alarm-settings").put("devid", devId).put("chno", channelNum).put("ifpush", enable)
                .put("ifshare", isShare).put("chtype", channelType).put("detailplus", detailPlus);
    }

    /**
     * Delegates to the Long overload, so the request carries "detail" plus "subdevid".
     */
    public static UserAuthReq getSubDeviceAlarmSettingsReq(String devId, Integer channelNum, int enable, int isShare, Integer channelType, Long detail, String subDevId) {
        return getAlarmSettingsReq(devId, channelNum, enable, isShare, channelType, detail).put("subdevid", subDevId);
    }

    /**
     * Delegates to the String overload, so the request carries "detailplus" plus "subdevid".
     */
    public static UserAuthReq getSubDeviceAlarmSettingsReq(String devId, Integer channelNum, int enable, int isShare, Integer channelType, String detailPlus, String subDevId) {
        return getAlarmSettingsReq(devId, channelNum, enable, isShare, channelType, detailPlus).put("subdevid", subDevId);
    }

    /** Empty entries (a null channel or event wrapped as a one-element list) mean "any". */
    public static UserAuthReq getQueryAlarmListReq(String devId, int beginNum, int requestNum, List<String> chNums,
                                                List<String> events, String startTime, String endTime) {
        // "chno" and "event" always get a new list, never null. Example: chNums ["1", "", null] is
        // sent as ["1"], and null is sent as [].
        return new UserAuthReq("query-alarm-list").put("devid", devId).put("begin", beginNum).put("num", requestNum)
                .put("chno", given(chNums)).put("event", given(events))
                .put("starttime", startTime).put("endtime", endTime);
    }

    /**
     * Builds the basic list query first, then adds the message state (boxed, so it may be null)
     * and the filtered sources.
     */
    public static UserAuthReq getQueryAlarmListReq(String devId, int beginNum, int requestNum, List<String> chNums,
                                                List<String> events, String startTime, String endTime,
                                                Integer msgState, List<String> sources) {
        return getQueryAlarmListReq(devId, beginNum, requestNum, chNums, events, startTime, endTime)
                .put("msgstate", msgState).put("source", given(sources));
    }

    /**
     * Copies into a fresh list, so the caller's list is not changed. Non-empty values keep their
     * order.
     */
    private static List<String> given(List<String> values) {
        List<String> list = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) list.add(value);
            }
        }
        return list;
    }

    /**
     * Sends the whole device list of the content under "device". setAlarmOpenStatus sends the same
     * list under "set-device-alarm".
     */
    public static UserAuthReq getQueryAlarmInfo(AlarmQueryDeviceContent request) {
        return new UserAuthReq("query-device-alarm").put("device", request.getDevice());
    }

    public static UserAuthReq setAlarmOpenStatus(AlarmQueryDeviceContent request) {
        return new UserAuthReq("set-device-alarm").put("device", request.getDevice());
    }

    /**
     * Deletes by device and time range. The overload below deletes the same kind of records by
     * their ids.
     */
    public static UserAuthReq getDelAlarmListReq(String devId, String startTime, String endTime) {
        return new UserAuthReq("delete-alarm-list").put("devid", devId).put("starttime", startTime).put("endtime", endTime);
    }

    public static UserAuthReq getDelAlarmListReq(List<String> alarmIds) {
        return new UserAuthReq("delete-alarm-list").put("ids", alarmIds);
    }

    public static UserAuthReq getUpdateAlarmListReadedReq(List<String> alarmIds) {
        return new UserAuthReq("update-alarm-readed").put("ids", alarmIds);
    }

    public static UserAuthReq setRecordState(int num, List<AlarmSetRecordStateReqContent.Record> records) {
        return new UserAuthReq("set-record-state").put("num", num).put("records", records);
    }

    public static UserAuthReq sendTestMessage(String title, String body, int alarmType, int msgType) {
        return new UserAuthReq("send-test-message").put("title", title).put("body", body)
                .put("alarmtype", alarmType).put("msgtype", msgType);
    }

    public static UserAuthReq setPushTime(String startTime, String endTime) {
        return new UserAuthReq("client-set-config").put("start", startTime).put("end", endTime);
    }

    /**
     * Shares the "client-set-config" command with setPushTime but carries only the push status and
     * sound. Enabled is sent as 1 and disabled as 0.
     */
    public static UserAuthReq setPushResState(QvAlarmPushStateInfo info) {
        return new UserAuthReq("client-set-config").put("pushResStatus", info.isEnable() ? 1 : 0).put("sound", info.getSound());
    }
}
