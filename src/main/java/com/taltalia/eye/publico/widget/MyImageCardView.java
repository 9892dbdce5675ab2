/*
 * A rounded card showing one icon over an inner background frame, with a second mode that swaps in
 * alternate background and icon resources. init inflates the layout and remembers the layout's
 * icon as firstIcon. When attributes exist, it applies padding, icon and background to the frame
 * and then sets the corner radius. setSecondBackground and setSecondIcon only store resource ids;
 * setSecondBackgroundMode applies them or restores the default background and firstIcon.
 * Background setters and selection state go to the inner frame rather than the card itself.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.taltalia.core.R;

/**
 * 自定义透明背景的图片卡片view
 */
public class MyImageCardView extends CardView {
    /**
     * Replaced by switchImage, after which every icon setter acts on the new view.
     */
    private ImageView ivIcon;
    private FrameLayout flBackground;
    private boolean isSecondBackgroundMode;
    /**
     * 0 means unset; second mode then falls back to publico_selector_btn_bg2.
     */
    private int secondBackground;
    private int secondIcon;
    /**
     * Icon restored when second mode is turned off; updated by both setIcon overloads.
     */
    private Drawable firstIcon;

    public MyImageCardView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_image_card, this, true);
        ivIcon = findViewById(R.id.iv_icon);
        flBackground = findViewById(R.id.fl_background);
        // Captures the layout's default icon so leaving second mode can restore it even if setIcon
        // is never called.
        firstIcon = ivIcon.getDrawable();

        // Without attributes the card also gets no corner radius from init; only setSize sets it
        // later.
        if (attrs == null)
            return;

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyImageCardView);
        int padding = (int) a.getDimension(R.styleable.MyImageCardView_padding, 0);
        // A padding of 0 keeps the padding defined in the layout.
        if (padding != 0)
            flBackground.setPadding(padding, padding, padding, padding);
        setIcon(a.getDrawable(R.styleable.MyImageCardView_icon));

        // The attribute background reaches the inner frame through the overridden setBackground.
        Drawable background = a.getDrawable(R.styleable.MyImageCardView_background);
        if (background != null){
            setBackground(background);
        }
        a.recycle();
        setRadius(getResources().getDimension(R.dimen.option_card_corner_radius));
    }

    /**
     * 设置背景
     * @param resId
     * 图片资源ID
     */
    public void setBackground(int resId) {
        flBackground.setBackgroundResource(resId);
    }

    /**
     * 设置图标
     * @param drawable
     * 图片Drawable
     */
    public void setIcon(Drawable drawable) {
        if (drawable != null){
            ivIcon.setImageDrawable(drawable);
            firstIcon = drawable;
        }
    }

    /**
     * 设置第二模式
     * @param isOn true：使用第二背景和第二图标
     *             false：使用默认背景和原图标
     */
    public void setSecondBackgroundMode(boolean isOn) {
        isSecondBackgroundMode = isOn;
        if (isOn) {
            flBackground.setBackgroundResource(secondBackground == 0 ? R.drawable.publico_selector_btn_bg2 : secondBackground);
            // Icons swap only when a second icon was set; with secondIcon 0 the icon stays
            // unchanged in both directions.
            if (secondIcon != 0)
                ivIcon.setImageResource(secondIcon);
        } else {
            // Turning the mode off always applies the default selector, replacing any background
            // set earlier through setBackground.
            flBackground.setBackgroundResource(R.drawable.publico_selector_btn_bg);
            if (secondIcon != 0)
                ivIcon.setImageDrawable(firstIcon);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Forwarded so the frame's selector background reflects the card's selected state.
        flBackground.setSelected(selected);
    }

    /**
     * 设置图标大小
     * @param width
     * 图标宽
     * @param height
     * 图标高
     */
    public void setSize(int width, int height){
        // Mutates the existing layout params without setLayoutParams, so the new size takes effect
        // on the next layout pass.
        ivIcon.getLayoutParams().width = width;
        ivIcon.getLayoutParams().height = height;
        setRadius(getResources().getDimension(R.dimen.option_card_corner_radius));
    }

    /**
     * 用传入的ImageView替换当前图标
     * @param imageView
     * 新的图标ImageView
     */
    public void switchImage(ImageView imageView){
        // Removes every child of the frame, and firstIcon is not updated, so leaving second mode
        // sets the old drawable on the new view.
        flBackground.removeAllViews();
        flBackground.addView(imageView);
        ivIcon = imageView;
    }

    @Override
    public void setBackground(Drawable drawable) {
        flBackground.setBackground(drawable);
    }

    public MyImageCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
        // Reads the drawable back so firstIcon matches the resource just set.
        firstIcon = ivIcon.getDrawable();
    }

    public MyImageCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ImageView getIcon() {
        return ivIcon;
    }

    public boolean isSecondBackgroundMode(){
        return isSecondBackgroundMode;
    }

    public void setSecondBackground(int resId){
        // Only stored; it is applied on the next setSecondBackgroundMode(true).
        secondBackground = resId;
    }

    public void setSecondIcon(int resId){
        secondIcon = resId;
    }
}
