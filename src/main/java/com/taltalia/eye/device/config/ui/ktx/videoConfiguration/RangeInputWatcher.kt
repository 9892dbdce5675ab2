/*
 * Corrects numeric input in place when rangeShow is true: exactly "0" becomes "1", and any value
 * above 100 becomes "100", each time with a toast naming the 10 to 100 range.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.text.Editable
import android.text.TextWatcher

import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.util.ToastUtils

class RangeInputWatcher(
    private val rangeShow: Boolean,
    private val activity: DeviceVideoConfigurationActivity,
) : TextWatcher {
    /**
     * clear and append edit the same Editable and fire this method again; the new text "1" or
     * "100" matches neither branch, so the correction stops after one pass.
     */
    override fun afterTextChanged(p0: Editable?) {
        // 10~100 范围控制
        if (rangeShow) {
            // Only the exact text "0" is replaced; values from 1 to 9 pass through unchanged.
            if (p0.toString() == "0") {
                p0?.clear()
                p0?.append("1")
                ToastUtils.showS(
                    String.format(
                        activity.getString(R.string.key_alarm_input_number_between), 10, 100
                    )
                )
            } else if (p0.toString().isNotEmpty() && p0.toString().toInt() > 100) {
                ToastUtils.showS(
                    String.format(
                        activity.getString(R.string.key_alarm_input_number_between), 10, 100
                    )
                )
                p0?.clear()
                p0?.append("100")
                ToastUtils.showS(
                    String.format(
                        activity.getString(R.string.key_alarm_input_number_between), 10, 100
                    )
                )
            }
        }
    }

    /**
     * Empty, as TextWatcher requires all three callbacks and only afterTextChanged does work.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
