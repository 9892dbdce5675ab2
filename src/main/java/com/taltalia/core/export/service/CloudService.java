package com.taltalia.core.export.service;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The cloud storage module's service ("/cloud/Function"), looked up by its route in RouterService. */
public interface CloudService extends IProvider {
    /** Opens the cloud storage screen with the intent's extras; it answers RESULT_OK once a device was bound. */
    void startCloudStorageManageActivityForResult(Activity activity, Intent intent, int requestCode);
}
