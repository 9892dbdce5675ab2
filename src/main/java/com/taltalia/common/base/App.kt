/*
 * Base Application that the concrete app extends by supplying its app info and report text. On
 * startup it installs MultiDex, then sets up the encrypted key store, logging, routing and the
 * QvLib helpers in that order, and finally stores cache and thumbnail paths in AppVariate. The
 * companion gives static access to the running instance.
 */
package com.taltalia.common.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.taltalia.common.R
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.common.helper.RouterCenter
import com.taltalia.qvlib.QvLibCore
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.helper.QvAppReportHelper
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvlib.util.QvWifiUtil

abstract class App : QvBaseApp() {

    companion object {
        val context: Application get() = getInstance()
        /**
         * Throws NullPointerException if the instance from getInstance is not an App.
         */
        val instances: App get() = (getInstance() as? App)!!
    }

    abstract fun getAppInfo(): ApplicationInfo

    abstract fun getAppReportInfo(): String

    val applicationId: String get() = getAppInfo().applicationId

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        QvEncryptKeyStoreUtil.initKeyStore()

        val appInfo = getAppInfo()
        // The report text is passed as a lambda, so getAppReportInfo runs whenever the log utility
        // asks for it, not here.
        QvAppReportHelper.getInstance().initLogUtil(appInfo.logDebug) { getAppReportInfo() }
        if (appInfo.logDebug) {
            logI(getAppReportInfo())
        }
        RouterCenter.init(this)
        initQvLib()
        com.taltalia.eye.publico.common.AppVariate.qrCodeCachePath = cacheDir.path + "/qrcode/"
        // Creates the folder under internal files storage before storing its path.
        com.taltalia.eye.publico.common.AppVariate.deviceThumbnailDir = java.io.File(filesDir, "deviceThumbnail").apply { mkdirs() }.path
    }

    private fun initQvLib() {
        QvWifiUtil.getInstance().init(this)
        QvLibCore.getInstance().init(getAppInfo().applicationId)
        QvPermissionUtils.init(
            R.string.key_permission_title_permission_failed,
            R.string.key_permission_message_permission_failed,
            R.string.key_permission_resume,
            R.string.key_cancel,
            R.string.key_setting,
        )
    }

}
