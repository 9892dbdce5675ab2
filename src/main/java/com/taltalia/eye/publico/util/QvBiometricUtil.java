/*
 * Wraps the framework BiometricPrompt around a FragmentActivity. A static check tells whether
 * weak-class biometrics can be used, and the prompt runs its callbacks and its button on the
 * activity's main executor.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

/** Asks the phone's biometric sensor (fingerprint, face) to confirm the user. */
public class QvBiometricUtil {
    private final FragmentActivity activity;

    public QvBiometricUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    public static boolean IsCanAuthenticate() {
        BiometricManager manager = com.taltalia.qvlib.base.QvBaseApp.getInstance().getSystemService(BiometricManager.class);
        // Only BIOMETRIC_SUCCESS counts; a missing system service and any other status, such as no
        // hardware or nothing enrolled, give false.
        return manager != null && manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Shows the system prompt; negative is the text of its button (typing the password instead). */
    public void authenticate(String title, String negative, BiometricPrompt.AuthenticationCallback callback,
                             Runnable onNegative) {
        // A fresh CancellationSignal is made for each prompt and not kept, so a prompt already
        // shown cannot be cancelled from here.
        new BiometricPrompt.Builder(activity).setTitle(title)
                .setNegativeButton(negative, activity.getMainExecutor(), (d, w) -> onNegative.run()).build()
                .authenticate(new CancellationSignal(), activity.getMainExecutor(), callback);
    }

    public Context getContext() {
        return activity;
    }
}
