/*
 * Copies the param_logout_btn boolean extra from a UserSettingActivity's launch intent into its
 * paramLogoutBtn field when inject runs, and keeps the field's current value when the extra is
 * missing.
 */
package com.taltalia.eye.account.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserSettingActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // 根据类型自动注入
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws if target is null or is not a UserSettingActivity.
        val userSettingActivity = target as UserSettingActivity
        // 根据 name 自动注入（必须 name 属性必须一一匹配）
        userSettingActivity.paramLogoutBtn = userSettingActivity.intent.getBooleanExtra(
            "param_logout_btn",
            userSettingActivity.paramLogoutBtn,
        )
    }
}
