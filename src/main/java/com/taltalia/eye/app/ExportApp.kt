/*
 * Supplies the application's identity record and a diagnostic report to the base App, and forwards
 * process lifecycle callbacks to ApplicationLifecycleManager. The identity record is built once
 * and reused. The report shows stored server addresses, or AppConfig defaults when nothing is
 * stored.
 */
package com.taltalia.eye.app

import android.app.Activity
import android.text.TextUtils
import com.hm.lifecycle.api.ApplicationLifecycleManager
import com.taltalia.common.base.App
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.util.SpUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportApp: App() {
    /**
     * Built lazily and cached, so the SpUtil debug-mode flag is read once, on first access; later
     * changes to that setting are not reflected.
     */
    private val info: ApplicationInfo by lazy {
        ApplicationInfo(
            false,
            "com.vguardian.eyepro",
            1707304381475L,
            SpUtil.getInstance().isDebugMode,
            15,
            "1.8.1.29.5",
        )
    }

    override fun getAppInfo(): ApplicationInfo {
        return info
    }

    override fun getAppReportInfo(): String {
        // TextUtils.isEmpty treats null and empty alike, so either falls back to the matching
        // AppConfig address below.
        val qvServerAddress = SpUtil.getInstance().appServiceIp
        val hsServerAddress = SpUtil.getInstance().hsServerAddress
        return """
            编译时间 ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(Date(1707304381475L))}
            App application id: com.vguardian.eyepro
            App Version Code: 15
            当前连接的Qv服务器 ${if (TextUtils.isEmpty(qvServerAddress)) AppConfig.QV_SERVER_ADDRESS else qvServerAddress}
            当前连接的Hs服务器 ${if (TextUtils.isEmpty(hsServerAddress)) AppConfig.HS_SERVER_ADDRESS else hsServerAddress}
            """.trimIndent()
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        // init must precede onCreate(this); both run after super.onCreate so base App setup is
        // already done.
        ApplicationLifecycleManager.init()
        ApplicationLifecycleManager.onCreate(this)
        VmHelper.init(this)
    }

    override fun onTrimMemory(i: Int) {
        super.onTrimMemory(i)
        // Each memory and termination callback runs the superclass first, then forwards the same
        // event to the lifecycle manager.
        ApplicationLifecycleManager.onTrimMemory(i)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationLifecycleManager.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        ApplicationLifecycleManager.onTerminate()
    }
}
