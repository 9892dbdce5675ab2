/*
 * Drives a hold-to-talk panel: a touch-driven talking image, a hint text, and two card buttons
 * (inner and outer) whose icons and visibility can change. Each setter caches its value and
 * applies it only when the matching view was found in onInflate. initData replays every cached
 * value, so state set before inflation is applied later. Int fields use -9999 as "unset", except
 * the talking image, which uses 0, the default of an int field.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.widget.MyImageCardView;
import com.taltalia.qvfun.preview.R;

public class PreviewTalkController extends BaseViewStubController {

    ImageView ivTalking;
    TextView tvTalkHint;
    MyImageCardView ivTalkInner;
    MyImageCardView ivTalkOuter;

    /**
     * With no initialiser this starts at 0, which setIvTalkingImageResource treats as unset.
     */
    private int ivTalkingImageResource;
    private View.OnTouchListener talkingListener;

    // -9999 marks a value that has not been set yet
    private int tvTalkHintVisibility = -9999;
    private int ivTalkInnerVisibility = -9999;
    private int ivTalkOuterVisibility = -9999;
    private int ivTalkInnerImageResource = -9999;
    private int ivTalkOuterImageResource = -9999;
    private int tvTalkHintText = -9999;

    public PreviewTalkController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public View getClickView(int viewId) {
        // Any other id, including the talking image and the hint, gets null; the talking image
        // gets its input through the touch listener set in setTalkingListener instead.
        if (viewId == R.id.iv_talk_inner) {
            return ivTalkInner;
        } else if (viewId == R.id.iv_talk_outer) {
            return ivTalkOuter;
        }
        return null;
    }

    @Override
    public void initData() {
        setTalkingListener(talkingListener);
        setIvTalkingImageResource(ivTalkingImageResource);
        setTvTalkHintVisibility(tvTalkHintVisibility);
        setIvTalkInnerVisibility(ivTalkInnerVisibility);
        setIvTalkOuterVisibility(ivTalkOuterVisibility);
        setIvTalkInnerImageResource(ivTalkInnerImageResource);
        setIvTalkOuterImageResource(ivTalkOuterImageResource);
        setTvTalkHintText(tvTalkHintText);
    }

    @Override
    public void onInflate(View inflated) {
        ivTalking = inflated.findViewById(R.id.iv_talking);
        tvTalkHint = inflated.findViewById(R.id.tv_talk_hint);
        ivTalkInner = inflated.findViewById(R.id.iv_talk_inner);
        ivTalkOuter = inflated.findViewById(R.id.iv_talk_outer);
    }

    public void setIvTalkInnerImageResource(int imageId) {
        if (imageId == -9999)
            return;
        this.ivTalkInnerImageResource = imageId;
        if (ivTalkInner != null) {
            ivTalkInner.setIcon(imageId);
        }
    }

    public void setIvTalkInnerVisibility(int visibility) {
        if (visibility == -9999)
            return;
        this.ivTalkInnerVisibility = visibility;
        // Reads the field once into a local typed as FrameLayout, which compiles because
        // MyImageCardView extends it; only setVisibility is needed here.
        FrameLayout ivTalkInner = this.ivTalkInner;
        if (ivTalkInner != null) {
            ivTalkInner.setVisibility(visibility);
        }
    }

    public void setIvTalkOuterImageResource(int imageId) {
        if (imageId == -9999)
            return;
        this.ivTalkOuterImageResource = imageId;
        if (ivTalkOuter != null) {
            ivTalkOuter.setIcon(imageId);
        }
    }

    public void setIvTalkOuterVisibility(int visibility) {
        if (visibility == -9999)
            return;
        this.ivTalkOuterVisibility = visibility;
        FrameLayout ivTalkOuter = this.ivTalkOuter;
        if (ivTalkOuter != null) {
            ivTalkOuter.setVisibility(visibility);
        }
    }

    public void setIvTalkingImageResource(int imageId) {
        // 0 is never a valid Android resource id, so it serves as the unset marker here; as a
        // result, passing 0 cannot clear the image.
        if (imageId == 0)
            return;
        this.ivTalkingImageResource = imageId;
        if (ivTalking != null) {
            ivTalking.setImageResource(imageId);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setTalkingListener(View.OnTouchListener listener) {
        if (listener == null)
            return;
        this.talkingListener = listener;
        if (ivTalking != null) {
            ivTalking.setOnTouchListener(listener);
        }
    }

    /**
     * resId is a string resource id, not text; TextView.setText(int) looks it up, and -9999 is
     * skipped as unset.
     */
    public void setTvTalkHintText(int resId) {
        if (resId == -9999)
            return;
        this.tvTalkHintText = resId;
        if (tvTalkHint != null) {
            tvTalkHint.setText(resId);
        }
    }

    /**
     * visibility is one of View.VISIBLE, INVISIBLE or GONE (0, 4, 8), so the -9999 marker cannot
     * clash with a real value.
     */
    public void setTvTalkHintVisibility(int visibility) {
        if (visibility == -9999)
            return;
        this.tvTalkHintVisibility = visibility;
        if (tvTalkHint != null) {
            tvTalkHint.setVisibility(visibility);
        }
    }

}
