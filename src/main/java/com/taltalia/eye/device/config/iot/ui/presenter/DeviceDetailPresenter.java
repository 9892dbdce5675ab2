package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceDetailModel;

/** The device settings' details presenter; a query brings the rows back from the offline panel. */
public class DeviceDetailPresenter extends com.taltalia.qvfun.device_setting.manage.presenter.DeviceDetailPresenter
        implements DeviceDetailContract.Presenter {

    public DeviceDetailPresenter(DeviceDetailModel model, DeviceDetailContract.View view) {
        super(model, view);
    }

    @Override
    public void queryCurrentState() {
        ((DeviceDetailContract.View) getV()).showView();
        super.queryCurrentState();
    }
}
