/*
 * Wraps Android runtime permission requests around a RequestPermission callback with three
 * outcomes. The shared request path checks each permission and reports success at once if all are
 * granted. It reports never-ask-again without prompting when a denied permission was asked for
 * before and the system no longer wants a rationale. Otherwise it records the ask in
 * SharedPreferences and launches a one-shot RequestMultiplePermissions launcher that unregisters
 * itself on the answer. init supplies the string resources for the settings dialog, which
 * SimpleRequestPermission shows on never-ask-again.
 */
package com.taltalia.qvlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions: a granted set reports success; a missing one is asked for and the user's answer is
 * reported (never-ask-again when the system no longer shows its prompt).
 */
public class QvPermissionUtils {

    /**
     * Counter that gives each launcher registration its own key, so overlapping requests do not
     * share a result callback.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    /**
     * String resource ids for the settings dialog, set by init; until then they are 0.
     */
    private static int titleRes, messageRes, resumeRes, cancelRes, settingRes;

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions);
    }

    public interface OnSettingResume {
        void onResume();
    }

    public static void init(int title, int message, int resume, int cancel, int setting) {
        titleRes = title;
        messageRes = message;
        resumeRes = resume;
        cancelRes = cancel;
        settingRes = setting;
    }

    public static void externalStorage(Activity activity, RequestPermission callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Media access needs no storage permission from Android 13 on.
            callback.onRequestPermissionSuccess();
            return;
        }
        request(activity, callback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs onGranted once storage access is granted; a refusal ends there. */
    public static void externalStorage(Activity activity, Runnable onGranted) {
        externalStorage(activity, whenGranted(onGranted));
    }

    /** Runs onGranted once the camera is granted; a refusal ends there. */
    public static void launchCamera(Activity activity, Runnable onGranted) {
        request(activity, whenGranted(onGranted), Manifest.permission.CAMERA);
    }

    /** Runs onGranted once the microphone is granted; a refusal ends there. */
    public static void recordAudio(Activity activity, Runnable onGranted) {
        request(activity, whenGranted(onGranted), Manifest.permission.RECORD_AUDIO);
    }

    /** A callback that runs onGranted when the permissions are granted; a refusal ends there. */
    private static RequestPermission whenGranted(Runnable onGranted) {
        return new RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                onGranted.run();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            }
        };
    }

    public static void readPhoneState(Activity activity, RequestPermission callback) {
        request(activity, callback, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Collects the permissions that are not granted and decides never-ask-again. A permission
     * counts only if SpHolder says it was asked for before, because
     * shouldShowRequestPermissionRationale is also false before the first ask.
     */
    private static void request(Activity activity, RequestPermission callback, String... permissions) {
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // Example: CAMERA never asked gives asked false, so the prompt is shown. After a
                // denial with don't-ask-again, the rationale is false and asked is true, so the
                // request is flagged.
                neverAskAgain |= SpHolder.asked(activity, permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        // If any denied permission is flagged, no prompt is launched and the whole denied list is
        // reported.
        if (neverAskAgain) {
            callback.onRequestPermissionFailureWithNeverAskAgain(denied);
            return;
        }
        // Marked before launching, so that the next call can tell a plain denial from
        // never-ask-again.
        for (String permission : denied) {
            SpHolder.markAsked(activity, permission);
        }
        // The one-element array lets the result lambda reach the launcher, which is assigned only
        // after register returns, so the lambda can unregister it after the single answer.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // The cast requires a ComponentActivity. Registering by key through the registry works at
        // any point in the lifecycle, which is why each launcher must unregister itself.
        ActivityResultLauncher<String[]> ask = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "qv_permission_" + requests.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(), answer -> {
                    launcher[0].unregister();
                    List<String> refused = new ArrayList<>();
                    for (String permission : denied) {
                        // Only the permissions that were asked for are checked. One that is
                        // missing from the answer map or mapped to false counts as refused.
                        if (!Boolean.TRUE.equals(answer.get(permission))) refused.add(permission);
                    }
                    if (refused.isEmpty()) {
                        callback.onRequestPermissionSuccess();
                    } else {
                        callback.onRequestPermissionFailure(refused);
                    }
                });
        launcher[0] = ask;
        ask.launch(denied.toArray(new String[0]));
    }

    /** The dialog that sends the user to the app's system settings; resume asks again. */
    public static AlertDialog showSettingDialog2(Context context, OnSettingResume onResume) {
        // Touching outside or pressing back does not close the dialog. Settings opens this
        // package's app details page, resume calls onResume, and cancel only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(settingRes, (d, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .setNeutralButton(resumeRes, (d, which) -> onResume.onResume())
                .setNegativeButton(cancelRes, null)
                .create();
        dialog.show();
        return dialog;
    }

    /** Remembers which permissions were asked for once, to tell "denied" from "never ask again". */
    private static class SpHolder {
        /**
         * One boolean per permission name, kept in the private preferences file "permission"; a
         * missing entry reads as false.
         */
        static boolean asked(Context context, String permission) {
            return context.getSharedPreferences("permission", Context.MODE_PRIVATE).getBoolean(permission, false);
        }

        static void markAsked(Context context, String permission) {
            context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
        }
    }

    /** Asks for the microphone. */
    public static void recordAudioCompatible(Activity activity, RequestPermission callback) {
        request(activity, callback, Manifest.permission.RECORD_AUDIO);
    }

    /** A permission request's answer that a screen overrides in part; a refusal tells the user. */
    public static class SimpleRequestPermission implements RequestPermission {
        private final android.content.Context context;

        public SimpleRequestPermission(android.content.Context context) {
            this.context = context;
        }

        @Override
        public void onRequestPermissionSuccess() {
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
        }

        @Override
        public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            // Never-ask-again shows the settings dialog with a resume action that does nothing.
            showSettingDialog2(context, () -> { });
        }
    }
}
