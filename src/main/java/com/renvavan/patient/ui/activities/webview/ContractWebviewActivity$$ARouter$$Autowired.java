/*
 * Copies the launch intent's extras into the activity's `title`, `isShowLoading`, `moorType` and
 * `moorId` fields when ARouter injects it. Each field's current value is passed as the default, so
 * a key that is absent leaves that field unchanged.
 */
package com.renvavan.patient.ui.activities.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContractWebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContractWebviewActivity substitute = (ContractWebviewActivity)target;
    // With no extras bundle at all, the field keeps its value. Otherwise getString falls back to
    // it only when the "title" key is missing. The same pattern repeats for moorType and moorId.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    // getBooleanExtra already returns the supplied default when there are no extras, so no
    // explicit null check is needed here.
    substitute.isShowLoading = substitute.getIntent().getBooleanExtra("isShowLoading", substitute.isShowLoading);
    substitute.moorType = substitute.getIntent().getExtras() == null ? substitute.moorType : substitute.getIntent().getExtras().getString("moorType", substitute.moorType);
    substitute.moorId = substitute.getIntent().getExtras() == null ? substitute.moorId : substitute.getIntent().getExtras().getString("moorId", substitute.moorId);
  }
}
