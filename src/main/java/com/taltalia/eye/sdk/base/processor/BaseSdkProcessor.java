/*
 * Supplies shared storage directories for captured images, thumbnails and video, choosing the
 * location by Android API level; subclasses implement the rest of IBaseSdkProcessor. Each path
 * ends in a separator so callers can append a file name.
 */
package com.taltalia.eye.sdk.base.processor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.io.File;

public abstract class BaseSdkProcessor implements IBaseSdkProcessor {
    @Override
    @NonNull
    public String getAlbumPath() {
        // Below API 29 files go under the shared storage root in a folder named after the app; API
        // 29 uses the app's own external pictures directory, and later levels the internal file
        // path.
        if (android.os.Build.VERSION.SDK_INT < 29) {
            return QvSystemUtil.getSdCardPath() + getAppContext().getString(R.string.app_name) + "/image/";
        }
        if (android.os.Build.VERSION.SDK_INT == 29) {
            return getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
        } else {
            return QvSystemUtil.getInternalFilePath(getAppContext()) + "image" + File.separator;
        }
    }

    @Override
    @NonNull
    public String getThumbnailPath() {
        // Unlike the album and video paths, API levels below 29 also use the internal file path
        // here.
        if (android.os.Build.VERSION.SDK_INT == 29) {
            return getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.thumbnail/";
        } else {
            return QvSystemUtil.getInternalFilePath(getAppContext()) + ".thumbnail" + File.separator;
        }
    }

    @Override
    @NonNull
    public String getVideoPath() {
        if (android.os.Build.VERSION.SDK_INT < 29) {
            return QvSystemUtil.getSdCardPath() + getAppContext().getString(R.string.app_name) + "/video/";
        }
        if (android.os.Build.VERSION.SDK_INT == 29) {
            return getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator;
        } else {
            return QvSystemUtil.getInternalFilePath(getAppContext()) + "video" + File.separator;
        }
    }

    protected Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }
}
