package com.taltalia.eye.alarm.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.MainService;

import d.ServiceManager;

public class AlarmMsgListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceManager.getDefault().getService(SerializationService.class);
    AlarmMsgListFragment substitute = (AlarmMsgListFragment)target;
    substitute.mainService = ServiceManager.getDefault().getService(MainService.class);
  }
}
