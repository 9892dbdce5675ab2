package com.taltalia.eye.publico.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

/** Loads pictures of the phone's own files (a channel's thumbnail, a downloaded picture); null when the file is absent. */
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

    public Bitmap loadNativeImage(int type, String path, Point point, boolean isCache, NativeImageCallBack callBack) {
        return loadNativeImage(type, path, isCache, callBack);
    }
}
