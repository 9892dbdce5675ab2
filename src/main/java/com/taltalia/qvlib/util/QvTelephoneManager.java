/*
 * Tracks whether a phone call is active and reports each change to one registered CallBack. start
 * builds a MyPhoneStateListener whose idle, off-hook and ringing handlers update the shared static
 * phoneIsCalling flag and notify the callback. It then registers a platform listener that forwards
 * raw call states to that wrapper: a PhoneStateListener below API 31, or a TelephonyCallback from
 * API 31 when READ_PHONE_STATE is granted. end unregisters the listener that start registered and
 * clears the wrapper so start can run again.
 */
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.taltalia.qvlib.util.listener.MyPhoneStateListener;

public class QvTelephoneManager {
    private MyPhoneStateListener myPhoneStateListener;
    private PhoneStateListener phoneStateListener;
    private CallStateListener callStateListener;
    private CallBack callBack;
    /**
     * Static, so every instance reads and writes the same flag.
     */
    private static boolean phoneIsCalling = false;

    public void end(Activity activity) {
        LogUtil.i("QvTelephoneManager end");
        // A null wrapper means start has not run or end already ran, so there is nothing to
        // unregister.
        if (myPhoneStateListener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                if (Build.VERSION.SDK_INT < 31) {
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    phoneStateListener = null;
                } else {
                    if (callStateListener != null) {
                        tm.unregisterTelephonyCallback(callStateListener);
                        callStateListener = null;
                    }
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        // Cleared even when unregistering threw, because the exception is logged and swallowed
        // above.
        myPhoneStateListener = null;
    }

    public void start(Activity activity) {
        LogUtil.i("QvTelephoneManager start");
        // The wrapper doubles as the started flag; it is set even when no platform listener gets
        // registered, so end must run before start can register again.
        if (myPhoneStateListener != null) {
            return;
        }
        myPhoneStateListener = new MyPhoneStateListener(new MyPhoneStateListener.PhoneStateListener() {
            @Override
            public void onCallStateIdle() {
                phoneIsCalling = false;
                // With no callback set, the flag is still updated, so isPhoneIsCalling stays
                // current.
                if(callBack == null) {
                    LogUtil.i("callBack is null");
                    return;
                }
                callBack.onStatusChange(false);
            }

            @Override
            public void onCallStateOffHook() {
                phoneIsCalling = true;
                if(callBack == null) {
                    LogUtil.i("callBack is null");
                    return;
                }
                callBack.onStatusChange(true);
            }

            @Override
            public void onCallStateRing() {
                // Ringing counts as calling, the same as off-hook; only idle reports false.
                phoneIsCalling = true;
                if(callBack == null) {
                    LogUtil.i("callBack is null");
                    return;
                }
                callBack.onStatusChange(true);
            }
        });

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                if (Build.VERSION.SDK_INT < 31) {
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String phoneNumber) {
                            super.onCallStateChanged(state, phoneNumber);
                            // The null check drops states delivered after end has cleared the
                            // wrapper.
                            if (myPhoneStateListener != null) {
                                myPhoneStateListener.onCallStateChanged(state);
                            }
                        }
                    };
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } else {
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        callStateListener = new QvTelephoneManager.CallStateListener() {
                            @Override
                            public void onCallStateChanged(int state) {
                                if (myPhoneStateListener != null) {
                                    myPhoneStateListener.onCallStateChanged(state);
                                }
                            }
                        };
                        // Callbacks are delivered on the activity's main executor, so the handlers
                        // and the CallBack run on the main thread.
                        tm.registerTelephonyCallback(activity.getMainExecutor(), callStateListener);
                    } else {
                        LogUtil.i("no permission");
                    }
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    public boolean isPhoneIsCalling() {
        return phoneIsCalling;
    }

    /**
     * Only detaches the callback; listeners stay registered until end is called.
     */
    public void release() {
        callBack = null;
    }

    public interface CallBack {
        void onStatusChange(boolean isCalling);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Joins the TelephonyCallback base class with its CallStateListener interface so one object
     * can be passed to registerTelephonyCallback; both types exist only from API 31.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private static abstract class CallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public abstract void onCallStateChanged(int state);
    }
}
