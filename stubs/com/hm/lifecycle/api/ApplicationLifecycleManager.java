/*
 * Stand-in for the AppLifecycle library (not served by the registries here). Its build plugin writes the
 * @AppLifecycle modules into init(); here init() loads them with java.util.ServiceLoader from
 * META-INF/services/com.hm.lifecycle.api.IApplicationLifecycleCallbacks, highest priority first.
 */
package com.hm.lifecycle.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class ApplicationLifecycleManager {

    private static final List<IApplicationLifecycleCallbacks> CALLBACKS = new ArrayList<>();

    private ApplicationLifecycleManager() {
    }

    public static void init() {
        CALLBACKS.clear();
        for (IApplicationLifecycleCallbacks callbacks : ServiceLoader.load(IApplicationLifecycleCallbacks.class,
                ApplicationLifecycleManager.class.getClassLoader())) {
            CALLBACKS.add(callbacks);
        }
        CALLBACKS.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
    }

    public static void onCreate(Context context) {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onCreate(context);
        }
    }

    public static void onTerminate() {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onTerminate();
        }
    }

    public static void onLowMemory() {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onLowMemory();
        }
    }

    public static void onTrimMemory(int level) {
        for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onTrimMemory(level);
        }
    }
}
