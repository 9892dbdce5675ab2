package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

/** System helpers. */
public class SystemUtil {

    public static void setForceDarkNotAllowed(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(false);
        }
    }

    /** Starts the app again from its launch screen and closes this screen. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
