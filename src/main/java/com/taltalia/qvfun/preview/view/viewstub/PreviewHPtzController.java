/*
 * Controls a MyHPtzControllerView that lives inside a ViewStub. The wheel click listener, the item
 * click listener and the VSU-function flag are cached by their setters and pushed to the view if
 * it exists. initData replays them after inflation.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.widget.CircleWheelView;
import com.taltalia.eye.publico.widget.MyHPtzControllerView;
import com.taltalia.qvfun.preview.R;

public class PreviewHPtzController extends BaseViewStubController {
    MyHPtzControllerView mpcView;

    private CircleWheelView.CircleClickListener circleClickListener;
    private MyHPtzControllerView.OnItemClickListener onItemClickListener;
    /**
     * A boxed Boolean, so null means never set and is skipped on replay, while an explicit false
     * is still applied.
     */
    private Boolean isShowVsuFunction;

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        setCircleClickListener(circleClickListener);
        setOnItemClickListener(onItemClickListener);
        setShowVsuFunction(isShowVsuFunction);
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener mCircleClickListener) {
        // A null listener is ignored, so an existing wheel listener cannot be cleared here.
        if (mCircleClickListener == null) {
            return;
        }
        this.circleClickListener = mCircleClickListener;
        if (mpcView != null) {
            mpcView.setCircleClickListener(mCircleClickListener);
        }
    }

    public void setOnItemClickListener(MyHPtzControllerView.OnItemClickListener itemClickListener) {
        if (itemClickListener == null) {
            return;
        }
        this.onItemClickListener = itemClickListener;
        if (mpcView != null) {
            mpcView.setOnItemClickListener(itemClickListener);
        }
    }

    public void setShowVsuFunction(Boolean showVsuFunction) {
        // Only a null is rejected, so both true and false are cached and applied.
        if (showVsuFunction == null) {
            return;
        }
        this.isShowVsuFunction = showVsuFunction;
        if (mpcView != null) {
            mpcView.setShowVsuFunction(showVsuFunction);
        }
    }

    public PreviewHPtzController(ViewStub stub) {
        super(stub);
    }

    @Override
    public void onInflate(View inflated) {
        mpcView = inflated.findViewById(R.id.pv_h_ptz);
    }
}
