/*
 * Presenter of the UID entry screen. It only hands its model and view to BasePresenter and adds no
 * methods, since its contract declares none.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;

public class AddDeviceByUidPresenter extends BasePresenter<AddDeviceByUidContract.Model, AddDeviceByUidContract.View>
        implements AddDeviceByUidContract.Presenter {
    public AddDeviceByUidPresenter(AddDeviceByUidContract.Model model, AddDeviceByUidContract.View view) {
        super(model, view);
    }
}
