package com.taltalia.eye.publico.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Loads pictures of the phone's own files. */
public class NativeImageLoader {
    private static final NativeImageLoader INSTANCE = new NativeImageLoader();

    /** Hears a picture that was loaded later than it was asked for. */
    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }

    public static NativeImageLoader getInstance(Context context) {
        return INSTANCE;
    }

    /** The picture of the file, or null when it cannot be read; it is read at once, so the callback is not called. */
    public Bitmap loadNativeImage(int size, String path, boolean cache, NativeImageCallBack callBack) {
        return BitmapFactory.decodeFile(path);
    }
}
