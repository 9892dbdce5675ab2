/*
 * Fills the fragment's @Autowired field: inject looks up SerializationService and MainService
 * through ARouter navigation, keeps the first, and assigns the second to the target, which must be
 * an AlarmMsgListFragment or the cast throws.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.MainService;

import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmMsgListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmMsgListFragment substitute = (AlarmMsgListFragment)target;
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
