/*
 * Drives the SMS alarm settings for one device through QvSMSAlarmSDK. It queries and enables a
 * device's SMS alarm config, updates its limits, reads and changes the alarm contact phone, reads
 * the SMS package and buys the service. Results go to the screen as values posted to
 * MutableLiveData, and failures go through showMessage with text from ServiceHelper.
 * querySmsStatus holds the last fetched config, and modifySmsCOnfig uses it to choose between
 * updating an existing config and creating one. uId is stored by initializeSmsConfig and
 * querySmsConfig and read by later calls, so one of those must run first.
 */
package com.taltalia.eye.setting.ui.sms.alarm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.ui.contract.DeviceSmsAlarmConfigVcontract
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.openapi.QvShareSDK
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class DeviceSmsViewModel : BaseDeviceViewModel(), DeviceSmsAlarmConfigVcontract.ViewModel {

    /**
     * Set to true when the package query returns 310101002 or after a successful purchase with a
     * non-null buyType. Reset to false after a successful package query.
     */
    internal var buyService = false

    /**
     * Cached copy from the last successful querySmsConfig; queryConfig sets its alarmEnable to 1
     * after an update succeeds and posts it again.
     */
    var qvDeviceSMSConfigInfo: QvDeviceSMSConfigInfo? = null
    val qvSMSNotification = MutableLiveData<QvSMSPackageInfo>()
    /**
     * Holds null after a failed querySmsConfig, and modifySmsCOnfig then takes the first-time
     * configure path.
     */
    val querySmsStatus = MutableLiveData<QvDeviceSMSConfigInfo?>()
    val updateSMSAlarmStatus = MutableLiveData<Boolean>()
    val buySMSUrl = MutableLiveData<String>()
    val personInfo = MutableLiveData<QvSMSAlarmConfigInfo>()
    val modifyPhoneSuccess = MutableLiveData<Boolean>()
    val showIntroduce = MutableLiveData<Boolean>()

    /**
     * Read by modifySmsCOnfig and by the re-query in updateSmsConfig.
     */
    internal var uId = ""
    /**
     * Written here only by queryDevice, which resets it to "" when no share is waiting.
     */
    internal var selectedDev = ""

    companion object {
        const val INTENT_ALARM_ENABLE = "intent_alarm_enable"
        const val INTENT_DAILY_LIMIT = "intent_daily_limit"
        const val INTENT_INTERVAL = "intent_interval"
        const val INTENT_TODAY_LIMIT = "intent_today_remain_limit"
        const val INTENT_ID = "intent_id"
        const val INTENT_BUNDLE = "intent_bundle"
        const val INTENT_ONRESULT = "intent_onresult"

        const val RESULT_CODE_SMSALARMCONFIG = 1001
        const val RESULT_CODE_BUYSMSALARM = 1002
    }


    /**
     * Returns true at the first device whose isIpAdd is false. Returns false for an empty list or
     * when every device has isIpAdd set.
     */
    private fun judgeLocalDevice(): Boolean {
        DeviceManager.getDeviceList().forEach {
            if (!it.isIpAdd) {
                return true
            }
        }
        return false
    }

    /**
     * Only the case isStepBack with isClickOpen false goes to openSmsConfig, which changes the
     * config only in memory. Every other combination writes to the server through modifySmsCOnfig,
     * whose queryConfig hides the loading shown here.
     */
    override fun initializeSmsConfig(uId: String, isStepBack: Boolean, isClickOpen: Boolean) {
        this.uId = uId
        viewModelScope.launch {
            showOrHideLoading(true)
            if (isStepBack) {
                if (isClickOpen)
                    modifySmsCOnfig() else openSmsConfig(uId)
            } else {
                modifySmsCOnfig()
            }
        }
    }

    /**
     * With a known config, it updates that config to alarmEnable 1 and keeps the daily limit and
     * interval, using 0 when either is missing. Then reQuery is false, so the cached copy is
     * patched in place.
     */
    private suspend fun modifySmsCOnfig() {
        if (null != querySmsStatus.value)
            queryConfig(
                QvSMSAlarmSDK.updateDeviceSMSAlarmConfig(
                    querySmsStatus.value?.id.toString(),
                    1,
                    querySmsStatus.value?.dailyLimit ?: 0,
                    querySmsStatus.value?.alarmInterval ?: 0,
                    listOf(1, 2, 3, 4),
                    listOf(1, 2, 3, 4)
                ), uId, false
            ) else {
            // Used when there is no known config. The last argument is 0 only for a device whose
            // channelNum is 1: a 4-channel device or a uId missing from the map gives 1. reQuery
            // is true, so the newly created config is read back.
            queryConfig(
                QvSMSAlarmSDK.configDeviceSMSAlarm(
                    uId,
                    1,
                    listOf(0),
                    if (DeviceManager.getDeviceMap()[uId]?.channelNum == 1) 0 else 1
                ), uId, true
            )
        }
    }

    /**
     * A ret of 0 is success. On failure, if no device is local by judgeLocalDevice's test, it asks
     * the user to add a device instead of showing the server error. Loading is hidden on every
     * path.
     */
    private fun queryConfig(ret: Int, uId: String, reQuery: Boolean) {
        if (ret == 0) {
            if (reQuery) {
                querySmsConfig(false, uId)
            } else {
                // This patches the cache without a server round trip. If the cache is null, null
                // is posted.
                qvDeviceSMSConfigInfo?.alarmEnable = 1
                querySmsStatus.postValue(qvDeviceSMSConfigInfo)
            }
        } else {
            if (!judgeLocalDevice()) {
                showMessage(R.string.key_alarm_add_device)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(ret)
                showMessage(msg)
            }
        }
        showOrHideLoading(false)
    }

    /****************************************************************************************
     * Other
     ****************************************************************************************/

    fun queryDevice(mContext: Context, card: DeviceShareCard) {
        // Refreshes the device list on the io scheduler and handles the result on the main thread.
        // Only the first waiting share with status 0 opens a dialog, and that dialog describes the
        // passed card, not the device that matched. Loading is hidden after onNext or onError.
        showOrHideLoading(true)
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AppComResult<MutableList<Device?>>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: AppComResult<MutableList<Device?>>) {
                    if (DeviceManager.getWaitAcceptShareDevList().size > 0) {
                        for (device in DeviceManager.getWaitAcceptShareDevList()) {
                            if (device?.getShareStatus() == 0) {
                                showNewDeviceShareDialog(mContext, card)
                                break
                            }
                        }
                    } else {
                        selectedDev = ""
                    }
                    showOrHideLoading(false)
                }

                override fun onError(e: Throwable) {
                    showOrHideLoading(false)
                }

                override fun onComplete() {}
            })
    }

    /**
     * The Disposable returned by subscribe is not kept; the annotation silences the lint check for
     * that. The emitted list is mapped to Unit and ignored, and all three steps only hide loading.
     */
    @SuppressLint("CheckResult")
    override fun queryServerDeviceList() {
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
            .map {
                showOrHideLoading(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showOrHideLoading(false)
            }, {
                showOrHideLoading(false)
            })
    }

    /**
     * Storing uId here lets later modifySmsCOnfig and updateSmsConfig calls reuse it. Posting null
     * on failure sends the next modifySmsCOnfig down the configure path.
     */
    override fun querySmsConfig(showLoading: Boolean, uId: String) {
        this.uId = uId
        launch(showLoading) {
            val ret = QvSMSAlarmSDK.queryDeviceSMSConfig(uId)
            if (ret.code == 0) {
                qvDeviceSMSConfigInfo = ret.result as QvDeviceSMSConfigInfo
                querySmsStatus.postValue(ret.result as QvDeviceSMSConfigInfo)
            } else
                querySmsStatus.postValue(null)
            showOrHideLoading(false)
        }
    }

    /**
     * The dialog can be closed only with its two buttons. Its message fills the format string with
     * the card's srcName and then its devName.
     */
    fun showNewDeviceShareDialog(mContext: Context, card: DeviceShareCard) {
        val dialog = MyDialog2(mContext)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val msg = mContext.getString(R.string.key_share_request_info)
        val format = String.format(msg, card.srcName, card.devName)
        dialog.setMessage(format)
        dialog.setPositiveClickListener(R.string.key_accept) {
            // Accepting sends 1 and refreshes the server device list in the callback.
            QvShareSDK.getInstance().deviceAuditShare(
                card.devUid,
                "",
                1,
                AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH
            ) { queryServerDeviceList() }
            dialog.dismiss()
        }

        dialog.setNegativeClickListener(R.string.share_ignore) {
            // Ignoring sends 2 with an empty callback, so the device list is not refreshed.
            QvShareSDK.getInstance().deviceAuditShare(
                card.devUid,
                "",
                2,
                AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH
            ) { }
            dialog.dismiss()
        }
        dialog.show()
    }


    override fun buySmsService(
        serverType: Int?, method: Int?, buyType: Int?,
        userPkgId: String?, language: String?, orderNo: String?, appId: String?, payPlatform: String?
    ) {
        launch {
            val ret =
                QvSMSAlarmSDK.buySMSAlarm(
                    serverType,
                    method,
                    buyType,
                    userPkgId,
                    language,
                    orderNo,
                    appId,
                    payPlatform
                )
            // On success, buySMSUrl receives the phone field of the returned QvSMSAlarmConfigInfo.
            // buyService changes only when buyType is non-null.
            if (ret.code == 0) {
                if (buyType != null)
                    buyService = true
                buySMSUrl.postValue((ret.result as QvSMSAlarmConfigInfo).phone)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(ret.code)
                showMessage(msg)
            }
        }
    }

    override fun modifySMSAlarmPerson(id: String?, phone: String) {
        launch {
            // This SDK call returns a plain Int, where 0 means success.
            val ret = QvSMSAlarmSDK.modifySMSAlarmConfig(id, phone)
            if (ret == 0) {
                modifyPhoneSuccess.postValue(true)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(ret)
                showMessage(msg)
            }
        }
    }

    /**
     * This sets alarmEnable to 1 only on the posted object and writes nothing to the server. It
     * does not update the qvDeviceSMSConfigInfo cache and posts nothing on failure.
     */
    override fun openSmsConfig(uId: String) {
        launch {
            val ret = QvSMSAlarmSDK.queryDeviceSMSConfig(uId)
            if (ret.code == 0) {
                (ret.result as QvDeviceSMSConfigInfo).alarmEnable = 1
                querySmsStatus.postValue(ret.result as QvDeviceSMSConfigInfo)
            }
        }
    }

    /**
     * On success the contact settings are posted to personInfo; on failure the server error text
     * is shown.
     */
    override fun querySMSAlarmPerson() {
        launch {
            val ret = QvSMSAlarmSDK.querySMSAlarmConfig()
            if (ret.code == 0) {
                personInfo.postValue(ret.result as QvSMSAlarmConfigInfo)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(ret.code)
                showMessage(msg)
            }
        }
    }

    override fun requestSmsNotification(hideRetry: Boolean) {
        // Runs in viewModelScope directly rather than the launch helper used elsewhere, so loading
        // is hidden explicitly on the non-zero branches.
        viewModelScope.launch {
            val ret = QvSMSAlarmSDK.querySMSPackageInfo()
            when (ret.code) {
                0 -> {
                    buyService = false
                    qvSMSNotification.postValue(ret.result as QvSMSPackageInfo)
                    setLoadRet(true)
                }

                // For this code, setLoadRet(true) is called only when hideRetry is true, that is,
                // when the call comes from retry. The introduce screen is requested either way.
                310101002 -> {
                    buyService = true
                    if (hideRetry)
                        setLoadRet(true)
                    showIntroduce.postValue(true)
                    showOrHideLoading(false)
                }

                else -> {
                    // Any other code passes ret.retSuccess() to setLoadRet.
                    setLoadRet(ret.retSuccess())
                    showOrHideLoading(false)
                }
            }
        }
    }

    override fun retry() {
        // Passing true makes the 310101002 branch mark the load as succeeded.
        requestSmsNotification(true)
    }

    override fun updateSmsConfig(
        id: String,
        alarmEnable: Int,
        dailyLimit: Int,
        interval: Int,
        notifyReminder: Boolean
    ) {
        launch {
            val ret =
                QvSMSAlarmSDK.updateDeviceSMSAlarmConfig(
                    id,
                    alarmEnable,
                    dailyLimit,
                    interval,
                    listOf(1, 2, 3, 4),
                    listOf(1, 2, 3, 4)
                )
            // On success it posts true and, when notifyReminder is set, re-queries with the stored
            // uId and shows loading. On failure it shows the error and posts false.
            if (ret == 0) {
                updateSMSAlarmStatus.postValue(true)
                if (notifyReminder) {
                    querySmsConfig(true, uId)
                }
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(ret)
                showMessage(msg)
                updateSMSAlarmStatus.postValue(false)
            }
        }
    }
}
