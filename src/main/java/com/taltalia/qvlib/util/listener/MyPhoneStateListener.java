/*
 * Wraps a PhoneStateListener and maps each TelephonyManager call-state constant given to
 * onCallStateChanged onto one of its three callbacks.
 */
package com.taltalia.qvlib.util.listener;

import android.telephony.TelephonyManager;

/** Turns the telephony call state into idle, off-hook and ringing callbacks. */
public class MyPhoneStateListener {

    public interface PhoneStateListener {
        void onCallStateIdle();

        void onCallStateOffHook();

        void onCallStateRing();
    }

    private final PhoneStateListener listener;

    public MyPhoneStateListener(PhoneStateListener listener) {
        this.listener = listener;
    }

    /**
     * The caller must forward the state, since nothing here registers with TelephonyManager.
     * Unknown values are ignored, and a null listener throws on any of the three known states.
     */
    public void onCallStateChanged(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                listener.onCallStateIdle();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                listener.onCallStateOffHook();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                listener.onCallStateRing();
                break;
            default:
                break;
        }
    }
}
