/*
 * Copies the integer "roomId" extra from the target activity's launch intent into its public
 * roomId field, and keeps the field's current value when the extra is absent.
 */
package com.telteria.live.watch.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveInvitePosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveInvitePosterActivity substitute = (LiveInvitePosterActivity)target;
    // Uses the field itself as the default, so a missing extra leaves roomId unchanged; an int
    // field that was never assigned stays 0.
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
  }
}
