package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A message with one OK button; onClose runs when the dialog closes. */
public class TipDialog {
    public static AlertDialog ShowSimpleInfo(Context context, int messageRes, Runnable onClose) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
