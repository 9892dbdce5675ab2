/*
 * Copies the three device extras from the launching Intent into BaseDeviceActivity's underscored
 * fields. Each field keeps its current value when its extra is absent.
 */
package com.taltalia.eye.device.manage.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseDeviceActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BaseDeviceActivity substitute = (BaseDeviceActivity) target;
        // The uid read goes through getExtras, which can be null, so it is guarded. getIntExtra
        // returns the given default by itself when there are no extras.
        substitute._uid = substitute.getIntent().getExtras() == null ? substitute._uid : substitute.getIntent().getExtras().getString("intent_device_uid", substitute._uid);
        substitute._channelNum = substitute.getIntent().getIntExtra("intent_device_channel_num", substitute._channelNum);
        substitute._deviceConnectMode = substitute.getIntent().getIntExtra("intent_device_connect_mode", substitute._deviceConnectMode);
    }

}
