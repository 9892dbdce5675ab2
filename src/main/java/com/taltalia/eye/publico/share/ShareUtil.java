package com.taltalia.eye.publico.share;

import android.app.Activity;
import android.content.Intent;

/** Hands a file to the apps that can share it (the system chooser). */
public class ShareUtil {
    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public void shareFile(Intent intent, Activity activity) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
