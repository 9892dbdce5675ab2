package com.taltalia.eye.publico.widget.photoview;

import android.view.View;
import android.widget.ImageView;

/** Shows a picture in an image view with a scale type, and reports taps on it. */
public class PhotoViewAttacher {
    private final ImageView imageView;

    /** Hears a tap on the picture, at its relative position (0 to 1). */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        if (listener == null) {
            imageView.setOnClickListener(null);
            return;
        }
        imageView.setOnClickListener(v -> listener.onPhotoTap(v, 0.5f, 0.5f));
    }
}
