/*
 * Fills the mainActivity field of DebugRnActivity from the "mainActivity" string extra of its
 * launch intent. ARouter's SerializationService, looked up again on every inject call, parses that
 * extra into a MainActivity. If no such service is registered, the field is left as it was and an
 * error is logged.
 */
package com.renvavan.patient.ui.activities;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DebugRnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DebugRnActivity substitute = (DebugRnActivity)target;
    if (null != serializationService) {
      substitute.mainActivity = serializationService.parseObject(substitute.getIntent().getStringExtra("mainActivity"), new TypeWrapper<MainActivity>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mainActivity' in class 'DebugRnActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
