/*
 * Draws a one-pixel, full-width divider in the title colour, for placing between popup rows.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.core.R;

/** The thin line between two rows of a BottomItemPopupWindow. */
public class PopLineView extends View {

    public PopLineView(Context context) {
        super(context);
        // The height is 1 raw pixel, not dp, so the line stays one physical pixel thick at any
        // screen density.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        setBackgroundColor(getResources().getColor(R.color.pop_item_title));
    }
}
