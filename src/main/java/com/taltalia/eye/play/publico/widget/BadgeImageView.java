/*
 * Draws a text badge over an image, to the right of the drawable and just above the view's
 * vertical centre. Colour, size, text and visibility come from styled attributes in loadAttributes
 * and are turned into a single cached Paint by initPaint. draw lets the image render first, then
 * calls drawBadge when the badge is shown. The setters change the text or visibility and call
 * invalidate so the next draw picks them up.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltalia.eye.play.R;

/**
 * 在图片右上方绘制徽章文字的 ImageView。
 */
public class BadgeImageView extends AppCompatImageView {

    /**
     * Pixel sizes of 2dp and 5dp, computed in loadAttributes and used by drawBadge to offset the
     * text from the view centre.
     */
    private int PADDING_2;
    private int PADDING_5;

    private boolean mShowBadge;
    private int mBadgeTextColor;
    private float mBadgeTextSize;
    private String mBadgeTextValue;

    private Paint mBadgeTextPaint;
    private Context mContext;

    public BadgeImageView(Context context) {
        super(context);
        mContext = context;
        loadAttributes(context, null);
        // This constructor hides the badge even though loadAttributes defaults it to shown, so a
        // code-created view needs showBadge(true).
        mShowBadge = false;
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        loadAttributes(context, attrs);
        initPaint();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 2dp at density 2.625 gives
        // 5.25 + 0.5 = 5.75, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private void drawBadge(Canvas canvas) {
        // The paint is built here on demand because the one-argument constructor never calls
        // initPaint.
        initPaint();
        if (getDrawable() == null) {
            return;
        }

        float mRefViewW = getWidth();
        float mRefViewH = getHeight();

        // x starts just right of the drawable's edge: a 100px-wide view with a 40px drawable at
        // density 2 gives 50 + 20 + 4 = 74. y is the text baseline, 5dp above centre, so a
        // 100px-high view gives 50 - 10 = 40.
        float drawableRefX = ((float) mRefViewW) / 2 + (float) getDrawable().getBounds().width() / 2 + PADDING_2;
        float drawableRefY = ((float) mRefViewH) / 2 - PADDING_5;

        // getBadgeTextValue turns a null value into empty text, so nothing is drawn for it.
        canvas.drawText(getBadgeTextValue(), drawableRefX, drawableRefY, mBadgeTextPaint);
    }

    private void initPaint() {
        // The paint is created once, from the colour and size read in loadAttributes, and is
        // reused on every draw.
        if (mBadgeTextPaint == null) {
            mBadgeTextPaint = new TextPaint();
            mBadgeTextPaint.setColor(mBadgeTextColor);
            mBadgeTextPaint.setTextSize(mBadgeTextSize);
            mBadgeTextPaint.setStyle(Paint.Style.FILL);
            mBadgeTextPaint.setAntiAlias(true);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        PADDING_2 = dp2px(context, 2.0f);
        PADDING_5 = dp2px(context, 5.0f);

        // Unset attributes fall back to black, 10sp, empty text and a visible badge.
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView);
        mBadgeTextColor = attrsArray.getColor(R.styleable.BadgeImageView_badgeTextColor, Color.BLACK);
        mBadgeTextSize = attrsArray.getDimension(R.styleable.BadgeImageView_badgeTextSize, sp2px(context, 10.0f));
        mBadgeTextValue = attrsArray.getString(R.styleable.BadgeImageView_badgeTextValue);
        if (mBadgeTextValue == null) {
            mBadgeTextValue = "";
        }

        mShowBadge = attrsArray.getBoolean(R.styleable.BadgeImageView_isBadgeShow, true);

        attrsArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The image is drawn first, so the badge text is painted on top of it.
        super.draw(canvas);
        if (mShowBadge)
            drawBadge(canvas);
    }

    public String getBadgeTextValue() {
        if (mBadgeTextValue == null) {
            return "";
        }
        return mBadgeTextValue;
    }

    public void setBadgeTextValue(String value) {
        mBadgeTextValue = value;
        invalidate();
    }

    public void showBadge(boolean show) {
        mShowBadge = show;
        invalidate();
    }
}
