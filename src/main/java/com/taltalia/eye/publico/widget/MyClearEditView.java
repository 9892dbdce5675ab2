/*
 * A MyCheckEditView whose end icon is always a delete image that empties the input when tapped.
 * Its init runs after the parent has applied attributes, so it replaces any endIcon attribute.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taltalia.core.R;

public class MyClearEditView extends MyCheckEditView{

    public MyClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        setEndIcon(R.drawable.publico_delete);
        setEndClickListener(v -> {
            // Clearing the text also fires any input-change listeners with an empty string.
            getEtInput().setText("");
        });
    }

}
