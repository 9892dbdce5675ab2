/*
 * Three-wheel digit picker for entering a preset or tour point number, with hundreds, tens and
 * units wheels that each show 0 to 9. Every wheel change is checked against a ceiling of 255 in
 * preset mode or 32 in tour mode, rebuilt as a three-digit string and passed to updateNumber. That
 * method clamps the value to the ceiling, turns zero into 1 and writes the digits back to the
 * wheels. The mode flag is set by setPresetMaxNumber or setTourMaxNumber and only affects later
 * changes; the scroll listener is told after each update.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;

/**
 * 自定义输入收藏点的控件
 */
public class PresetPicker extends FrameLayout implements View.OnClickListener{

    private Context mContext;//当前上下文
    private String[] mNumberDisplay; //显示的数据

    private PresetNumberPicker mStartPicker;
    private PresetNumberPicker mMiddlePicker;
    private PresetNumberPicker mEndPicker;

    private PresetNumberPicker.OnScrollListener mOnScrollListener;
    /**
     * False selects the 255 ceiling and true the 32 ceiling; changing it does not re-clamp the
     * wheels already shown.
     */
    private Boolean isTour = false;//是否是巡航的最大数值

    public PresetPicker(Context context) {
        // Delegates so that inflation and wheel wiring happen only in the two-argument
        // constructor.
        this(context, null);
    }

    public void setOnScrollListener(PresetNumberPicker.OnScrollListener onScrollListener){
        this.mOnScrollListener = onScrollListener;
    }

    @Override
    public void onClick(View paramView) {
    }

    public PresetPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initMonthDisplay();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.play_preset_picker, this, true);
        this.mStartPicker = findViewById(R.id.start_num);
        this.mMiddlePicker = findViewById(R.id.middle_num);
        this.mEndPicker = findViewById(R.id.end_num);

        mEndPicker.setMinValue(0);
        mEndPicker.setMaxValue(9);
        mEndPicker.setDisplayedValues(mNumberDisplay);
        // Starting at 0, 0, 1 gives 001, the smallest value updateNumber allows.
        mEndPicker.setValue(1);

        mMiddlePicker.setMinValue(0);
        mMiddlePicker.setMaxValue(9);
        mMiddlePicker.setDisplayedValues(mNumberDisplay);
        mMiddlePicker.setValue(0);

        mStartPicker.setMinValue(0);
        mStartPicker.setMaxValue(9);
        mStartPicker.setDisplayedValues(mNumberDisplay);
        mStartPicker.setValue(0);

        mMiddlePicker.setOnValueChangedListener(
                new PresetNumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                        if (!isTour)
                        {
                            // Trial value with the new tens digit; e.g. 2, new 6, 7 gives 267 >
                            // 255, so the tens becomes 5 and updateNumber("257") then clamps the
                            // whole value to 255.
                            int num = mStartPicker.getValue() * 100 + newVal * 10 + mEndPicker.getValue();
                            if (num > 255)
                            {
                                newVal = 5;
                            }
                        }
                        else
                        {
                            // In tour mode the tens digit is only lowered above 255, so a tens of
                            // 4 with 0 and 5 stays as 045, and it is updateNumber that clamps it
                            // to 032.
                            int num = mStartPicker.getValue() * 100 + newVal * 10 + mEndPicker.getValue();
                            if (num > 255)
                            {
                                newVal = 3;
                            }
                        }
                        updateNumber(mStartPicker.getValue() + "" + newVal + mEndPicker.getValue());
                    }
                }
        );

        mEndPicker.setOnValueChangedListener(
                new PresetNumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                        if (!isTour)
                        {
                            int num = mStartPicker.getValue() * 100 + newVal + mMiddlePicker.getValue() * 10;
                            if (num > 255)
                            {
                                newVal = 5;
                            }
                        }
                        else
                        {
                            // Here the tour ceiling of 32 is checked directly: 0, 3 and a new
                            // units digit of 9 give 39 > 32, so the units become 2 and the value
                            // is 032.
                            int num = mStartPicker.getValue() * 100 + newVal + mMiddlePicker.getValue() * 10;
                            if (num > 32)
                            {
                                newVal = 2;
                            }
                        }
                        updateNumber(mStartPicker.getValue() + "" + mMiddlePicker.getValue() + newVal);
                    }
                }
        );

        mStartPicker.setOnValueChangedListener(
                new PresetNumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                        if (!isTour)
                        {
                            int num = mMiddlePicker.getValue() * 10 + newVal * 100 + mEndPicker.getValue();
                            if (num > 255)
                            {
                                // Setting 2 only keeps the hundreds at its top; e.g. 2 with 6 and
                                // 0 is 260, which updateNumber then turns into 255.
                                newVal = 2;
                            }
                        }
                        else
                        {
                            int num = mMiddlePicker.getValue() * 10 + newVal * 100 + mEndPicker.getValue();
                            if (num > 32)
                            {
                                // Any nonzero hundreds digit already exceeds 32, so in tour mode
                                // the hundreds always returns to 0.
                                newVal = 0;
                            }
                        }
                        updateNumber(newVal + "" + mMiddlePicker.getValue() + mEndPicker.getValue());
                    }
                }
        );

        // Normalises the initial 001 through the same path; no scroll listener can be set yet, so
        // none is called.
        updateNumber(mStartPicker.getValue() + "" + mMiddlePicker.getValue() + mEndPicker.getValue());
    }

    /**
     * Expects a string of exactly three digits, one per wheel, as built by the listeners and
     * getNumber; a shorter string fails in substring and a non-numeric one fails in
     * Integer.valueOf.
     */
    private void updateNumber(String number) {
        if (!isTour)
        {
            if (Integer.valueOf(number) > 255)
            {
                mStartPicker.setValue(2);
                mMiddlePicker.setValue(5);
                mEndPicker.setValue(5);
            }
            else if (Integer.valueOf(number) == 0)
            {
                // Zero is not a valid point, so 000 becomes 001.
                mStartPicker.setValue(0);
                mMiddlePicker.setValue(0);
                mEndPicker.setValue(1);
            }
            else
            {
                mStartPicker.setValue(Integer.valueOf(number.substring(0, 1)));
                mMiddlePicker.setValue(Integer.valueOf(number.substring(1, 2)));
                mEndPicker.setValue(Integer.valueOf(number.substring(2)));
            }
        }
        else
        {
            if (Integer.valueOf(number) > 32)
            {
                mStartPicker.setValue(0);
                mMiddlePicker.setValue(3);
                mEndPicker.setValue(2);
            }
            else if (Integer.valueOf(number) == 0)
            {
                mStartPicker.setValue(0);
                mMiddlePicker.setValue(0);
                mEndPicker.setValue(1);
            }
            else
            {
                mStartPicker.setValue(Integer.valueOf(number.substring(0, 1)));
                mMiddlePicker.setValue(Integer.valueOf(number.substring(1, 2)));
                mEndPicker.setValue(Integer.valueOf(number.substring(2)));
            }
        }

        // Fires after every update, including ones from setNumber, so the listener sees the
        // already-clamped digits.
        if (mOnScrollListener != null){
            mOnScrollListener.onScrollCompleted();
        }
    }

    public String getNumber() {
        // Keeps leading zeros, so 25 is returned as 025; callers needing an int must parse it.
        return mStartPicker.getValue() + "" + mMiddlePicker.getValue() + mEndPicker.getValue();
    }

    private void initMonthDisplay() {
        mNumberDisplay = new String[10];
        mNumberDisplay[0] = "0";
        mNumberDisplay[1] = "1";
        mNumberDisplay[2] = "2";
        mNumberDisplay[3] = "3";
        mNumberDisplay[4] = "4";
        mNumberDisplay[5] = "5";
        mNumberDisplay[6] = "6";
        mNumberDisplay[7] = "7";
        mNumberDisplay[8] = "8";
        mNumberDisplay[9] = "9";
    }

    public int getEnd() {
        return Integer.valueOf(mEndPicker.getValue());
    }

    public int getMiddle() {
        return Integer.valueOf(mMiddlePicker.getValue());
    }

    public int getStart() {
        return Integer.valueOf(mStartPicker.getValue());
    }

    /**
     * Applies the same clamping as a wheel change, so setNumber("300") shows 255 in preset mode
     * and 032 in tour mode.
     */
    public void setNumber(String number) {
        updateNumber(number);
    }

    /**
     * 设置预置点最大值
     */
    public void setPresetMaxNumber(){
        isTour = false;
    }
    /**
     * 设置巡航点最大值
     */
    public void setTourMaxNumber()
    {
        isTour = true;
    }
}
