package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

/** System helpers. */
public class SystemUtil {

    /** Shows the picture file at path, or the default image when there is none. */
    public static void SetImage(com.taltalia.eye.publico.widget.MyImageView view, int defaultRes, String path) {
        android.graphics.Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(defaultRes);
        }
    }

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

    /** What a biometric check reports. */
    public interface BiometricVerifyCallBack {
        void onSuccess();

        void onFail(String msg);

        /** Too many failed tries: the sensor is locked for a while. */
        void onLockout(int code);

        /** The user chose to type the password instead. */
        void onTextClick();
    }

    /** Confirms the user by biometrics; without a usable sensor it falls back to the password. */
    public static void requestBiologicalVerify(QvBiometricUtil util, boolean showPassword, BiometricVerifyCallBack callBack) {
        if (!util.IsCanAuthenticate()) {
            callBack.onTextClick();
            return;
        }
        android.content.Context context = util.getContext();
        util.authenticate(context.getString(com.taltalia.core.R.string.key_biometric_verify),
                context.getString(com.taltalia.core.R.string.key_use_password),
                new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult result) {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (errorCode == android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT
                                || errorCode == android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                            callBack.onLockout(errorCode);
                        } else {
                            callBack.onFail(String.valueOf(errString));
                        }
                    }
                }, callBack::onTextClick);
    }
}
