package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import d.a_2

class `DeviceShareManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = a_2.c().g(
            SerializationService::class.java
        )
        val substitute = target as DeviceShareManageFragment
        substitute.mainService = a_2.c().g(
            MainService::class.java
        )
    }
}
