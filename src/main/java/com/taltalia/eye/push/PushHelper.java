package com.taltalia.eye.push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Push notifications: a call that the user opened no longer rings in the notification bar. */
public class PushHelper {

    public static void stopPushService(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
