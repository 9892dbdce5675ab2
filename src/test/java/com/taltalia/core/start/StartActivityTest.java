/*
 * Drives StartActivity under Robolectric and checks where it goes. With READ_PHONE_STATE granted
 * it starts MainActivity and finishes. With the permission denied it asks for it first and starts
 * MainActivity only once the result comes back. With an app password stored under "app_password"
 * in the "eye" preferences it shows a dialog and goes on only when the typed password matches.
 * start() builds the activity and idles the main looper, and answer() fills the latest dialog's
 * text field and clicks one of its buttons.
 */
package com.taltalia.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.taltalia.eye.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs S1 (start to the main screen, after the phone-state answer) and S2 (the app-lock password at start). */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void grantPhoneState() {
        // The permission is granted by default so that start() runs straight through; the
        // phone-state test denies it again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling the main looper runs what the activity posted during setup, such as starting the
        // next screen, before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void lockWith(String password) {
        // commit writes synchronously, so the password is stored before start() builds the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("eye", Context.MODE_PRIVATE)
                .edit().putString("app_password", password).commit();
    }

    /**
     * Depth-first search of the view tree for the first view of the given type. A non-null text
     * must also equal the view's text, read through a cast to Button, so text is only passed with
     * Button as the type. A null text matches the first view of that type, such as the dialog's
     * first EditText.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((Button) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Dialog answer(String password, String button) {
        // The latest dialog is the app-password dialog that start() left showing, and its window's
        // decor view is the root the search walks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, EditText.class, null).setText(password);
        find(root, Button.class, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startOpensTheMainScreen() {
        StartActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The phone-state question is answered by the user before the start goes on. */
    @Test
    public void startWaitsForThePhoneStateAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        StartActivity activity = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The first started activity is the system's permission question; it is taken off the
        // queue so the next check sees only what the app started.
        shadowOf(activity).getNextStartedActivity(); // the system's question
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The result is delivered by hand, with the request code and permissions of the request,
        // as the system would deliver it after the user grants.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightAppPasswordContinuesToTheMainScreen() {
        lockWith("1234");
        StartActivity activity = start();
        // With a password stored, start() shows the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = answer("1234", "Confirm");
        // A right password dismisses the dialog before MainActivity is started.
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongAppPasswordShowsErrorAndKeepsAsking() {
        lockWith("1234");
        StartActivity activity = start();
        Dialog dialog = answer("9999", "Confirm");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the same dialog up, so the user can try again.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelAppPasswordClosesTheApp() {
        lockWith("1234");
        StartActivity activity = start();
        // Cancel with an empty field finishes the start screen without starting MainActivity.
        answer("", "Cancel");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Cancel also stores true under "app_skill" in the same preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("eye", Context.MODE_PRIVATE)
                .getBoolean("app_skill", false));
    }
}
