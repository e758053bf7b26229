/*
 * Copies the "commodityId" and "commodityType" String extras into GuideVideoActivity's fields
 * during injection.
 */
package com.example.messagemodule.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideVideoActivity substitute = (GuideVideoActivity)target;
    // getExtras() is null when the Intent has no extras, so in that case the field keeps its
    // value; a missing key also falls back to the current value.
    substitute.commodityId = substitute.getIntent().getExtras() == null ? substitute.commodityId : substitute.getIntent().getExtras().getString("commodityId", substitute.commodityId);
    substitute.commodityType = substitute.getIntent().getExtras() == null ? substitute.commodityType : substitute.getIntent().getExtras().getString("commodityType", substitute.commodityType);
  }
}
