/*
 * Model, view and presenter of the screen that creates an unlock QR code and renames or deletes an
 * existing one. The model reads the device's attachment info and sends the create, delete and
 * rename requests. Creation answers through a LoadListener of the response type; delete and rename
 * answer through a SimpleLoadListener. The view shows channel rows and reports each outcome, and a
 * created code comes with a url.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

/** Create an unlock QR code for some locks, or rename or delete one. */
public interface DeviceAddUnlockQrCodeContract {
    interface Model extends IDeviceModel {
        void getAttachmentInfo(LoadListener<QvDeviceAttachmentInfo> listener);

        void createQrCode(QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

        /**
         * The model takes a list of codes, while the presenter's deleteUnlockQrCode takes a single
         * code string.
         */
        void deleteUnlockQrCode(List<String> qrCodeInfos, SimpleLoadListener listener);

        void modifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showData(List<AddUnlockQrCodeChannelBean> list);

        void showCreateSuccess(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String url);

        void showDeleteSuccess();

        void showModifySuccess();
    }

    interface Presenter extends IDevicePresenter {
        void initData();

        void setData(QvDeviceUnlockQrCodeInfo.QrCode qrCode);

        /**
         * cycle and times are plain ints. list carries channel rows of the same type that showData
         * receives.
         */
        void createQrCode(String qrCodeName, int cycle, int times, List<AddUnlockQrCodeChannelBean> list);

        void deleteUnlockQrCode(String qrCodeInfo);

        void modifyUnlockQrCodeName(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String newName);
    }
}
