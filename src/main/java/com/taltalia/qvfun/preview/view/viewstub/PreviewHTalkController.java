/*
 * Controls three talk-button images inside a ViewStub: the talking image, which takes the touch
 * listener, and the inner and outer images, which are exposed through getClickView. Setters cache
 * their values and apply them if the views exist. initData replays them after onInflate. Unset int
 * values use INT_INVALID, except the talking image resource, which uses 0.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;

public class PreviewHTalkController extends BaseViewStubController {
    private static final int INT_INVALID = -9999;

    ImageView ivHTalking;
    ImageView ivHTalkInner;
    ImageView ivHTalkOuter;

    /**
     * Left at the int default of 0, which its setter treats as unset.
     */
    private int ivTalkingImageResource;
    private int ivTalkInnerVisibility = INT_INVALID;
    private int ivTalkOuterVisibility = INT_INVALID;
    private int ivTalkInnerImageResource = INT_INVALID;
    private int ivTalkOuterImageResource = INT_INVALID;

    private View.OnTouchListener onTouchListener;

    /**
     * Returns only the inner or outer image for their ids and null for any other id, so a click
     * listener set through the base class can reach only these two.
     */
    @Override
    public View getClickView(int id) {
        if (id == R.id.iv_h_talk_inner) {
            return ivHTalkInner;
        }
        if (id == R.id.iv_h_talk_outer) {
            return ivHTalkOuter;
        }
        return null;
    }

    @Override
    public void initData() {
        setOnTouchListener(onTouchListener);
        setIvTalkingImageResource(ivTalkingImageResource);
        setIvTalkInnerVisibility(ivTalkInnerVisibility);
        setIvTalkOuterVisibility(ivTalkOuterVisibility);
        setIvTalkInnerImageResource(ivTalkInnerImageResource);
        setIvTalkOuterImageResource(ivTalkOuterImageResource);
    }

    public PreviewHTalkController(ViewStub stub) {
        super(stub);
    }

    @Override
    public void onInflate(View inflated) {
        ivHTalking = inflated.findViewById(R.id.iv_h_talking);
        ivHTalkInner = inflated.findViewById(R.id.iv_h_talk_inner);
        ivHTalkOuter = inflated.findViewById(R.id.iv_h_talk_outer);
    }

    public void setIvTalkInnerImageResource(int ivTalkInnerImageResource) {
        // INT_INVALID is ignored, so it cannot be applied as a resource.
        if (ivTalkInnerImageResource == INT_INVALID) {

            return;
        }
        this.ivTalkInnerImageResource = ivTalkInnerImageResource;
        if (ivHTalkInner != null) {
            ivHTalkInner.setImageResource(ivTalkInnerImageResource);
        }
    }

    /**
     * The value goes straight to View.setVisibility, so it should be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setIvTalkInnerVisibility(int ivTalkInnerVisibility) {
        if (ivTalkInnerVisibility == INT_INVALID) {
            return;
        }
        this.ivTalkInnerVisibility = ivTalkInnerVisibility;
        if (ivHTalkInner != null) {
            ivHTalkInner.setVisibility(ivTalkInnerVisibility);
        }
    }

    public void setIvTalkOuterImageResource(int ivTalkOuterImageResource) {
        if (ivTalkOuterImageResource == INT_INVALID) {
            return;
        }
        this.ivTalkOuterImageResource = ivTalkOuterImageResource;
        if (ivHTalkOuter != null) {
            ivHTalkOuter.setImageResource(ivTalkOuterImageResource);
        }
    }

    /**
     * Same rule as the inner visibility, but for the outer image.
     */
    public void setIvTalkOuterVisibility(int ivTalkOuterVisibility) {
        if (ivTalkOuterVisibility == INT_INVALID) {
            return;
        }
        this.ivTalkOuterVisibility = ivTalkOuterVisibility;
        if (ivHTalkOuter != null) {
            ivHTalkOuter.setVisibility(ivTalkOuterVisibility);
        }
    }

    public void setIvTalkingImageResource(int ivTalkingImageResource) {
        // Zero is treated as unset here, unlike the other setters, which check INT_INVALID.
        if (ivTalkingImageResource == 0) {
            return;
        }
        this.ivTalkingImageResource = ivTalkingImageResource;
        if (ivHTalking != null) {
            ivHTalking.setImageResource(ivTalkingImageResource);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        // A null listener is ignored, so a touch listener once set stays on the talking image.
        if (onTouchListener == null) {
            return;
        }
        this.onTouchListener = onTouchListener;
        if (ivHTalking != null) {
            ivHTalking.setOnTouchListener(onTouchListener);
        }
    }
}
