package com.taltalia.eye.device.net.config.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

/** Offers standalone mode: the phone joins the device's own hotspot, and Next looks for the device there. */
public class StandaloneModeDialog extends MyDialog2 {

    public StandaloneModeDialog(Context context) {
        super(context);
        setMessage(R.string.key_device_standalone_mode);
        setNegativeClickListener(R.string.cancel, this::dismiss);
    }

    public StandaloneModeDialog setCustomNextOnClickListener(View.OnClickListener listener) {
        setPositiveClickListener(R.string.key_next, () -> {
            dismiss();
            listener.onClick(null);
        });
        return this;
    }
}
