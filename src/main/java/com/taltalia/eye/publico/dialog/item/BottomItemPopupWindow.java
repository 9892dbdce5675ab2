/*
 * Builds a bottom popup whose items stack in a vertical LinearLayout inflated from pop_item.
 * Callers chain addItemAction once per item. Each ordinary item is preceded by a divider line,
 * while a Cancel item is instead set apart by a top margin.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltalia.core.R;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;

public class BottomItemPopupWindow extends BaseBottomPopupWindow {

    private LinearLayout mContainerLl;

    public BottomItemPopupWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        // addItemAction adds into this container, so it depends on this method having run first.
        mContainerLl = (LinearLayout) createPopupById(R.layout.pop_item);
        return mContainerLl;
    }

    public BottomItemPopupWindow addItemAction(PopItemAction popItemAction) {
        PopItemView popItemView = new PopItemView(getContext(), popItemAction, this);
        if (popItemAction.getStyle() == PopItemAction.PopItemStyle.Cancel) {
            // Assumes PopItemView already carries margin layout params; if they were null or
            // another type, this line would throw.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) popItemView.getLayoutParams();
            params.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.pop_item_padding);
        } else {
            // The divider goes in before the item, so even the first ordinary item has a line
            // above it.
            addLineView();
        }
        mContainerLl.addView(popItemView);
        return this;
    }

    private void addLineView() {
        PopLineView lineView = new PopLineView(getContext());
        mContainerLl.addView(lineView);
    }

}
