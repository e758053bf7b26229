/*
 * Copies the "orderId" string extra from the launching intent into a
 * DirectionUsingMedicineActivity's orderId field, keeping the field's current value when the
 * intent has no extras or no such key.
 */
package com.example.messagemodule.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DirectionUsingMedicineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DirectionUsingMedicineActivity substitute = (DirectionUsingMedicineActivity)target;
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
