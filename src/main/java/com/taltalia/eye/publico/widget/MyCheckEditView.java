/*
 * A compound input field inflated from a layout: an EditText with optional start and end icons, a
 * hint text view and two alternative divider lines. When attributes are given, init applies icons,
 * hint, password mode, hint-view visibility, colors and divider choice after the views are found;
 * without attributes only inflation and single-line setup run. The public setters change the same
 * child views afterwards, and subclasses reach the EditText through the protected field or
 * getEtInput.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;

public class MyCheckEditView extends ConstraintLayout {
    /**
     * Protected so subclasses can work on the input directly.
     */
    protected EditText etInput;
    private TextView tvHint;
    private ImageView ivIconEnd, ivIconStart;
    private View vCutLine, vCutLineSecond;

    public MyCheckEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCheckEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context);
        // With no attributes, icons, colors and dividers stay as the layout defines them.
        if (attrs == null)
            return;
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyCheckEditView);
        setStartIcon(a.getDrawable(R.styleable.MyCheckEditView_startIcon));
        setEndIcon(a.getDrawable(R.styleable.MyCheckEditView_endIcon));
        etInput.setHint(a.getString(R.styleable.MyCheckEditView_hint));
        // Defaults to false, giving a plain single-line text input.
        setPasswordMode(a.getBoolean(R.styleable.MyCheckEditView_isPassword, false));
        setHintVisibility(a.getBoolean(R.styleable.MyCheckEditView_isShowHint, false));
        // When the attribute is missing, the color falls back to the shared public_text resource;
        // the hint color falls back to public_text_hint.
        etInput.setTextColor(a.getColor(R.styleable.MyCheckEditView_textColor, getContext().getResources().getColor(R.color.public_text)));
        etInput.setHintTextColor(a.getColor(R.styleable.MyCheckEditView_textColorHint, getContext().getResources().getColor(R.color.public_text_hint)));
        setSecondBackground(a.getBoolean(R.styleable.MyCheckEditView_isSecondBackground, false));
        // Must come after every attribute read, since the TypedArray is returned to the pool here.
        a.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_check_edit, this, true);
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        ivIconStart = findViewById(R.id.iv_icon_start);
        ivIconEnd = findViewById(R.id.iv_icon_end);
        vCutLine = findViewById(R.id.v_cut_line);
        vCutLineSecond = findViewById(R.id.v_cut_line_second);

        etInput.setSingleLine(true);
        etInput.setMaxLines(1);
    }

    public String getInputText() {
        Editable text = etInput.getText();
        // Returns an empty string instead of null, so callers can call string methods directly.
        return text != null ? text.toString() : "";
    }

    public void setEditText(String str){
        etInput.setText(str);
        // Moves the cursor to the end of the new text so typing continues after it instead of at
        // the start.
        etInput.setSelection(etInput.getText().length());
    }

    public void setEndIcon(int resId) {
        setEndIcon(getResources().getDrawable(resId));
    }

    public void setEtHintTextSize(int size){
        // Restyles only the hint currently set; a later setHint replaces it with an unsized hint,
        // so call this after setting the hint.
        SpannableString ss = new SpannableString(etInput.getHint());
        // true means size is in density-independent pixels, so 14 gives 14dp on every screen.
        AbsoluteSizeSpan asp = new AbsoluteSizeSpan(size, true);
        ss.setSpan(asp, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(ss);
        etInput.setHint(spannedString);
    }

    public void setPasswordMode(boolean isPasswordMode) {
        if (isPasswordMode) {
            // The two flags occupy different bits, so adding them equals OR-ing: 0x1 + 0x80 =
            // 0x81, text with password masking.
            etInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
        } else {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the
        // existing text.
        etInput.setSelection(etInput.getText().length());
    }

    public void setSecondBackground(boolean isSecondBackground) {
        // Exactly one of the two divider lines is visible at a time.
        vCutLine.setVisibility(isSecondBackground ? GONE : VISIBLE);
        vCutLineSecond.setVisibility(isSecondBackground ? VISIBLE : GONE);
    }

    public void setStartIcon(int resId) {
        setStartIcon(getResources().getDrawable(resId));
    }

    public void showInfo(String info) {
        // A null message clears the hint view instead of failing.
        tvHint.setText(info == null ? "" : info);
    }

    public EditText getEtInput() {
        return etInput;
    }

    public void setEndIcon(Drawable drawable) {
        // GONE rather than INVISIBLE, so a missing icon takes no space in the layout.
        if (drawable == null) {
            ivIconEnd.setVisibility(GONE);
        } else {
            ivIconEnd.setVisibility(VISIBLE);
            ivIconEnd.setImageDrawable(drawable);
        }
    }

    public void setEndClickListener(View.OnClickListener listener) {
        ivIconEnd.setOnClickListener(listener);
    }

    public void setHint(int resId) {
        etInput.setHint(resId);
    }

    public void setHintVisibility(boolean isShow) {
        tvHint.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        // Each call adds another watcher without removing earlier ones, so calling twice notifies
        // both listeners.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole text after each edit, including programmatic changes such as
                // setEditText.
                onInputChangeListener.onChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setStartIcon(Drawable drawable) {
        if (drawable == null) {
            ivIconStart.setVisibility(GONE);
        } else {
            ivIconStart.setVisibility(VISIBLE);
            ivIconStart.setImageDrawable(drawable);
        }
    }

    public void setStartClickListener(View.OnClickListener listener) {
        ivIconStart.setOnClickListener(listener);
    }

    public void showInfo(int resId) {
        tvHint.setText(resId);
    }

    public interface OnInputChangeListener {
        void onChange(String text);
    }
}
