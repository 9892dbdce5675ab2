/*
 * Builds ARouter's route table by hand from a fixed map of paths to a route type and target class,
 * and registers it. register() first registers ARouter's own "arouter" group, then one group per
 * path segment. It then writes provider entries into ARouter's Warehouse by reflection so that
 * services can be found by interface type as well as by path. All state is the immutable routes
 * map.
 */
package com.taltalia.common.helper

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.taltalia.eye.device.add.service.DeviceAddServiceImpl
import com.taltalia.eye.account.ui.view.LoginActivity
import com.taltalia.eye.device.config.service.DeviceConfigServiceImpl
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity
import com.taltalia.qvfun.device_setting.service.DeviceSettingServiceImpl
import com.taltalia.eye.account.ui.view.UserSettingActivity
import com.taltalia.eye.alarm.service.AlarmServiceImpl
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment

import com.taltalia.eye.compaths.ui.view.DevImportLoginActivity
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment
import com.taltalia.eye.main.MainActivity
import com.taltalia.eye.main.MainServiceImpl
import com.taltalia.qvfun.preview.service.PreviewServiceImpl

/**
 * The app's route table. ARouter finds its route groups by scanning the APK's dex files, which a JVM
 * does not have, so every @Route class is listed here, one group per first path segment, and handed to
 * ARouter before its init (which then also finds its own interceptor service in the "arouter" group).
 */
internal object RouteGroups {

    /**
     * Each key is "/group/name". The group is the text between the first two slashes, for example
     * "/deviceConfig/staticIpActivity" goes to group "deviceConfig". A key needs the leading slash
     * and a second segment, because split("/")[1] would otherwise pick the wrong text or fail.
     * mapOf keeps this insertion order, and later steps iterate in it.
     */
    private val routes: Map<String, Pair<RouteType, Class<*>>> = mapOf(
        "/main/MainActivity" to (RouteType.ACTIVITY to MainActivity::class.java),
        "/main/Function" to (RouteType.PROVIDER to MainServiceImpl::class.java),
        "/deviceManage/deviceList" to (RouteType.FRAGMENT to DeviceManageFragment::class.java),
        "/account/login" to (RouteType.ACTIVITY to LoginActivity::class.java),
        "/account/userSetting" to (RouteType.ACTIVITY to UserSettingActivity::class.java),
        "/preview/Function" to (RouteType.PROVIDER to PreviewServiceImpl::class.java),
        "/alarm/alarmList" to (RouteType.FRAGMENT to AlarmMsgListFragment::class.java),
        "/deviceConfig/deviceConfigService" to (RouteType.PROVIDER to DeviceConfigServiceImpl::class.java),
        "/deviceSetting/Function" to (RouteType.PROVIDER to DeviceSettingServiceImpl::class.java),
        "/deviceConfig/staticIpActivity" to (RouteType.ACTIVITY to DeviceSetStaticIpActivity::class.java),
        "/deviceConfig/cloudUpgradeIpActivity" to (RouteType.ACTIVITY to DeviceUpgradeActivity::class.java),
        "/deviceConfig/passwordModifyActivity" to (RouteType.ACTIVITY to DeviceVerificationCodeModifyActivity::class.java),
        "/alarm/Function" to (RouteType.PROVIDER to AlarmServiceImpl::class.java),

        "/deviceCompatHs/importActivity" to (RouteType.ACTIVITY to DevImportLoginActivity::class.java),
        "/deviceManage/deviceShare" to (RouteType.FRAGMENT to DeviceShareManageFragment::class.java),
        "/deviceAdd/deviceAdd" to (RouteType.PROVIDER to DeviceAddServiceImpl::class.java),
        "/deviceNetConfig/service" to (RouteType.PROVIDER to com.taltalia.eye.device.net.config.service.DeviceNetConfigServiceImpl::class.java),
        "/playback/Function" to (RouteType.PROVIDER to com.taltalia.qvfun.playback.service.PlaybackServiceImpl::class.java),
        "/cloud/Function" to (RouteType.PROVIDER to com.taltalia.cloud.storage.ui.CloudServiceImpl::class.java),
    )

    /**
     * Runs in three steps: the "arouter" group, then the app's path groups, then the provider
     * index that reflection reaches.
     */
    fun register() {
        // Registers ARouter's own generated group class under its fixed name "arouter".
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // split("/") on "/main/MainActivity" gives ["", "main", "MainActivity"], so index 1 is the
        // group. Each group's lambda puts one RouteMeta per path into the atlas map ARouter hands
        // it.
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group) { atlas ->
                entries.forEach { (path, target) ->
                    atlas[path] = RouteMeta.build(target.first, target.second, path, group, null, -1, Int.MIN_VALUE)
                }
            }
        }
        // Lookups by type (navigation(Service::class.java)) read ARouter's provider index, which its build plugin fills.
        @Suppress("UNCHECKED_CAST")
        val providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        // Only PROVIDER entries are indexed. Class.interfaces lists only the interfaces the class
        // itself declares, so one inherited through a superclass gets no key here.
        routes.filterValues { it.first == RouteType.PROVIDER }.forEach { (path, target) ->
            target.second.interfaces.forEach {
                // Keyed by the interface's full name, with the group taken from the path as above.
                // If two providers declare the same interface, the one later in the map overwrites
                // the earlier.
                providers[it.name] = RouteMeta.build(RouteType.PROVIDER, target.second, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
            }
        }
    }
}
