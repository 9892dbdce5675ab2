package com.taltalia.eye.account.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a password field that shows the stored password: the first edit clears it, so a new
 * password is typed from the start and the stored one is never half-changed. A whole new text (the
 * screen setting a password, or one pasted over all) stays as it is.
 */
public class PwdEditChangedListener implements TextWatcher {
    private final EditText editText;
    private boolean cleared;
    private boolean replaced;
    private String before = "";

    public PwdEditChangedListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        before = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        replaced = start == 0 && before == this.before.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (cleared || before.isEmpty() || s.toString().equals(before)) return;
        cleared = true;
        if (replaced) return;
        String typed = s.length() > before.length() && s.toString().startsWith(before) ? s.subSequence(before.length(), s.length()).toString() : "";
        editText.setText(typed);
        editText.setSelection(typed.length());
    }
}
