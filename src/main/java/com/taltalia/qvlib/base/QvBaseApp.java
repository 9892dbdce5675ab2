/*
 * Keeps the running application object in a static field and tracks open activities. It registers
 * itself for activity lifecycle callbacks, which add each created activity to a shared static list
 * and remove each destroyed one. Startup also sets up the toast and crash helpers.
 */
package com.taltalia.qvlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.qvlib.helper.QvCrashHelper;
import com.taltalia.qvlib.util.QvToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the one instance and the open activities, and sets up the toasts and the crash log.
 */
public abstract class QvBaseApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate, so it is null until the application object has been created.
     */
    private static QvBaseApp instance;
    private static final List<Activity> activities = new ArrayList<>();

    public static Application getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice when it is added both by
        // the lifecycle callback and by a direct call.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activities.clear();
        // From here on, onActivityCreated and onActivityDestroyed keep the list in step with the
        // activities' lifecycles.
        registerActivityLifecycleCallbacks(this);
        QvToastUtil.init(this);
        QvCrashHelper.getInstance().init();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        removeActivity(activity);
    }
}
