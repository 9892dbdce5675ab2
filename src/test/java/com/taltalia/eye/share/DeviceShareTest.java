package com.taltalia.eye.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.taltalia.core.R;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.standin.CloudStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** S4 a share link accepts a device shared to this account; the share calls (QvShareSDK) and their errors. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest extends AccountTestSupport {
    private static final String BOB = "bob@example.com";

    @Before
    public void twoAccounts() {
        // Both accounts and the owner's two devices are set up before every test, so each test
        // starts with nothing shared yet.
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.addAccount(BOB, PASSWORD);
        cloud.bindDevice(ACCOUNT, "QV0001", "Door", "code1", 1, "IPC");
        cloud.bindDevice(ACCOUNT, "QV0002", "Hall", "code2", 1, "IPC");
    }

    private static int call(java.util.function.Consumer<com.taltalia.publico.common.SimpleLoadListener> request) {
        // The result code is stored by the listener and waited on. A request whose callback never
        // fires leaves the wait unable to end.
        AtomicReference<Integer> code = new AtomicReference<>();
        request.accept(code::set);
        waitFor(() -> code.get() != null);
        return code.get();
    }

    private static <T> QvResult<T> get(java.util.function.Consumer<com.taltalia.publico.common.LoadListener<T>> request) {
        AtomicReference<QvResult<T>> result = new AtomicReference<>();
        request.accept(result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    private static QvUser user(String account) {
        QvUser user = new QvUser();
        user.setAccount(account);
        // The memo "Bobby" set here is what the friend list reports before it is edited.
        user.setPowers("1111");
        user.setMemoName("Bobby");
        return user;
    }


    /**
     * StartActivity reads the link only on its call-push path (dealWithAlarm), after a call that it does
     * not forward: here a door-station call push of event 20 comes with the link.
     */
    private static void openLink(String link) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AlarmMessageInfo call = new AlarmMessageInfo();
        call.setAlarmEvent(20);
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .putExtra("alarm_message_info", call)).setup();
    }

    /** The device choices of the alarm section's filter screen (L2), which it takes from the app's devices. */
    private static int alarmFilterChoices(MainActivity main) {
        // The alarm section's fragment is found by its route tag. The filter screen is finished at
        // once, and its device list is still counted afterwards.
        androidx.fragment.app.Fragment alarms = main.getSupportFragmentManager().findFragmentByTag("/alarm/alarmList");
        click(alarms.getView().findViewById(R.id.iv_search));
        Activity filter = next(main, SelectAlarmMsgFilterActivity.class);
        filter.finish();
        return ((android.widget.ListView) filter.findViewById(R.id.lv_filter_device)).getAdapter().getCount();
    }

    /**
     * A link opened while nobody is signed in is accepted at the next login, made here while the alarm section shows,
     * which then knows the device; one opened after it, at once (the login's list read before it); the main screen
     * lists each accepted device.
     */
    @Test
    public void shareLinkAcceptsTheShare() {
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        for (String devId : List.of("QV0001", "QV0002")) {
            // Both devices are shared to the second account while the first is signed in. The
            // first account then logs out, so the link below is opened with nobody signed in.
            assertEquals(0, call(l -> QvShareSDK.getInstance().deviceAddShare(devId, List.of(user(BOB)), l)));
        }
        assertEquals(0, call(l -> UserHelper.getInstance().logout(null, l)));
        openLink("taltalia://share?devId=QV0001");
        click(main.findViewById(R.id.main_btn_alarm));
        click(main.findViewById(R.id.main_btn_account));
        logIn(next(main, LoginActivity.class), BOB, PASSWORD);
        waitForToast("Shared device accepted");
        // Only QV0001 carries the "+" after the login that accepted it, while QV0002 stays as
        // shared but not accepted.
        assertEquals(List.of(ACCOUNT + ">" + BOB + ":QV0001+", ACCOUNT + ">" + BOB + ":QV0002"), cloud.sharesList());
        // Two filter choices means the all-devices entry plus Door.
        waitFor(() -> alarmFilterChoices(main) == 2); // all devices, and Door
        click(main.findViewById(R.id.main_btn_devices));
        waitFor(() -> listedDevices(main).equals(List.of("Door")));
        // With the second account signed in, the link for QV0002 is accepted at once, and the
        // device list grows to two.
        openLink("taltalia://share?devId=QV0002");
        waitFor(() -> listedDevices(main).size() == 2);
        // QV0003 was never shared, so opening its link shows the failure toast with the no-share
        // code.
        openLink("taltalia://share?devId=QV0003");
        waitForToast("Operation failed (" + CloudStandIn.RESULT_NO_SHARE + ")");
    }

    @Test
    public void shareToListRemarkPermissionsAndCancel() {
        logIn(ACCOUNT, PASSWORD);
        QvShareSDK sdk = QvShareSDK.getInstance();
        // QV0009 is not owned by the signed-in account and the other address has no account. Each
        // error comes back as its own code before a real share is made.
        assertEquals(CloudStandIn.RESULT_NOT_OWNER, call(l -> sdk.deviceAddShare("QV0009", List.of(user(BOB)), l)));
        assertEquals(CloudStandIn.RESULT_NO_ACCOUNT, call(l -> sdk.deviceAddShare("QV0001", List.of(user("nobody@example.com")), l)));
        assertEquals(0, call(l -> sdk.deviceAddShare("QV0001", List.of(user(BOB)), l)));
        QvUser bob = get((com.taltalia.publico.common.LoadListener<QvFriendsInfo> l) -> sdk.getFriendsList(l)).getResult().getUserList().get(0);
        assertEquals("Bobby", bob.getMemoName());
        assertEquals(0, call(l -> sdk.friendsMemoNameEdit(bob, "Uncle Bob", l)));
        assertEquals(0, call(l -> sdk.friendsSharePermissionModify(bob, "QV0001", "1000", l)));
        assertEquals(0, call(l -> sdk.friendsShareTimeModify(bob, "QV0001", "1111100", "08:00-18:00", l)));
        Map<String, List<QvUser>> to = get((com.taltalia.publico.common.LoadListener<Map<String, List<QvUser>>> l) -> sdk.getAllDeviceShareTo(l)).getResult();
        QvUser shared = to.get("QV0001").get(0);
        // The share-to map must reflect the memo, the permissions string "1000" and the period,
        // with share status 0.
        assertEquals(List.of(BOB, "Uncle Bob", "1000", "08:00-18:00", 0),
                List.of(shared.getAccount(), shared.getMemoName(), shared.getPowers(), shared.getPeriods(), shared.getShareStatus()));
        assertEquals(0, call(l -> sdk.friendsCancelSharedDevices(bob, new ArrayList<>(List.of("QV0001")), l)));
        assertTrue(cloud.sharesList().isEmpty());
        // After the cancel the shares list is empty, so a permission change for the same device
        // fails with the no-share code.
        assertEquals(CloudStandIn.RESULT_NO_SHARE, call(l -> sdk.friendsSharePermissionModify(bob, "QV0001", "1", l)));
    }
}
