package com.taltalia.eye.publico.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltalia.eye.publico.listener.LoadListener;

/** Hands a worker's outcome to the listener on the main thread: message what 1 is success, any other failure. */
public class LoadHandler extends Handler {
    private final LoadListener listener;

    public LoadHandler(LoadListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (listener == null) {
            return;
        }
        if (msg.what == 1) {
            listener.onSuccess(msg.obj);
        } else {
            listener.onFail(msg.what);
        }
    }
}
