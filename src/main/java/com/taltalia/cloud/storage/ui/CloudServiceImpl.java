/*
 * The cloud module's service, which opens the storage screen for a caller's result.
 */
package com.taltalia.cloud.storage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taltalia.core.export.service.CloudService;

/** The cloud storage module's service ("/cloud/Function"). */
public class CloudServiceImpl implements CloudService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startCloudStorageManageActivityForResult(Activity activity, Intent intent, int requestCode) {
        // setClass replaces any target already in the intent but keeps its extras; the result
        // reaches the calling activity with requestCode.
        intent.setClass(activity, CloudStorageManageActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
