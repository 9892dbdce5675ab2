/*
 * Reaches a new door station's thumbnail screen through Settings and Advanced, feeds it a picture
 * as the system picker would, and checks the crop, the stored file and its deletion.
 * thumbnailScreen builds the path, pick answers the album request with a 400x300 JPEG, and each
 * test then goes through the crop request or the error path. The thumbnail is stored as <uid>.jpg
 * in AppVariate.deviceThumbnailDir, which is static and shared by both tests, so the failure test
 * restores the folder after removing it.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceThumbnailSettingActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** C12: a door station's thumbnail (its row menu on the main screen, Settings, Advanced): a picked picture is cropped to 2:1 and kept, then deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceThumbnailSettingTest extends AccountTestSupport {
    /**
     * Static, so it keeps counting across the instances JUnit creates, and each instance takes the
     * next value (THB1, THB2 and so on).
     */
    private static int count;
    /** A new uid per test: the device layer keeps the port it resolved for a uid. */
    private final String UID = "THB" + ++count;

    /**
     * Each call registers a new door station under this instance's UID, so call it once per test.
     */
    private DeviceThumbnailSettingActivity thumbnailScreen() {
        P2PStandIn.install();
        DeviceConfigActivity settings = DeviceAdvanceConfigTest.settings(cloud, DeviceStandIn.register(UID, "Door station", "code1", 1, "VDP"));
        click(settings.findViewById(R.id.bt_advance));
        DeviceAdvanceConfigActivity advanced = next(settings, DeviceAdvanceConfigActivity.class);
        // The thumbnail row shows only after a while, so the test waits for it before tapping.
        waitFor(() -> advanced.findViewById(R.id.ov_thumbnail).getVisibility() == android.view.View.VISIBLE);
        click(advanced.findViewById(R.id.ov_thumbnail));
        return next(advanced, DeviceThumbnailSettingActivity.class);
    }

    /** Picks a 400x300 picture in the system picker. */
    private static void pick(DeviceThumbnailSettingActivity screen) throws Exception {
        // The picture is written to the app's cache folder so that a file Uri to it can be
        // returned as the picker's result.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.findViewById(R.id.bt_browse).performClick();
        ShadowActivity.IntentForResult picker;
        // Activities started for a result before the album request are skipped; if no album
        // request was started, picker becomes null and the loop throws.
        do {
            picker = shadowOf(screen).getNextStartedActivityForResult();
        } while (picker.requestCode != DeviceThumbnailSettingActivity.REQUEST_ALBUM);
        // RESULT_OK with the file Uri as data stands for a picture chosen in the picker.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aPickedPictureIsCroppedKeptAndDeleted() throws Exception {
        DeviceThumbnailSettingActivity screen = thumbnailScreen();
        // With no thumbnail kept yet, delete starts disabled.
        assertFalse(screen.findViewById(R.id.bt_delete).isEnabled());
        pick(screen);

        // A picked picture makes the screen start the uCrop screen for a result with
        // UCrop.REQUEST_CROP.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ViewGroup bar = (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The crop screen's result intent is handed back to the thumbnail screen, as the system
        // would do once the crop screen closes.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        File thumbnail = new File(AppVariate.deviceThumbnailDir, UID + ".jpg");
        Bitmap kept;
        try (FileInputStream in = new FileInputStream(thumbnail)) {
            kept = BitmapFactory.decodeStream(in);
        }
        assertEquals(400, kept.getWidth());
        // A 400x300 picture cropped to 2:1 keeps its full width, so the height becomes 400 / 2 =
        // 200.
        assertEquals(200, kept.getHeight());
        assertTrue(screen.findViewById(R.id.bt_delete).isEnabled());

        screen.findViewById(R.id.bt_delete).performClick();
        // The delete removes the file, disables the button again and shows the success toast.
        assertFalse(thumbnail.exists());
        assertFalse(screen.findViewById(R.id.bt_delete).isEnabled());
        assertEquals(screen.getString(R.string.key_thumbnail_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCropStartsWhenTheThumbnailCannotBeWritten() throws Exception {
        DeviceThumbnailSettingActivity screen = thumbnailScreen();
        // With the thumbnail folder removed, the app cannot write the cropped picture there.
        new File(AppVariate.deviceThumbnailDir).delete();
        pick(screen);
        assertEquals(screen.getString(R.string.key_get_picture_error), ShadowToast.getTextOfLatestToast());
        // The crop screen is started by an explicit intent, so a null component on every started
        // intent means that no crop was started.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        // The folder is made again because deviceThumbnailDir is static and other tests write
        // thumbnails into it.
        new File(AppVariate.deviceThumbnailDir).mkdirs();
    }
}
