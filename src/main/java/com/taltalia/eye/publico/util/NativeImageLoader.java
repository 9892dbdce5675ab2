package com.taltalia.eye.publico.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

/** Loads a local image file (a channel's thumbnail) as a bitmap; null when the file is absent. */
public class NativeImageLoader {
    private static NativeImageLoader instance;

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }

    public static synchronized NativeImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NativeImageLoader();
        }
        return instance;
    }

    /** Decodes synchronously and returns the bitmap, so the callback is not needed. */
    public Bitmap loadNativeImage(int type, String path, Point point, boolean isCache, NativeImageCallBack callBack) {
        return BitmapFactory.decodeFile(path);
    }
}
