package com.taltalia.core.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.base.BaseActivity;

/**
 * A QR scanning screen. Frames reach it as bitmaps through {@link #decodeImage(Bitmap)} (ZXing decodes them); after a
 * decode it waits until {@link #restartPreviewAfterDelay(long)} before it takes the next one.
 */
public abstract class BaseScanQrActivity<T extends ViewBinding, P extends IPresenter> extends BaseActivity<T, P> {
    private boolean scanning = true;
    private boolean lightShow;

    protected abstract View getTargetView();

    protected abstract FrameLayout getFrameLayout();

    /** The decoded text, empty when the image holds no readable code. */
    protected abstract void onDecode(String info);

    /** Decodes one frame; false when the screen waits for a restart. */
    public boolean decodeImage(Bitmap bitmap) {
        if (!scanning) return false;
        scanning = false;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            text = "";
        }
        onDecode(text);
        return true;
    }

    public void restartPreviewAfterDelay(long delayMs) {
        getFrameLayout().postDelayed(() -> scanning = true, delayMs);
    }

    public void switchLightShow() {
        lightShow = !lightShow;
    }

    public boolean isLightShow() {
        return lightShow;
    }
}
