/*
 * Static helpers that build and show dialogs on an activity and return them, so the caller can
 * close them later with closeDialog, which ignores null or already hidden dialogs.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.core.R;

/** Dialogs that several screens show. */
public class DialogUtils {

    /** Offers a new version; "Update" opens its download page. A mandatory update cannot be put off. */
    public static AlertDialog showUpdateDialog(Activity activity, boolean hasNewVersion, String url, String desc, boolean mandatory) {
        // Nothing is shown for an absent or finishing activity, or when there is no new version;
        // the caller then gets null.
        if (activity == null || activity.isFinishing() || !hasNewVersion) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.account_new_version)
                .setMessage(desc)
                .setCancelable(!mandatory)
                .setPositiveButton(R.string.account_update, (d, w) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        // A mandatory dialog has no Later button and cancelling is off, so pressing Update is the
        // only way to close it.
        if (!mandatory) builder.setNegativeButton(R.string.account_later, null);
        return builder.show();
    }

    /** A waiting dialog with a message. */
    public static Dialog showWaitDialog(Activity activity, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
