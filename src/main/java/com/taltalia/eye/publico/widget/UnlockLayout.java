/*
 * Door unlock panel whose single button works in two steps unless direct unlock is set. The first
 * press reveals the password field, and a press while the field is visible hands the device, lock
 * channel and typed text to the item listener. Until setLockNum is called, the listener receives a
 * null device and channel 0. The view-click listener hears every press first, whichever step
 * follows.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;

/**
 * Door unlock panel of a door station's preview: the unlock button, the password keyboard and the
 * last unlock state. In direct mode the button unlocks at once; otherwise it first shows the
 * keyboard, and a second press sends the typed password for the lock channel.
 */
public class UnlockLayout extends LinearLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAIL = 2;

    private final EditText etPassword;
    private final TextView tvUnlock;
    private final TextView tvState;
    private OnItemClickListener itemClickListener;
    private OnViewClickListener onViewClickListener;
    private boolean hDirectUnlock;
    private int lockChannel;
    private Device device;

    public UnlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.publico_unlock_layout, this, true);
        etPassword = findViewById(R.id.et_unlock_password);
        tvUnlock = findViewById(R.id.tv_unlock);
        tvState = findViewById(R.id.tv_unlock_state);
        tvUnlock.setOnClickListener(v -> {
            if (onViewClickListener != null) onViewClickListener.onViewClick(v);
            // With direct unlock, the password is sent as it stands, which may be empty, because
            // the field may never have been shown.
            if (!hDirectUnlock && etPassword.getVisibility() != VISIBLE) {
                showUnlockKeyboard();
            } else if (itemClickListener != null) {
                itemClickListener.onUnlock(device, lockChannel, etPassword.getText().toString());
            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public void setHDirectUnlock(boolean hDirectUnlock) {
        this.hDirectUnlock = hDirectUnlock;
    }

    public void setLockNum(int channel, Device device) {
        this.lockChannel = channel;
        this.device = device;
    }

    public void setFullScreen(boolean fullScreen) {
        // Full screen lays the panel's children out in a row, and otherwise in a column.
        setOrientation(fullScreen ? HORIZONTAL : VERTICAL);
    }

    public void showUnlockState(int state) {
        // Any value other than STATE_SUCCESS or STATE_FAIL, such as STATE_NONE, shows the plain
        // unlock label.
        tvState.setText(state == STATE_SUCCESS ? R.string.key_unlock_success
                : state == STATE_FAIL ? R.string.key_unlock_fail : R.string.key_unlock);
    }

    public void showUnlockKeyboard() {
        etPassword.setVisibility(VISIBLE);
    }

    public void clearShowUnlockKeyboard() {
        // Clearing the text before hiding the field means the next two-step unlock starts from an
        // empty password.
        etPassword.setText("");
        etPassword.setVisibility(GONE);
    }

    public interface OnItemClickListener {
        void onUnlock(Device device, int lockChannel, String password);
    }

    public interface OnViewClickListener {
        void onViewClick(android.view.View view);
    }
}
