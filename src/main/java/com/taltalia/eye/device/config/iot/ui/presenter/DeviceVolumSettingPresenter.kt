/*
 * Loads and changes a device's volume, addressing it by the cid the view reports. Reading fills
 * the view from the prompt volume's minimum, current and maximum levels. Writing sends one level
 * for both talk and prompt. Both paths show loading before the model call and hide it in the
 * callback.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

class DeviceVolumSettingPresenter(
    model: DeviceVolumSettingContract.Model,
    view: DeviceVolumSettingContract.View
) : BaseDevicePresenter<DeviceVolumSettingContract.Model, DeviceVolumSettingContract.View>(model,view), DeviceVolumSettingContract.Presenter {

    override fun requestVolumeData() {
        v?.showLoading()
        m?.getVolumeData(v?.getDevice()?.cid, object : LoadListener<QvDeviceVolumeInfo> {
            override fun onResult(result: QvResult<QvDeviceVolumeInfo>?) {
                // A null result counts as a failure: the view is hidden and the toast gets null,
                // since there is no code to translate.
                if (result == null || result.code != 0) {
                    v?.hideView()
                    ToastUtils.showS(result?.let { QvSdkErrorUtil.getSdkResult(it.code) })
                } else {
                    // Missing prompt fields default to 0, so a device that reports no prompt gives
                    // a 0..0 range with level 0.
                    v?.refreshVolumData(result.result?.prompt?.minLevel?: 0,
                        result.result?.prompt?.level?: 0
                        ,result.result?.prompt?.maxLevel?: 0)
                    v?.showView()
                }
                v?.hideLoading()
            }
        })
    }

    override fun setVolumData(progress: Int) {
        v?.showLoading()
        val info = QvDeviceVolumeInfo()
        val talk = QvDeviceVolumeInfo.Info()
        talk.level = progress
        info.talk = talk
        // The same Info instance is assigned to both fields, so talk and prompt carry the
        // identical level and no min or max is set.
        info.prompt = talk
        // On success the view is not refreshed, so it keeps showing the level the user picked.
        m?.setVolumeData(v?.getDevice()?.cid, info) { resultCode ->
            if (resultCode == 0) {
                v?.hideLoading()
            }else{
                v?.hideLoading()
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(resultCode))
            }
        }
    }
}
