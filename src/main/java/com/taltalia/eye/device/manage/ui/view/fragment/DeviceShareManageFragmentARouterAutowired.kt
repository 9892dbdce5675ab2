/*
 * ARouter uses this ISyringe to fill DeviceShareManageFragment's @Autowired field. inject casts
 * the target to that fragment, which throws if it is anything else. It then sets mainService from
 * an ARouter lookup of MainService and also looks up a SerializationService.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceShareManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as DeviceShareManageFragment
        substitute.mainService = ARouter.getInstance().navigation(
            MainService::class.java
        )
    }
}
