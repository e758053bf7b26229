/*
 * Copies the int argument "LastCurrentPosition" from a HealthConsultVideoFragment's arguments into
 * its field, as the ARouter ISyringe injector for that fragment.
 */
package com.example.messagemodule.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthConsultVideoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthConsultVideoFragment substitute = (HealthConsultVideoFragment)target;
    // Bundle.getInt yields 0 when the key is absent.
    substitute.LastCurrentPosition = substitute.getArguments().getInt("LastCurrentPosition");
  }
}
