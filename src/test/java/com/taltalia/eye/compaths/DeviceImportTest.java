/*
 * Drives the import of devices from an HS account into the app's account, screen by screen. The
 * @Before method gives one HS account two devices; each test opens the import login screen from
 * the main screen by its ARouter route, logs into HS and works the selection screen. It then
 * checks the result text, the cloud's bound devices or a toast. The helpers run in a fixed order:
 * importScreen, then logInHs, then importClick, then next, and all of them lean on the cloud,
 * screen and click helpers inherited from AccountTestSupport.
 */
package com.taltalia.eye.compaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.compaths.ui.view.DevImportLoginActivity;
import com.taltalia.eye.compaths.ui.view.ImportDeviceResultActivity;
import com.taltalia.eye.compaths.ui.view.SelectImportDeviceActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.standin.CloudStandIn;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** D4: import devices from an HS account into the logged-in account, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class DeviceImportTest extends AccountTestSupport {

    @Before
    public void hsAccount() {
        ClickFilter.filter(0); // forget the last test's click: each test's clock starts anew
        // HS0001 is added first and so is row 0 of the selection list; HS0002 is row 1, which the
        // first test deselects.
        cloud.addHsDevice("hs_bob", "hs-pass", "HS0001", "Gate", 4);
        cloud.addHsDevice("hs_bob", "hs-pass", "HS0002", "Yard", 1);
    }

    /**
     * Opens the import login screen on top of the given main screen and returns it.
     */
    private DevImportLoginActivity importScreen(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) ; // the login screen of a logged-out user
        ARouter.getInstance().build("/deviceCompatHs/importActivity").navigation(main);
        return next(main, DevImportLoginActivity.class);
    }

    private SelectImportDeviceActivity logInHs(DevImportLoginActivity login, String password) {
        type(login.findViewById(R.id.device_et_username), "hs_bob");
        type(login.findViewById(R.id.device_et_password), password);
        click(login.findViewById(R.id.device_bt_import));
        return password.equals("hs-pass") ? next(login, SelectImportDeviceActivity.class) : null;
    }

    /** The import button drops a second click within half a second (ClickFilter); a user would wait. */
    private static void importClick(SelectImportDeviceActivity select) {
        ClickFilter.filter(0);
        click(select.findViewById(R.id.device_bt_import));
    }

    @Test
    public void importSelectedDevices() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        // The main screen is kept so the last step can see its device list refresh once the import
        // finishes.
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        SelectImportDeviceActivity select = logInHs(importScreen(main), "hs-pass");
        assertEquals("hs_bob", ((TextView) select.findViewById(R.id.device_tv_account_name)).getText().toString());
        ListView list = select.findViewById(R.id.device_lv_import_dev_list);
        assertEquals(2, list.getAdapter().getCount());
        // Rows start selected, so this click deselects row 1 and only HS0001 is imported.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.device_iv_select)); // leave out "Yard"
        importClick(select);
        ImportDeviceResultActivity result = next(select, ImportDeviceResultActivity.class);
        assertEquals("1 device(s) imported, 0 failed", ((TextView) result.findViewById(R.id.device_tv_import_result)).getText().toString());
        assertEquals(List.of("HS0001"), cloud.boundDevices(ACCOUNT));
        waitFor(() -> listedDevices(main).equals(List.of("Gate"))); // the main screen below, after Back
    }

    @Test
    public void withoutLoginOnlyBackAndWrongHsPassword() {
        // mainScreen, not logIn: no account is logged in, so after the HS login the import button
        // reads Back.
        DevImportLoginActivity login = importScreen(mainScreen());
        logInHs(login, "wrong");
        // The wrong HS password surfaces as a toast carrying the cloud's wrong-password result
        // code.
        waitForToast("Operation failed (" + CloudStandIn.RESULT_WRONG_PASSWORD + ")");
        SelectImportDeviceActivity select = logInHs(login, "hs-pass");
        assertEquals("Back", ((Button) select.findViewById(R.id.device_bt_import)).getText().toString());
        importClick(select);
        assertTrue(select.isFinishing());
    }

    @Test
    public void noneSelectedThenBoundDevicesFail() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        SelectImportDeviceActivity select = logInHs(importScreen(main), "hs-pass");
        CommonTitleBar titleBar = select.findViewById(R.id.publico_titlebar);
        // The title bar's right button toggles the whole selection.
        click(titleBar.getRightImageButton()); // all were selected: none now
        importClick(select);
        waitForToast("Select at least one device");
        // Second toggle: all rows are selected again, so this import binds both HS devices to the
        // account.
        click(titleBar.getRightImageButton());
        importClick(select);
        next(select, ImportDeviceResultActivity.class);
        // A second pass imports the same two devices, which the first pass already bound; both
        // fail, giving the count below.
        select = logInHs(importScreen(main), "hs-pass");
        importClick(select);
        ImportDeviceResultActivity result = next(select, ImportDeviceResultActivity.class);
        assertEquals("0 device(s) imported, 2 failed", ((TextView) result.findViewById(R.id.device_tv_import_result)).getText().toString());
    }
}
