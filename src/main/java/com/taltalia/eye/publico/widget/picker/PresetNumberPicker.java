/*
 * A platform NumberPicker with its own value-change listener type, so that a listener is handed
 * this PresetNumberPicker rather than the base picker class.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** A number wheel of the preset and tour pickers: a NumberPicker whose listeners are told this picker. */
public class PresetNumberPicker extends NumberPicker {

    public PresetNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads the base setter rather than overriding it, since its parameter is the nested
     * interface. Null clears the base listener; otherwise the lambda's this passes the
     * PresetNumberPicker along with the old and new values.
     */
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public interface OnValueChangeListener {
        void onValueChange(PresetNumberPicker picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        void onScrollStateChange(PresetNumberPicker view, int scrollState);

        void onScrollCompleted();
    }
}
