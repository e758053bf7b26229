/*
 * On injection, copies the "id" and "showInfo" extras from the activity's launching intent into
 * its public fields, keeping each field's current value when an extra is absent, so showInfo stays
 * true by default.
 */
package com.example.homemodule.view.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DoctorHealthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoctorHealthActivity substitute = (DoctorHealthActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.showInfo = substitute.getIntent().getBooleanExtra("showInfo", substitute.showInfo);
  }
}
