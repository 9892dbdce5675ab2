/*
 * Sets the filters and live checks of the app's text fields. Android InputFilters cap length and
 * strip unwanted characters as text is typed or pasted. The checks hang on each field's
 * input-change listener and report through OnCheckListener whether the fields are acceptable. The
 * three device-code checks share one routine that reads both the new and the confirm field on
 * every change.
 */
package com.taltalia.eye.publico.common;

import android.text.InputFilter;
import android.widget.EditText;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.MyCheckEditView;

/** Input filters of the app's text fields. */
public class InputCheckHelper {
    /** An account is an e-mail address or a phone number. */
    private static final int ACCOUNT_MAX_LENGTH = 64;
    private static final int DEVICE_UID_MAX_LENGTH = 32;
    private static final int DEVICE_NAME_MAX_LENGTH = 32;

    /**
     * Keeps the inserted range minus its whitespace. It returns null, which tells Android to
     * accept the input unchanged, when nothing was dropped, and otherwise returns the kept text as
     * the replacement. For example, pasting "ab c" inserts "abc".
     */
    private static final InputFilter NO_SPACE = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (!Character.isWhitespace(source.charAt(i))) kept.append(source.charAt(i));
        }
        return kept.length() == end - start ? null : kept;
    };

    public static void setAccountInputFilter(MyCheckEditView view) {
        setEditTextDefaultInputFilter(view.getEtInput(), false, ACCOUNT_MAX_LENGTH);
    }

    /** A name of a device (spaces allowed). */
    public static void setDefaultInputFilterVdp(EditText editText) {
        setEditTextDefaultInputFilter(editText, true, DEVICE_NAME_MAX_LENGTH);
    }

    /**
     * setFilters replaces any filters the field already had. Without allowSpace, NO_SPACE runs
     * before the length cap, so stripped spaces never count toward maxLength.
     */
    public static void setEditTextDefaultInputFilter(EditText editText, boolean allowSpace, int maxLength) {
        InputFilter length = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(allowSpace ? new InputFilter[]{length} : new InputFilter[]{NO_SPACE, length});
    }

    /** A device id has letters and digits only. */
    public static void setDeviceUidInputFilter(EditText editText) {
        // Works like NO_SPACE but keeps only Character.isLetterOrDigit characters, which also
        // accepts non-ASCII letters and digits. For example, "A-1 b" becomes "A1b" before the
        // 32-character cap applies.
        InputFilter alnum = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (Character.isLetterOrDigit(source.charAt(i))) kept.append(source.charAt(i));
            }
            return kept.length() == end - start ? null : kept;
        };
        editText.setFilters(new InputFilter[]{alnum, new InputFilter.LengthFilter(DEVICE_UID_MAX_LENGTH)});
    }

    /** Told whether the checked fields are now acceptable. */
    public interface OnCheckListener {
        void onCheck(boolean status);
    }

    /** A device's verification code, password or unlock password is at least this long. */
    private static final int DEVICE_CODE_MIN_LENGTH = 6;

    public static void setDeviceVerificationCodeCheck(Device device, MyCheckEditView newView, MyCheckEditView confirmView, OnCheckListener listener) {
        setNewCodeCheck(newView, confirmView, listener);
    }

    public static void setDevicePasswordCheck(Device device, MyCheckEditView newView, MyCheckEditView confirmView, OnCheckListener listener) {
        setNewCodeCheck(newView, confirmView, listener);
    }

    public static void setDeviceUnlockPasswordCheck(Device device, MyCheckEditView newView, MyCheckEditView confirmView, OnCheckListener listener) {
        setNewCodeCheck(newView, confirmView, listener);
    }

    public static void setNotEmptyCheck(MyCheckEditView view, OnCheckListener listener) {
        // Reports true as soon as the text is non-empty, so a single space passes unless the
        // field's own filter has removed it.
        view.setOnInputChangeListener(text -> listener.onCheck(!text.isEmpty()));
    }

    /** The new code is long enough and typed the same twice; each field says what is wrong with it. */
    private static void setNewCodeCheck(MyCheckEditView newView, MyCheckEditView confirmView, OnCheckListener listener) {
        // Both fields share this one listener and re-read both texts, so editing either field
        // re-evaluates the pair. An error shows only under a non-empty field: a new code shorter
        // than 6 characters (5 fails, 6 passes), or a confirmation that differs from it. The
        // listener gets true only when both conditions hold, so two empty fields report false:
        // they are equal, but too short.
        MyCheckEditView.OnInputChangeListener check = text -> {
            String code = newView.getInputText();
            String confirm = confirmView.getInputText();
            boolean longEnough = code.length() >= DEVICE_CODE_MIN_LENGTH;
            boolean same = code.equals(confirm);
            newView.showInfo(code.isEmpty() || longEnough ? "" : newView.getContext().getString(R.string.key_device_code_too_short, DEVICE_CODE_MIN_LENGTH));
            confirmView.showInfo(confirm.isEmpty() || same ? "" : confirmView.getContext().getString(R.string.key_device_code_not_same));
            listener.onCheck(longEnough && same);
        };
        newView.setOnInputChangeListener(check);
        confirmView.setOnInputChangeListener(check);
    }
}
