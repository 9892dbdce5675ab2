/*
 * Each path in the list is copied under its own file name into the shared Pictures directory on
 * one new background thread, and a single toast reports the outcome on the UI thread. A failed
 * copy marks the whole batch as failed, but the loop still tries the remaining files.
 */
package com.taltalia.eye.publico.task;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** Before Android 10: copies files into the public Pictures folder on a worker thread and says how it went. */
public class PasteTaskExecutor {
    private final Activity activity;
    private final List<String> files;

    public PasteTaskExecutor(Activity activity, List<String> files) {
        this.activity = activity;
        this.files = files;
    }

    public void start() {
        new Thread(() -> {
            boolean ok = true;
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            for (String path : files) {
                try {
                    File source = new File(path);
                    // mkdirs runs for every file but does no harm once the folder exists; if it
                    // fails, the copy below throws an IOException and the batch counts as failed.
                    dir.mkdirs();
                    // REPLACE_EXISTING overwrites a picture of the same name already in the folder
                    // instead of failing.
                    Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    ok = false;
                }
            }
            // ok changes inside the loop, so it is not effectively final; the UI lambda can
            // capture only this final copy.
            boolean result = ok;
            activity.runOnUiThread(() -> Toast.makeText(activity, result ? com.taltalia.qvfun.device_setting.R.string.key_save_success
                    : com.taltalia.qvfun.device_setting.R.string.key_save_fail, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
