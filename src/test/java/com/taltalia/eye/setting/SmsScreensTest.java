package com.taltalia.eye.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsAlarmActivity;
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity;
import com.taltalia.eye.setting.ui.sms.record.RecordViewModel;
import com.taltalia.eye.setting.ui.sms.remind.ReminderContactActivity;
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeViewModel;
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The SMS alarm screens and view models (M1–M5) against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsScreensTest extends AccountTestSupport {

    /** The app's own login, from its start. */
    private void signIn() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        logIn(ACCOUNT, PASSWORD);
    }

    /** M1 and M3: no package yet (introduction), the device's SMS alarm switched on and off, the purchase page unpaid. */
    @Test
    public void deviceSwitchAndAnUnpaidPurchase() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSmsAlarmActivity.class).putExtra("intent_device_uid", "dev-1");
        DeviceSmsAlarmActivity screen = open(DeviceSmsAlarmActivity.class, intent);
        waitFor(() -> screen.findViewById(R.id.tv_introduce).getVisibility() == View.VISIBLE);
        Switch enable = screen.findViewById(R.id.sw_enable);
        assertFalse(enable.isChecked());
        click(enable);
        waitFor(() -> screen.getViewModel().getQuerySmsStatus().getValue() != null);
        assertTrue(enable.isChecked());
        click(enable);
        waitFor(() -> screen.getViewModel().getQuerySmsStatus().getValue().getAlarmEnable() == 0);
        assertFalse(enable.isChecked());

        click(screen.findViewById(R.id.bt_buy));
        WebComboActivity page = next(screen, WebComboActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.public_webview)).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("unpaid"));
    }

    /** M2: edit, then save the contact phone; the field gets its "+" and the screen reports the change. */
    @Test
    public void contactPhoneIsSaved() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderContactActivity.class).putExtra("intent_sms_open_tip", true);
        ReminderContactActivity screen = open(ReminderContactActivity.class, intent);
        EditText phone = screen.findViewById(R.id.et_phone);
        CommonTitleBar title = screen.findViewById(R.id.publico_titlebar);
        assertFalse(phone.isEnabled());
        click(title.getRightImageButton());
        assertEquals("+98", phone.getText().toString());
        phone.setText("98123");
        click(title.getRightImageButton()); // too short: stays in edit
        assertTrue(phone.isEnabled());
        phone.setText("98123456789");
        assertEquals("+98123456789", phone.getText().toString());
        click(title.getRightImageButton());
        waitForToast(screen.getString(R.string.general_modify_success));
        assertFalse(phone.isEnabled());

        ReminderContactActivity again = open(ReminderContactActivity.class, intent);
        EditText shown = again.findViewById(R.id.et_phone);
        waitFor(() -> "+98123456789".equals(shown.getText().toString()));
    }

    /** M4: the records of a device are listed; one and then all are deleted. */
    @Test
    public void recordsAreListedAndDeleted() {
        signIn();
        cloud.addSmsRecord(ACCOUNT, "dev-1", 1, 3, 1_000L);
        String newest = cloud.addSmsRecord(ACCOUNT, "dev-1", 2, 4, 2_000L);
        RecordViewModel model = new RecordViewModel();
        QvSmsRecordReq req = new QvSmsRecordReq();
        req.setDeviceId("dev-1");
        model.querySMSRecord(req);
        waitFor(() -> model.getAlarmRecordList().getValue() != null);
        assertEquals(newest, model.getAlarmRecordList().getValue().get(0).getId());
        model.deleteSMSAlarmRecord(List.of(newest), 0);
        waitFor(() -> Integer.valueOf(0).equals(model.getDeleteState().getValue()));
        assertEquals(1, cloud.smsRecordCount(ACCOUNT));
        model.deleteSMSAlarmRecordAll();
        waitFor(() -> Boolean.TRUE.equals(model.getDeleteStateAll().getValue()));
        assertEquals(0, cloud.smsRecordCount(ACCOUNT));
    }

    /** M5: a channel's time window is added, changed, listed and deleted. */
    @Test
    public void timeWindowsOfAChannel() {
        signIn();
        ReminderTimeViewModel model = new ReminderTimeViewModel();
        model.setUid("dev-1");
        model.addSMSAlarmTime("push-1", "dev-1", 2, "08:00", "18:00", List.of(1, 2), List.of(3));
        waitFor(() -> Boolean.TRUE.equals(model.getResSuccess().getValue()));
        model.querySMSAlarmTime(2, "dev-1", "push-1");
        waitFor(() -> model.getAlarmTimeList().getValue() != null);
        String id = model.getAlarmTimeList().getValue().get(0).getId();
        model.getResSuccess().setValue(false);
        model.updateSMSAlarmTime(id, "09:00", "17:00", List.of(1), List.of(3, 4), 1);
        waitFor(() -> Boolean.TRUE.equals(model.getResSuccess().getValue()));
        model.querySMSAlarmTime(2, "dev-1", "push-1");
        waitFor(() -> "09:00".equals(model.getAlarmTimeList().getValue().get(0).getStartTime()));
        model.getResSuccess().setValue(false);
        model.deleteSMSAlarmTime(id);
        waitFor(() -> Boolean.TRUE.equals(model.getResSuccess().getValue()));
    }
}
