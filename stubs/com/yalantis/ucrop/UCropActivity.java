/*
 * Stand-in for uCrop's crop screen (see UCrop): shows the picture under a bar with the options' title, cancel and
 * crop buttons; crop takes the largest centred part of the picture at the aspect ratio, scales it down to the
 * maximum size and writes it to the output URI in the chosen format, then returns RESULT_OK with that URI, or
 * RESULT_ERROR with the exception when the picture cannot be read or written.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the input once in onCreate; crop cuts the centre, so 4000×3000 at 1:1 gives 3000×3000
 * from x 500, and with no ratio given the whole picture is kept.
 */
public class UCropActivity extends Activity {

    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey(UCrop.Options.STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(extras.getInt(UCrop.Options.STATUS_BAR_COLOR));
        }
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(extras.getInt(UCrop.Options.TOOLBAR_COLOR, 0xFF000000));
        Button cancel = button(android.R.string.cancel, extras.getInt(UCrop.Options.CANCEL_DRAWABLE));
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView title = new TextView(this);
        title.setText(extras.getString(UCrop.Options.TOOLBAR_TITLE, ""));
        title.setTextColor(0xFFFFFFFF);
        Button crop = button(android.R.string.ok, extras.getInt(UCrop.Options.CROP_DRAWABLE));
        crop.setOnClickListener(v -> crop(extras));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(crop);

        ImageView view = new ImageView(this);
        Uri input = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        try (InputStream in = "file".equals(input.getScheme()) ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            // An unreadable picture is only noted here and reported as RESULT_ERROR when crop is
            // pressed, whereas uCrop returns the error and closes as soon as loading fails.
            picture = null;
        }
        view.setImageBitmap(picture);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(view);
        setContentView(root);
    }

    private Button button(int text, int drawable) {
        Button button = new Button(this);
        button.setText(text);
        if (drawable != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
        return button;
    }

    private void crop(Bundle extras) {
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (picture == null) {
                throw new IOException("The picture cannot be read");
            }
            float ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, picture.getWidth());
            float ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, picture.getHeight());
            int width = picture.getWidth();
            int height = Math.round(width * ratioY / ratioX);
            if (height > picture.getHeight()) {
                height = picture.getHeight();
                width = Math.round(height * ratioX / ratioY);
            }
            Bitmap result = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
            int maxWidth = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, width);
            int maxHeight = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, height);
            float scale = Math.min(1f, Math.min(maxWidth / (float) width, maxHeight / (float) height));
            if (scale < 1f) {
                result = Bitmap.createScaledBitmap(result, Math.round(width * scale), Math.round(height * scale), true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(extras.getString(UCrop.Options.COMPRESSION_FORMAT, "JPEG"));
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                result.compress(format, 90, out);
            }
            // Only the output URI is returned, whereas uCrop also puts the result's width, height
            // and aspect ratio in this intent.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
