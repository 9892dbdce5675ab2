/*
 * Splits adding a device into MVP parts. The view passes a DeviceCard to the presenter's addDevice
 * and is told back one of two outcomes: success with a card, or an unsupported device.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

/** Add a device to the account: check it, see whether it is bound and online, bind it. */
public interface AddDeviceContract {

    /**
     * Every query returns an RxJava Observable, so callers choose the threads it subscribes and is
     * observed on. queryDevAbilityAndChannelNum takes a card and emits a card.
     */
    interface Model extends IModel {
        Observable<QvResult<QvResetInfo>> getResetCode(String cid, String authCode);

        Observable<Boolean> queryServerDeviceList();

        Observable<String> addDevice(DeviceCard deviceCard);

        Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);

        Observable<QvDeviceBindInfo> queryDevBindState(String cid, boolean isHsCloudDevice, boolean isIpAdd);

        Observable<Integer> queryDevOnlineState(String cid);
    }

    interface View extends IView {
        void showAddUnsupportedDeviceView();

        void showAddDeviceSucceedView(DeviceCard deviceCard);
    }

    interface Presenter extends IPresenter {
        void addDevice(DeviceCard deviceCard);
    }
}
