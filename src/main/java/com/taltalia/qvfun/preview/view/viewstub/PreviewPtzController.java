/*
 * Wraps a PTZ control view inside a ViewStub and forwards listeners, a loading flag, preset lists
 * and mode flags to it. Each setter ignores null, stores the value, then forwards it only if
 * mpcView has been found. initData calls every setter with its stored value, so anything set
 * before the view existed reaches it, while fields never set stay null and are skipped. dataChange
 * and resetStatus are forwarded without being cached, so calls made before mpcView exists have no
 * effect.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.widget.CircleWheelView;
import com.taltalia.eye.publico.widget.MyPtzControllerViewVdp;
import com.taltalia.qvfun.preview.R;

import java.util.List;

public class PreviewPtzController extends BaseViewStubController {

    MyPtzControllerViewVdp mpcView;

    private CircleWheelView.CircleClickListener circleClickListener;
    private MyPtzControllerViewVdp.OnItemClickListener ptzOnItemClickListener;
    /**
     * Boxed Boolean fields use null to mean "never set", which lets the setters tell a real false
     * apart from no value at all.
     */
    private Boolean isShowLoading;
    private List<PTZPresetBean> presetBeanList;
    private List<PTZPresetBean> presetDeleteBeanList;
    private Boolean presetIsShow;
    private Boolean ptzMode;
    private Boolean isShowVsuFunction;

    public PreviewPtzController(ViewStub viewStub) {
        super(viewStub);
    }

    public void dataChange(){
        if (mpcView != null)
            mpcView.dataChange();
    }

    @Override
    public View getClickView(int viewId) {
        return null;
    }

    @Override
    public void initData() {
        setCircleClickListener(circleClickListener);
        setPtzOnItemClickListener(ptzOnItemClickListener);
        setLoading(isShowLoading);
        setPresetBeanList(presetBeanList);
        setPresetDeleteBeanList(presetDeleteBeanList);
        setPresetIsShow(presetIsShow);
        setPtzMode(ptzMode);
        setShowVsuFunction(isShowVsuFunction);
    }

    @Override
    public void onInflate(View inflated) {
        // mpcView stays null until this runs, and that null is the condition every setter and
        // forwarding method checks.
        mpcView = inflated.findViewById(R.id.mpc_view);
    }

    public void resetStatus(){
        if (mpcView != null)
            mpcView.resetStatus();
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        if (circleClickListener == null)
            return;
        this.circleClickListener = circleClickListener;
        if (mpcView != null) {
            mpcView.setCircleClickListener(circleClickListener);
        }
    }

    public void setLoading(Boolean loading) {
        // Null means "no change", so null cannot clear a stored flag; a stored true stays until
        // false is passed.
        if (loading == null)
            return;
        isShowLoading = loading;
        if (mpcView != null) {
            mpcView.setLoading(loading);
        }
    }

    public void setPresetBeanList(List<PTZPresetBean> presetBeanList) {
        if (presetBeanList == null)
            return;
        // The caller's list is stored by reference, so later changes the caller makes to that list
        // are what initData replays.
        this.presetBeanList = presetBeanList;
        if (mpcView != null) {
            mpcView.showPTZPresetGrid(presetBeanList);
        }
    }

    public void setPresetDeleteBeanList(List<PTZPresetBean> presetDeleteBeanList) {
        if (presetDeleteBeanList == null)
            return;
        this.presetDeleteBeanList = presetDeleteBeanList;
        if (mpcView != null) {
            mpcView.showPTZPresetDelete(presetDeleteBeanList);
        }
    }

    public void setPresetIsShow(Boolean presetIsShow) {
        if (presetIsShow == null)
            return;
        this.presetIsShow = presetIsShow;
        if (mpcView != null) {
            mpcView.setHavePreset(presetIsShow);
        }
    }

    public void setPtzMode(Boolean ptzMode) {
        if (ptzMode == null)
            return;
        this.ptzMode = ptzMode;
        if (mpcView != null) {
            mpcView.setPtzMode(ptzMode);
        }
    }

    public void setPtzOnItemClickListener(MyPtzControllerViewVdp.OnItemClickListener ptzOnItemClickListener) {
        if (ptzOnItemClickListener == null)
            return;
        this.ptzOnItemClickListener = ptzOnItemClickListener;
        if (mpcView != null) {
            mpcView.setOnItemClickListener(ptzOnItemClickListener);
        }
    }

    public void setShowVsuFunction(Boolean showVsuFunction) {
        if (showVsuFunction == null)
            return;
        isShowVsuFunction = showVsuFunction;
        if (mpcView != null) {
            mpcView.setShowVsuFunction(showVsuFunction);
        }
    }

}
