/*
 * Loads the alarm event types a device channel supports and manages SMS alarm time schedules and
 * multi-channel records through QvSMSAlarmSDK. Event lists come from querySupportAlarmEventList,
 * which picks a source by channel kind. queryAlarmEvent then publishes each list to
 * showAlarmSelector and caches it in DeviceManager's alarmEventMap under "uid_channelNo", falling
 * back to a generated list on failure. The SMS operations run inside launch blocks and report
 * through postValue on LiveData fields, or through showMessage when the returned code is nonzero.
 * mDisposable keeps only the most recent event subscription, which onCleared disposes.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.EmitterUtils
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.ui.contract.ReminderTimeConfigVcontract
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ReminderTimeViewModel : BaseDeviceViewModel(), ReminderTimeConfigVcontract {
    /**
     * Posted only when the time query returns code 0 with a non-null result.
     */
    val alarmTimeList = MutableLiveData<List<QvQueryDeviceSMSAlarmTimeInfo>>()
    /**
     * Set to true after a successful add, delete or update of a time entry; this class never posts
     * false.
     */
    val resSuccess = MutableLiveData<Boolean>()
    val multiChannelList = MutableLiveData<List<QvSMSAlarmMultiChannelResp>>()
    /**
     * Receives the first id returned by a successful multi-channel record update.
     */
    val mId = MutableLiveData<String>()
    /**
     * Fed either by a successful event query or by the generated fallback list from
     * setAlarmEventData.
     */
    val showAlarmSelector = MutableLiveData<List<AlarmEvent>>()

    /**
     * Observes on the main thread, so setting LiveData through value is allowed here. block runs
     * only from onNext, on success or on an error code. A thrown error goes to onError instead, so
     * the caller's callback is skipped on that path.
     */
    private fun queryAlarmEvent(channel: SubChannel, uId: String, channelNo: Int, block: () -> Unit) {
        querySupportAlarmEventList(channel, channelNo).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<QvResult<List<AlarmEvent>>> {
            override fun onSubscribe(d: Disposable) {
                mDisposable = d
            }

            override fun onNext(t: QvResult<List<AlarmEvent>>) {
                // On code 0 the result replaces the cache entry; for example, uId "abc" and
                // channelNo 2 give the key "abc_2".
                if (t.code == 0) {
                    showAlarmSelector.value = t.result
                    DeviceManager.getInstance().alarmEventMap["${uId}_${channelNo}"] = t.result
                } else {
                    ServiceHelper.getInstance().showErrorRet(t.code)
                    setAlarmEventData(uId, channelNo)
                }
                block()
            }

            // Errors raised through EmitterUtils in the IoT branch arrive here. The loading
            // indicator is hidden and the selector still gets the fallback list.
            override fun onError(e: Throwable) {
                showMessage(R.string.connect_fail)
                showOrHideLoading(false)
                setAlarmEventData(uId, channelNo)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Builds event types 1 through 61, because until excludes 62, each named by AlarmHelper. It
     * overwrites the cache entry for "uId_channelNo" with that list, then publishes it.
     */
    private fun setAlarmEventData(uId: String, channelNo: Int){
        val alarmEventList: MutableList<AlarmEvent> = mutableListOf()
        for (eventType in 1 until 62) {
            alarmEventList.add(
                AlarmEvent(
                    eventType,
                    AlarmHelper.getInstance().getAlarmEventName(
                        App.instances,
                        eventType
                    )
                )
            )
        }
        DeviceManager.getInstance().alarmEventMap["${uId}_${channelNo}"] =
            alarmEventList
        showAlarmSelector.value = alarmEventList
    }


    /**
     * Overwritten on every subscription in queryAlarmEvent, so an earlier subscription is no
     * longer referenced once a new one starts.
     */
    private var mDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        mDisposable?.dispose()
    }

    /**
     * The when branches are tested in order. A channel flagged as an HS cloud device takes the
     * first branch even if it is also IoT, and subType 7 is checked only for channels that are
     * neither.
     */
    @SuppressLint("CheckResult")
    override fun querySupportAlarmEventList(
        channel: SubChannel,
        channelNo: Int
    ): Observable<QvResult<List<AlarmEvent>>> {
        // The loading indicator appears only when nothing is cached yet. The key uses the
        // inherited uid, not the uId that queryAlarmEvent received.
        if (DeviceManager.getInstance().alarmEventMap["${uid}_${channelNo}"] == null) {
            showOrHideLoading(true)
        }
        return when {
            channel.isHsCloudDevice -> {
                // Reads the HS list synchronously from QvAlarmCoreApi using the channel's subType.
                Observable.create<QvResult<List<AlarmEvent>>> { emitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                    val alarmEventList =
                        QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(channel.subType)
                    emitter.onNext(QvResult(alarmEventList))
                    emitter.onComplete()
                }
            }

            channel.isIotDevice -> {
                // If the device already has config ability info, the IoT list is read directly.
                // Otherwise the full device info is fetched first, and a nonzero retCode becomes
                // an Observable error.
                Observable.create { emitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                    if (channel.device.haveQueryConfigAbilityInfo()) {
                        val alarmEventList =
                            QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(channel.cid)
                        emitter.onNext(QvResult(alarmEventList))
                        emitter.onComplete()
                    } else {
                        DeviceHelper.getInstance()
                            .getDeviceAllInfo(
                                channel.device,
                                SimpleLoadListener { retCode ->
                                    if (retCode != 0) {
                                        EmitterUtils.onError(emitter, retCode)
                                    } else {
                                        val alarmEventList = QvAlarmCoreApi.getInstance()
                                            .getIotSupportAlarmEventList(channel.cid)
                                        emitter.onNext(
                                            QvResult(
                                                alarmEventList
                                            )
                                        )
                                        emitter.onComplete()
                                    }
                                })

                    }
                }
            }

            // alarm input channel: only the alarm-in event is supported
            channel.subType == 7 -> {
                Observable.create<QvResult<List<AlarmEvent>>> { emitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                    val alarmEventList = ArrayList<AlarmEvent>(1)
                    val alarmEvent40 = QvAlarmCoreApi.getInstance().createAlarmEvent(40)
                    alarmEventList.add(alarmEvent40)
                    emitter.onNext(QvResult(alarmEventList))
                    emitter.onComplete()
                }
            }

            else -> {
                // Server failures are emitted through onNext as a QvResult carrying the code, not
                // as errors, so queryAlarmEvent handles them in its code-check branch.
                Observable.create<QvResult<List<AlarmEvent>>> { emitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                    QvDeviceSDK.getInstance().getAlarmEventList(channel.cid,
                        channel.id,
                        false) { result ->
                        val alarmEventList : MutableList<AlarmEvent>
                        if (result.retSuccess()) {
                            // Converts the server's event list into AlarmEvent objects, passing
                            // false as the last argument.
                            alarmEventList = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(App.instances, result.result, false)
                            emitter.onNext(QvResult(alarmEventList))
                        } else {
                            emitter.onNext(QvResult(result.code))
                        }
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    /**
     * Does nothing, and never calls block, when uId has no device in the map or the device's
     * subChannelList is null. With isCurrentChannel set, the first sub channel is used without
     * checking its id.
     */
    fun requestSupportAlarmEvent(uId: String, channelId: Int, isCurrentChannel: Boolean, block: () -> Unit) {
        val selectDevice = DeviceManager.getDeviceMap()[uId]
        selectDevice?.subChannelList?.run {
            if (isCurrentChannel) {
                queryAlarmEvent(this[0], uId, channelId, block)
            } else {
                // Linear scan that stops at the first sub channel whose bean id equals channelId;
                // if none matches, no query is made.
                for (SubChannel in this) {
                    if (SubChannel.bean.id == channelId) {
                        queryAlarmEvent(SubChannel, uId, channelId, block)
                        break
                    }
                }
            }

        }
    }

    override fun addSMSAlarmTime(
        alarmPushDeviceId: String,
        uId: String,
        channelNo: Int,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>
    ) {
        // postValue is used because it may be called from any thread, unlike setting value
        // directly.
        launch {
            val result = QvSMSAlarmSDK.addDeviceSMSAlarmTime(
                alarmPushDeviceId,
                uId,
                channelNo,
                startTime,
                endTime,
                weekCycle,
                alarmType
            )
            if (result.code == 0) {
                resSuccess.postValue(true)
            } else {
                // The text that showErrorRet returns for the code is what gets displayed.
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }

    override fun deleteSMSAlarmTime(id: String?) {
        launch {
            // deleteDeviceSMSAlarmTime returns a bare Int code, not a result wrapper.
            val result = QvSMSAlarmSDK.deleteDeviceSMSAlarmTime(id)
            if (result == 0) {
                resSuccess.postValue(true)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result))
            }
        }
    }

    override fun queryMultiChannelRecord(alarmPushDeviceId: String, deviceId: String) {
        launch {
            val result = QvSMSAlarmSDK.queryMultiChannelRecord(alarmPushDeviceId, deviceId)
            if (result.code == 0) {
                multiChannelList.postValue(result.result)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }

    override fun querySMSAlarmTime(channelNo: Int, deviceId: String, alarmPushDeviceId: String) {
        launch {
            // The third argument is the inherited uid; the deviceId parameter is not passed along.
            val result = QvSMSAlarmSDK.queryDeviceSMSAlarmTimeConfig(
                channelNo,
                alarmPushDeviceId,
                uid
            )
            if (result.code == 0) {
                // A successful response with a null result posts nothing, leaving alarmTimeList
                // unchanged.
                result.result?.run {
                    alarmTimeList.postValue(result.result)
                }
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }

    override fun upadteMultiChannelRecord(multiList: List<QvUpdateMultiChannelReq>, isSave: Boolean) {
        launch {
            val result = QvSMSAlarmSDK.upadteMultiChannelRecord(multiList)
            if (result.code == 0) {
                // Requires a non-null, non-empty result list on success. A null result throws at
                // !!, and an empty list throws at index 0.
                mId.postValue(result.result!![0])
                // Only when saving, the message for code 0 is shown; when isSave is false, success
                // is silent apart from mId.
                if (isSave) {
                    showMessage(ServiceHelper.getInstance().showErrorRet(result.code))

                }
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }

    override fun updateSMSAlarmTime(
        id: String,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>,
        timeEnable: Int
    ) {
        launch {
            // The SDK returns a bare Int code here too. timeEnable is forwarded unchanged with the
            // rest of the entry's fields.
            val result = QvSMSAlarmSDK.updateDeviceSMSAlarmTime(
                id,
                startTime,
                endTime,
                weekCycle,
                alarmType,
                timeEnable
            )
            if (result == 0) {
                resSuccess.postValue(true)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result))
            }
        }
    }
}
