/*
 * Shows and edits a device's third-party push settings. requestThirdPush asks the model for the
 * current push info for an id and hands a non-null result to the view. updatePushMessage sends one
 * changed item back and refreshes only its list position. Each request shows loading before
 * calling the model and hides it inside the callback; failures become a toast built from the SDK
 * error code.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DevicePushPresenter(
    model: DevicePushContract.Model,
    view: DevicePushContract.View
) : BaseDevicePresenter<DevicePushContract.Model, DevicePushContract.View>(model, view),
    DevicePushContract.Presenter {

    override fun requestThirdPush(uId: String?) {
        v?.showLoading()
        m?.requestThirdPushInfo(uId) { result ->
            if (result.code == 0) {
                // A success code with a null payload shows nothing and no toast; only the loading
                // indicator is cleared.
                if (result.result != null) {
                    v?.refreshPushData(result.result)
                    v?.showView()
                }
            } else {
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            v?.hideLoading()
        }
    }

    override fun updatePushMessage(uId: String, info: QvAlarmQueryThirdPushInfo?, position: Int) {
        v?.showLoading()
        m?.requestUpdatePushMessage(uId,info) { resultCode ->
            if (resultCode == 0) {
                // Only this row is redrawn, so position must be the index of the item that info
                // came from.
                v?.notifyAdapter(position)
            } else {
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(resultCode))
            }
            v?.hideLoading()
        }
    }

}
