/*
 * Lets other modules start the live preview screen with an Intent of extras, or get its Intent
 * from an Activity and start it themselves.
 */
package com.taltalia.core.export.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The live preview module's service ("/preview/Function"). */
public interface PreviewService extends IProvider {
    void startPreviewActivity(Context activity, Intent intent);

    Intent getPreviewActivityIntent(Activity activity);
}
