/*
 * Binds each FishEyeBean to a play_item_fish_eye_type row with its picture; the list starts empty
 * and is filled later through the base adapter.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.FishEyeBean;

import java.util.ArrayList;

/** The fish-eye display modes a camera supports, each shown by its picture (the current one highlighted). */
public class FishEyeSupportTypeAdapter extends BaseQuickAdapter<FishEyeBean, BaseViewHolder> {

    public FishEyeSupportTypeAdapter() {
        super(R.layout.play_item_fish_eye_type, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FishEyeBean item) {
        ImageView image = helper.getView(R.id.play_iv_fish_eye_type);
        image.setImageResource(item.getImageViewId());
        // The mode's name becomes the picture's content description, so accessibility services
        // read it out.
        image.setContentDescription(item.getFisheyeMode());
    }
}
