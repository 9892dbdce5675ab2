/*
 * Declares the calls the per-device SMS alarm screens make on their view model; none of them
 * returns a value.
 */
package com.taltalia.eye.setting.ui.contract

/** The per-device SMS alarm screens' view model: package, device config, purchase, contact phone. */
interface DeviceSmsAlarmConfigVcontract {
    interface ViewModel {
        fun initializeSmsConfig(uId: String, isStepBack: Boolean, isClickOpen: Boolean)

        fun queryServerDeviceList()

        fun querySmsConfig(showLoading: Boolean, uId: String)

        /**
         * Every parameter may be null. DeviceSmsAlarmActivity sets only buyType, to 1, and
         * language, to the phone's language code.
         */
        fun buySmsService(
            serverType: Int?, method: Int?, buyType: Int?,
            userPkgId: String?, language: String?, orderNo: String?, appId: String?, payPlatform: String?
        )

        fun modifySMSAlarmPerson(id: String?, phone: String)

        fun openSmsConfig(uId: String)

        fun querySMSAlarmPerson()

        fun requestSmsNotification(hideRetry: Boolean)

        fun updateSmsConfig(id: String, alarmEnable: Int, dailyLimit: Int, interval: Int, notifyReminder: Boolean)
    }
}
