/*
 * Runs the app from start to its first screens in one Robolectric test. CloudStandIn and
 * DeviceStandIn are set up first, and the camera is written into the app's device database, so the
 * start already has a device. The test then walks at most five activities, each one the activity
 * the previous screen started, and stops early when a screen starts none. It asserts nothing; its
 * output is the printed texts and the PNG files.
 */
package com.taltalia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.standin.CloudStandIn;
import com.taltalia.standin.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the cloud stand-in and points the app at it, registers one camera
 * in the device stand-in, added by IP on this phone, then starts the app (ExportApp, then StartActivity,
 * which starts the SDK and its P2P client) under Robolectric and follows
 * each screen it opens, printing what the screen shows and saving a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void run() throws Exception {
        CloudStandIn cloud = CloudStandIn.start();
        cloud.pointApp(RuntimeEnvironment.getApplication());
        System.out.println("Cloud stand-in: " + cloud.getUrl());
        DeviceStandIn camera = DeviceStandIn.register("127.0.0.1", "Garden camera", "code1", 1, "IPC");
        // Builds a card for the app's local device list from DeviceStandIn's name and auth code,
        // with its one port used for both stream and HTTP; it is stored before StartActivity is
        // built.
        DeviceCardInfo card = new DeviceCardInfo();
        card.setId(1);
        card.setUId("127.0.0.1");
        card.setDevName(camera.name);
        card.setOutAuthCode(camera.authCode);
        card.setStreamPort(camera.getPort());
        card.setHttpPort(camera.getPort());
        card.setAddType(5);
        card.setChannelNum(1);
        DBManager.getInstance(RuntimeEnvironment.getApplication()).add(card);
        System.out.println("Device stand-in: " + camera.name + " at 127.0.0.1:" + camera.getPort());
        // Granted before the start screen is built, so its startup runs with the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 5; screen++) {
            // Gives about one second per screen: 50 rounds of running the main looper's queued
            // tasks, each followed by a 20 ms sleep so work posted from other threads can arrive
            // before the next round.
            for (int i = 0; i < 50; i++) { // the device list arrives from other threads
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            show(screen, activity);
            // The next activity is built from the started intent's class name and is given that
            // intent itself, so it receives the same extras.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getName() + " shows:" + texts);
        // Screenshots go one level above the working directory, in target/screens; mkdirs does
        // nothing when the folder already exists.
        File dir = new File(System.getProperty("user.dir"), "../target/screens");
        dir.mkdirs();
        // A view that is not yet laid out has width or height 0, which Bitmap.createBitmap
        // rejects, so each side is raised to at least 1 pixel.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getCanonicalPath());
    }

    /**
     * Walks the view tree depth first: a view that is not VISIBLE is skipped along with all its
     * children, and any TextView, Buttons included, adds its text only when it is non-empty.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
