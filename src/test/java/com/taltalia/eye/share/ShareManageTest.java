/*
 * Drives device sharing through the app's own screens and checks both what the screens show and
 * what the cloud object records in sharesList or shareOf. The @Before makes two accounts and binds
 * one single-channel device to the first, so Bob can only reach it through a share. One test has
 * the owner create a share, change its remark and end it. One has Bob accept, rename and end a
 * share. One has the owner set permissions and channels on a four-channel recorder. The helpers
 * share the view work: opening a device's share settings, choosing a pager tab, pulling a page's
 * RecyclerView, laying rows out before reading or tapping them, and searching a dialog's views by
 * type and text.
 */
package com.taltalia.eye.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.standin.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** D6 share one device, D5 the share lists (share to, share from): remark, end, accept; their errors. */
@RunWith(RobolectricTestRunner.class)
public class ShareManageTest extends AccountTestSupport {
    /**
     * The second account, which receives shares. In sharesList an entry reads owner>receiver:uid,
     * for example ACCOUNT + ">" + BOB + ":QV0001".
     */
    private static final String BOB = "bob@example.com";

    @Before
    public void twoAccounts() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.addAccount(BOB, PASSWORD);
        // The fifth argument is the channel count, here 1, and "code1" is the device code. The
        // device belongs to ACCOUNT alone.
        cloud.bindDevice(ACCOUNT, "QV0001", "Door", "code1", 1, "IPC");
    }

    @After
    public void forgetDevices() {
        // The field is static, so a fragment tag set while a test moved between main-screen
        // sections would otherwise still be set when the next test starts.
        AppVariate.currentFragmentTag = null;
    }

    /** The main screen's row of this device, its menu, Share: the share settings of the device. */
    private static DeviceShareConfigActivity share(MainActivity main, String name) {
        return rowMenu(main, name, R.string.device_share, DeviceShareConfigActivity.class);
    }

    private static View shareSection(MainActivity main, int tab) {
        // The share section has to be shown before a page is chosen. Tab 0 is the share-to list
        // and tab 1 the share-from list, as the tests use them.
        click(main.findViewById(com.taltalia.core.R.id.main_btn_share));
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(tab);
        click(pager);
        return pager;
    }

    private static RecyclerView list(View pager, int tab) {
        ViewPager vp = (ViewPager) pager;
        // The fragment the adapter returns for the tab must already have its view, or findViewById
        // is called on null and throws.
        return ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_list);
    }

    private static String rowText(RecyclerView rv, int id) {
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would be null. Only the first row is read.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** A row drops a second tap within half a second (ClickFilter); a user would wait. */
    private static void tapRow(RecyclerView rv) {
        // Passing 0 before each tap keeps the half-second filter from dropping a tap that follows
        // an earlier one too soon.
        ClickFilter.filter(0);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        click(rv.getChildAt(0));
    }

    /**
     * Searches the view tree depth-first and returns the first view of the given type, matching
     * the text too when it is not null. Whenever text is given the view is cast to TextView, so
     * type must be a TextView kind; find(decor, Button.class, "Confirm") finds the dialog's
     * Confirm button.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void chooseItem(int index) {
        // Clicks the item at index in the first ListView of the latest dialog, passing the row
        // view the adapter builds. Idling the main looper then runs the work the click posted
        // before the test goes on.
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A new share needs an existing account; then it is shared, its remark changed and ended from the share-to list. */
    @Test
    public void shareThenChangeRemarkThenEndItFromTheShareToList() {
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        DeviceShareConfigActivity config = share(main, "Door");
        click(config.findViewById(R.id.bt_save));
        // Save with both fields empty only shows a toast. Then an address with no account fails
        // with the cloud's no-account code in the toast.
        waitForToast("Please fill in every field");
        type(config.findViewById(R.id.et_account), "nobody@example.com");
        click(config.findViewById(R.id.bt_save));
        waitForToast("Operation failed (" + CloudStandIn.RESULT_NO_ACCOUNT + ")");
        // The end-share button is hidden while the share is a new one.
        assertEquals(View.GONE, config.findViewById(R.id.bt_cancel_share).getVisibility());
        type(config.findViewById(R.id.et_account), BOB);
        type(config.findViewById(R.id.et_remark), "Bobby");
        click(config.findViewById(R.id.bt_save));
        waitFor(config::isFinishing);
        // The entry has no trailing "+", because Bob has not accepted yet.
        assertEquals(List.of(ACCOUNT + ">" + BOB + ":QV0001"), cloud.sharesList());

        View pager = shareSection(main, 0);
        RecyclerView rows = list(pager, 0);
        // The list loads asynchronously, so the test waits for its single row before reading it.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Bobby", rowText(rows, R.id.tv_remark));
        assertEquals("Waiting", rowText(rows, R.id.bt_share_status));
        // The long-press dialog is only checked for its end-share item at index 1 and is then
        // dismissed without a choice, so the share is still there for the tap below.
        rows.getChildAt(0).performLongClick(); // the operations of a share: change its remark, end it
        ListView operations = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        assertEquals(main.getString(R.string.share_cancel_share), operations.getAdapter().getItem(1));
        ShadowDialog.getLatestDialog().dismiss();
        tapRow(rows);
        DeviceShareConfigActivity edit = next(main, DeviceShareConfigActivity.class);
        type(edit.findViewById(R.id.et_remark), "Uncle Bob");
        click(edit.findViewById(R.id.bt_save));
        waitFor(edit::isFinishing);
        // The changed remark must show in the refreshed row before the same share is opened again,
        // this time to end it with the cancel button.
        edit = next(mainAfterRefresh(main, rows, "Uncle Bob"), DeviceShareConfigActivity.class);
        click(edit.findViewById(R.id.bt_cancel_share));
        waitFor(edit::isFinishing);
        assertTrue(cloud.sharesList().isEmpty());
    }

    /** Back on the main screen the list is read again; the row shows the new remark and is tapped again. */
    private static MainActivity mainAfterRefresh(MainActivity main, RecyclerView rows, String remark) {
        // Takes the edit screen's already-handled start off main's queue, so the next lookup after
        // the coming tap finds the newly started screen.
        shadowOf(main).getNextStartedActivity();
        click(main.findViewById(com.taltalia.core.R.id.main_btn_share));
        RecyclerView fresh = list(main.findViewById(R.id.vp_main), 0);
        waitFor(() -> fresh.getAdapter().getItemCount() == 1 && remark.equals(rowText(fresh, R.id.tv_remark)));
        tapRow(fresh);
        return main;
    }

    @Test
    public void acceptRenameAndEndAShareFromTheShareFromList() {
        // The final false leaves the share unaccepted, so Bob's share-from row reads "To accept".
        cloud.share(ACCOUNT, BOB, "QV0001", "1", false); // Ann shared it with Bob
        MainActivity main = logIn(BOB, PASSWORD);

        View pager = shareSection(main, 1);
        RecyclerView rows = list(pager, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("To accept", rowText(rows, R.id.bt_share_status));
        tapRow(rows);
        FriendAcceptShareActivity accept = next(main, FriendAcceptShareActivity.class);
        click(accept.findViewById(R.id.bt_accept));
        waitFor(accept::isFinishing);
        // After acceptance the entry gains a trailing "+".
        assertEquals(List.of(ACCOUNT + ">" + BOB + ":QV0001+"), cloud.sharesList());

        ((ViewPager) pager).setCurrentItem(0);
        ((ViewPager) pager).setCurrentItem(1); // shown again: read again
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && "Accepted".equals(rowText(rows, R.id.bt_share_status)));
        tapRow(rows);
        // Item 0 of the row's dialog renames the share; item 1, chosen further down, ends it.
        chooseItem(0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText("Ann");
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "Confirm"));
        waitForToast("Changed");
        waitFor(() -> "Ann".equals(rowText(rows, R.id.tv_remark))); // the list is read again after the rename
        tapRow(rows);
        chooseItem(1);
        // Ending the share empties both the list and the cloud's share record.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(cloud.sharesList().isEmpty());
    }

    @Test
    public void theUsersOfADeviceAreListedAndAShareGetsPermissionsAndChannels() {
        cloud.addAccount("carol@example.com", PASSWORD);
        cloud.bindDevice(ACCOUNT, "NVR5", "Hall", "code4", 4, "NVR");
        // Bob's share covers channels "1,4" and is made with true; Carol's covers "1" and is made
        // with false.
        cloud.share(ACCOUNT, BOB, "NVR5", "1,4", true);
        cloud.share(ACCOUNT, "carol@example.com", "NVR5", "1", false);
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        DeviceShareConfigActivity config = share(main, "Hall");
        RecyclerView users = config.findViewById(R.id.rv_shared_users);
        // The adapter is set only after the users load, so both the null check and the count of
        // three rows are awaited.
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 3);
        assertEquals(BOB, rowText(users, R.id.share_tv_account));
        click(users.getChildAt(0));
        DeviceShareConfigActivity edit = next(config, DeviceShareConfigActivity.class);
        // Bob's share opens with preview granted and playback not granted; the test then switches
        // playback on.
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_preview)).isChecked());
        assertFalse(((CheckBox) edit.findViewById(R.id.cb_playback)).isChecked());
        click(edit.findViewById(R.id.cb_playback));
        ViewGroup channels = edit.findViewById(R.id.ll_channels);
        assertEquals(4, channels.getChildCount());
        // The recorder shows one channel view per channel, four here. The taps change which
        // channels the share covers.
        click(channels.getChildAt(2));
        click(channels.getChildAt(3));
        // Weekdays 1 to 7 and a whole-day period are entered before the share is saved.
        type(edit.findViewById(R.id.et_weekdays), "1,2,3,4,5,6,7");
        type(edit.findViewById(R.id.et_periods), "00:00:00-23:59:59");
        click(edit.findViewById(R.id.bt_save));
        waitFor(edit::isFinishing);
        String share = cloud.shareOf(ACCOUNT, BOB, "NVR5");
        // The saved string is checked by its prefix and by which channel ids its JSON contains,
        // with the string itself as the failure message.
        assertTrue(share, share.startsWith("4,1,2;subdev;") && share.contains("\"id\":2") && !share.contains("\"id\":3"));

        // in the share-to list, Bob's share opens the channel screen with just the channels it covers ticked
        RecyclerView rows = list(shareSection(main, 0), 0);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Reset once before the loop, because the loop may click right after the layout above.
        ClickFilter.filter(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only Bob's share reads Accepted here, since Carol's was made with false, the flag
            // that leaves a row at "To accept" in the share-from test.
            if ("Accepted".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.bt_share_status)).getText())) click(rows.getChildAt(i));
        }
        ListView ticked = next(main, ModifyShareChannelActivity.class).findViewById(R.id.lv_channels);
        // The channel screen shows four rows, and only the first two are ticked.
        assertEquals(List.of(true, true, false, false), List.of(ticked.isItemChecked(0), ticked.isItemChecked(1), ticked.isItemChecked(2), ticked.isItemChecked(3)));
    }
}
