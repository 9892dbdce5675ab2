/*
 * Wraps ARouter so the rest of the app opens screens, fragments and services by route path; init
 * is called from App.onCreate, before other code routes through ARouter.getInstance(). Each
 * navigation helper builds a postcard for the path, attaches the extras the target screen reads
 * under fixed string keys, and navigates with the given context. Helpers that take a request code
 * send the result back to the calling activity, and fragmentNavigation does the same for a
 * fragment. Service and fragment lookups return null and log when the route yields nothing usable.
 */
package com.taltalia.common.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.base.logI
import com.taltalia.common.entity.AlarmMsgFilter

object RouterCenter {

    fun init(application: Application) {
        ARouter.openLog()
        RouteGroups.register()
        ARouter.init(application)
    }

    /**
     * Fills the target's ARouter-injected fields from the extras that opened it.
     */
    fun inject(any: Any) {
        ARouter.getInstance().inject(any)
    }

    fun navigationActivity(context: Context?, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }

    fun navigationActivity(context: Context?, path: String, code: String) {
        // The target screen reads the code under "param_device_pwd_retrieve", so a key renamed
        // here must also be renamed there.
        ARouter.getInstance().build(path).withString("param_device_pwd_retrieve", code).navigation(context)
    }

    fun navigationActivityForAlarmTimeConfig(context: Context?, path: String, uId: String, infoStr: String, thirdPushModule: Boolean) {
        ARouter.getInstance().build(path).withString("intent_device_uid", uId)
            .withString("intent_device_event_push_info", infoStr)
            .withBoolean("param_third_push_module", thirdPushModule)
            .navigation(context)
    }

    fun navigationMessageReminderActivity(activity: Activity?, path: String, mMsgFilter : AlarmMsgFilter, smsSearchData: Boolean){
        // The intent_jumponprestart_type flag is always true on this path.
        ARouter.getInstance().build(path).withSerializable("alarmMsgFilter", mMsgFilter)
            .withBoolean("intent_jumponprestart_type", true)
            .withBoolean("intent_sms_search_data", smsSearchData)
            .navigation(activity)
    }

    fun navigationFilterActivityForResult(activity: Activity?, path: String, requestCode: Int, mMsgFilter : AlarmMsgFilter, smsAlarmModel: Boolean){
        // Passing the activity with requestCode returns the result to that activity's
        // onActivityResult.
        ARouter.getInstance().build(path).withSerializable("alarmMsgFilter", mMsgFilter)
            .withBoolean("intent_sms_alarm_model", smsAlarmModel)
            .navigation(activity, requestCode)
    }

    fun navigationActivityForResult(activity: Activity?, path: String, requestCode: Int) {
        ARouter.getInstance().build(path).navigation(activity, requestCode)
    }

    fun navigationActivityForResult(activity: Activity?, path: String, requestCode: Int, type: Int) {
        ARouter.getInstance().build(path).withInt("intent_device_add_type", type).navigation(activity, requestCode)
    }

    fun fragmentNavigation(fragment: Fragment, postcard: Postcard, requestCode: Int) {
        // The Intent is built from the postcard after the completion call, so keep that call first.
        // Starting from the fragment sends the result to the fragment's own onActivityResult. The
        // fragment must be attached, because its activity is the Intent's Context.
        LogisticsCenter.completion(postcard)
        val intent = Intent(fragment.activity, postcard.destination)
        intent.putExtras(postcard.extras)
        fragment.startActivityForResult(intent, requestCode)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> navigationService(path: String): T? {
        // The cast to T is unchecked because of type erasure, so a wrong T does not give null
        // here; it throws ClassCastException where the caller uses the result. Null is logged and
        // returned only when navigation finds nothing.
        return ARouter.getInstance().build(path).navigation()?.let {
            it as? T
        } ?: run {
            logI("navigation service $path fail")
            null
        }
    }

    fun navigationFragment(path: String): Fragment? {
        // Returns null and logs both when the route yields nothing and when it yields something
        // that is not a Fragment.
        return ARouter.getInstance().build(path).navigation()?.let {
            (it as? Fragment)
        } ?: run {
            logI("navigation fragment $path fail")
            null
        }
    }

    fun navigationInstanceActivity(context: Context?, path: String, deviceName: String, uId: String, code: String, bindState: String) {
        ARouter.getInstance().build(path)
            .withString("param_uid", uId)
            .withString("param_device_name", deviceName)
            .withString("param_code", code)
            .withString("param_bind_state", bindState)
            .navigation(context)
    }

    fun navigationSettingActivity(context: Context?, path: String, logoutBtn: Boolean) {
        ARouter.getInstance().build(path).withBoolean("param_logout_btn", logoutBtn).navigation(context)
    }

}
