package com.taltalia.smsalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo;
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo;
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo;
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo;
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo;
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq;
import com.taltalia.standin.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** M1–M5 through QvSMSAlarmSDK, the calls the SMS settings view models make, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsAlarmSdkTest extends AccountTestSupport {
    private static final QvSMSAlarmSDK SMS = QvSMSAlarmSDK.INSTANCE;

    /**
     * Java cannot call a suspend function directly. Each lambda receives the coroutine scope and
     * continuation and passes the continuation as the SDK call's last argument, while runBlocking
     * blocks until the result is ready.
     */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The app's own login, from its start. */
    private void signIn() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        logIn(ACCOUNT, PASSWORD);
    }

    /** M2 contact, M4 records, M3 purchase: nothing is bought, and paying answers unpaid. */
    @Test
    public void contactRecordsAndAnUnpaidPurchase() throws Exception {
        signIn();
        // SDK calls return a boxed Integer code, where 0 means success; the int cast selects
        // assertEquals(long, long).
        assertEquals(0, (int) run((s, c) -> SMS.modifySMSAlarmConfig(null, "+98123456789", c)));
        QvResult<QvSMSAlarmConfigInfo> contact = run((s, c) -> SMS.querySMSAlarmConfig(c));
        assertEquals("+98123456789", contact.getResult().getPhone());
        // Three records are seeded. Only the ones at 1 000 and 2 000 belong to dev-1, so the dev-2
        // record at 3 000, though the latest overall, is filtered out by deviceId.
        cloud.addSmsRecord(ACCOUNT, "dev-1", 1, 3, 1_000L);
        String newest = cloud.addSmsRecord(ACCOUNT, "dev-1", 2, 4, 2_000L);
        cloud.addSmsRecord(ACCOUNT, "dev-2", 1, 3, 3_000L);
        QvSmsRecordReq req = new QvSmsRecordReq();
        req.setDeviceId("dev-1");
        QvResult<List<QvSMSAlarmRecordInfo>> listed = run((s, c) -> SMS.querySMSAlarmRecord(req, c));
        List<QvSMSAlarmRecordInfo> records = listed.getResult();
        assertEquals(2, records.size());
        // Of the two dev-1 records, the 2 000 one comes first, so the list is ordered newest
        // first.
        assertEquals(newest, records.get(0).getId());
        // Records carry the contact phone set at the start of this test.
        assertEquals("+98123456789", records.get(0).getPhone());
        assertEquals(0, (int) run((s, c) -> SMS.deleteSMSAlarmRecord(List.of(newest), c)));
        // One of the three records was deleted. The count spans every device of the account, so 3
        // − 1 = 2.
        assertEquals(2, cloud.smsRecordCount(ACCOUNT));
        assertEquals(0, (int) run((s, c) -> SMS.deleteSMSAlarmRecordAll(c)));
        assertEquals(0, cloud.smsRecordCount(ACCOUNT));

        QvResult<QvSMSPackageInfo> sms = run((s, c) -> SMS.querySMSPackageInfo(c));
        assertEquals(CloudStandIn.RESULT_CS_NO_PACKAGE, sms.getCode());
        QvResult<QvSMSAlarmConfigInfo> buy = run((s, c) -> SMS.buySMSAlarm(2, 1, 1, "100", "en", null, "0", null, c));
        // The purchase result's phone field is read as the payment URL.
        String payUrl = buy.getResult().getPhone();
        String page = new OkHttpClient().newCall(new Request.Builder().url(payUrl).build()).execute().body().string();
        assertTrue(page, page.contains("unpaid"));
    }

    /** M1 per-device settings (none until configured) and M5 time windows per channel. */
    @Test
    public void deviceSettingsAndTimeWindows() throws Exception {
        signIn();
        QvResult<QvDeviceSMSConfigInfo> none = run((s, c) -> SMS.queryDeviceSMSConfig("dev-1", c));
        // A device with no configuration yields RESULT_SMS_NO_CONFIG rather than an empty result.
        assertEquals(CloudStandIn.RESULT_SMS_NO_CONFIG, none.getCode());
        assertEquals(0, (int) run((s, c) -> SMS.configDeviceSMSAlarm("dev-1", 1, List.of(0), 0, c)));
        QvResult<QvDeviceSMSConfigInfo> created = run((s, c) -> SMS.queryDeviceSMSConfig("dev-1", c));
        QvDeviceSMSConfigInfo config = created.getResult();
        assertEquals(0, (int) run((s, c) -> SMS.updateDeviceSMSAlarmConfig(config.toString(), 0, 5, 60, List.of(1), List.of(1), c)));
        QvResult<QvDeviceSMSConfigInfo> changed = run((s, c) -> SMS.queryDeviceSMSConfig("dev-1", c));
        QvDeviceSMSConfigInfo updated = changed.getResult();
        // The update's arguments 0, 5 and 60 come back as alarmEnable, dailyLimit and
        // alarmInterval, in that order.
        assertEquals(List.of(0, 5, 60), List.of(updated.getAlarmEnable(), updated.getDailyLimit(), updated.getAlarmInterval()));

        QvResult<String> added = run((s, c) -> SMS.addDeviceSMSAlarmTime("push-1", "dev-1", 2, "08:00", "18:00", List.of(1, 2), List.of(3), c));
        // Adding a time window returns its id, which the update and delete calls below need.
        String id = added.getResult();
        assertEquals(0, (int) run((s, c) -> SMS.updateDeviceSMSAlarmTime(id, "09:00", "17:00", List.of(1), List.of(3, 4), 1, c)));
        // The query uses the same channel 2, push id and device as the add, and gets back the
        // 09:00–17:00 times from the update rather than the original ones.
        QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> found = run((s, c) -> SMS.queryDeviceSMSAlarmTimeConfig(2, "push-1", "dev-1", c));
        List<QvQueryDeviceSMSAlarmTimeInfo> windows = found.getResult();
        assertEquals(List.of("09:00", "17:00"), List.of(windows.get(0).getStartTime(), windows.get(0).getEndTime()));
        assertEquals(0, (int) run((s, c) -> SMS.deleteDeviceSMSAlarmTime(id, c)));
        // Deleting the same id a second time finds no window, so the call answers
        // RESULT_SMS_NO_CONFIG.
        assertEquals(CloudStandIn.RESULT_SMS_NO_CONFIG, (int) run((s, c) -> SMS.deleteDeviceSMSAlarmTime(id, c)));
    }
}
