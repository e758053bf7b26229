/*
 * Copies launch extras into a HealthConsultDetailActivity: inject reads rowType and rowKey from
 * the target's Intent. When an extra is absent, the field keeps its current value.
 */
package com.example.messagemodule.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthConsultDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthConsultDetailActivity substitute = (HealthConsultDetailActivity)target;
    substitute.rowType = substitute.getIntent().getIntExtra("rowType", substitute.rowType);
    // getExtras() can return null when the Intent has no extras, so that case leaves rowKey
    // unchanged.
    substitute.rowKey = substitute.getIntent().getExtras() == null ? substitute.rowKey : substitute.getIntent().getExtras().getString("rowKey", substitute.rowKey);
  }
}
