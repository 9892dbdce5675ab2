/*
 * Builds one full-width, centred, padded row for BottomItemPopupWindow from a PopItemAction. A
 * title row gets the title colour and no click handling; any other row gets the text colour and a
 * click handler that closes the popup and then runs the action's listener, if one was given.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.taltalia.core.R;

/** A row of a BottomItemPopupWindow: a title row only shows its text; any other row closes the popup when tapped. */
public class PopItemView extends androidx.appcompat.widget.AppCompatTextView {

    public PopItemView(Context context, PopItemAction action, BottomItemPopupWindow popupWindow) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelOffset(R.dimen.pop_item_padding);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.pop_item_bg));
        // A PopItemAction built from a string has a resource id of 0, and one built from a
        // resource id has null text, so exactly one of these branches applies.
        if (action.getText() != null) {
            setText(action.getText());
        } else {
            setText(action.getTextResId());
        }
        if (action.getStyle() == PopItemAction.PopItemStyle.Title) {
            setTextColor(getResources().getColor(R.color.pop_item_title));
            // Returning here leaves title rows without a click listener, so taps on them do
            // nothing and the popup stays open.
            return;
        }
        setTextColor(getResources().getColor(R.color.pop_item_text));
        setOnClickListener(v -> {
            // Dismisses before the action runs, so an action that opens another popup does so
            // while this one is already closing.
            popupWindow.dismiss();
            if (action.getListener() != null) action.getListener().onClick();
        });
    }
}
