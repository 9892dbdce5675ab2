/*
 * Contract between the static IP screen's model, view and presenter. The presenter reads a network
 * card's settings by index and mode and shows them through showNetworkSettingStatus. It writes
 * them by passing separate fields, while the model takes one settings object.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

/** Static IP / DHCP of one network card of a device. */
public interface DeviceSetStaticIpContract {
    interface Model extends IDeviceModel {
        /**
         * The write takes one settings object, while the read below returns a list for the same
         * card index and mode.
         */
        void setDeviceNetworkSetting(QvNetworkConfigInfo data, int netCardIndex, String mode, SimpleLoadListener listener);

        void getDeviceNetworkSetting(int netCardIndex, String mode, LoadListener<List<QvNetworkConfigInfo>> listener);
    }

    interface View extends IView {
        void showNetworkSettingStatus(boolean autoSet, String ip, String gateway, String subMask);

        void showConfigSuccess();

        void showView();

        void hideView();
    }

    interface Presenter extends IDevicePresenter {
        void getDeviceNetWorkSetting(int netCardIndex, String mode);

        /**
         * dhcp chooses automatic addressing; the address fields are plain strings, with no format
         * fixed by this contract.
         */
        void setDeviceNetworkSetting(int netCardIndex, String mode, boolean dhcp, String ip, String gateway, String subnetMask);
    }
}
