/*
 * Copies the roomId and liveClient intent extras into a LiveAssistActivity's fields when ARouter
 * injects it.
 */
package com.telteria.live.watch.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveAssistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveAssistActivity substitute = (LiveAssistActivity)target;
    // The field's current value serves as the default, so a missing extra leaves it unchanged.
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.liveClient = substitute.getIntent().getIntExtra("liveClient", substitute.liveClient);
  }
}
