/*
 * Copies the "commonId" Intent extra into DirectionUsingMedicineDetailActivity.commonId when the
 * activity is injected.
 */
package com.example.messagemodule.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DirectionUsingMedicineDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DirectionUsingMedicineDetailActivity substitute = (DirectionUsingMedicineDetailActivity)target;
    // If the extra is absent, the field keeps its current value, which is 0 for a field that was
    // never assigned.
    substitute.commonId = substitute.getIntent().getLongExtra("commonId", substitute.commonId);
  }
}
