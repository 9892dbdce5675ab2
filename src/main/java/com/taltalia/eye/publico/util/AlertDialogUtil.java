/*
 * Builds a two-button message dialog on the stored context. The listener field is read when OK is
 * pressed, so the listener set last, even after showDialog, is the one that runs; Cancel only
 * closes the dialog.
 */
package com.taltalia.eye.publico.util;

import android.app.AlertDialog;
import android.content.Context;

/** A question with OK and Cancel; OK runs the listener. */
public class AlertDialogUtil {
    public interface DialogPositiveButtonListener {
        void setDialogPositiveButtonListener();
    }

    private final Context context;
    private DialogPositiveButtonListener positiveListener;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    public void setDialogPositiveButtonListener(DialogPositiveButtonListener listener) {
        positiveListener = listener;
    }

    public void showDialog(String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(com.taltalia.core.R.string.ok, (d, w) -> {
                    // The listener is optional; with none set, OK only dismisses the dialog.
                    if (positiveListener != null) positiveListener.setDialogPositiveButtonListener();
                })
                .setNegativeButton(com.taltalia.core.R.string.cancel, null)
                .show();
    }
}
