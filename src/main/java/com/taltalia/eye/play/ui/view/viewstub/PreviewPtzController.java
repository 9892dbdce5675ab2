package com.taltalia.eye.play.ui.view.viewstub;

import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;

/** The landscape PTZ popup's controls: hands the wheel's and the presets' listeners to its panel. */
public class PreviewPtzController {
    private final MyPtzControllerView mpcView;

    public PreviewPtzController(MyPtzControllerView mpcView) {
        this.mpcView = mpcView;
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        mpcView.setCircleClickListener(circleClickListener);
    }

    public void setPtzOnItemClickListener(MyPtzControllerView.OnItemClickListener ptzOnItemClickListener) {
        mpcView.setOnItemClickListener(ptzOnItemClickListener);
    }
}
