/*
 * Fills CenterActivity's isLogout from the intent's boolean extra of the same key, keeping the
 * field's current value when the extra is absent; the target must be a CenterActivity, since it is
 * cast.
 */
package com.example.loginmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CenterActivity substitute = (CenterActivity)target;
    substitute.isLogout = substitute.getIntent().getBooleanExtra("isLogout", substitute.isLogout);
  }
}
