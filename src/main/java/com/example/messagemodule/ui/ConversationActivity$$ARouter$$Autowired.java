/*
 * Fills ConversationActivity's launch fields from its Intent extras, and each field's current
 * value serves as the default when its extra is missing. inject has to run after the Intent is set
 * and before those fields are read.
 */
package com.example.messagemodule.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConversationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConversationActivity substitute = (ConversationActivity)target;
    // Primitive extras read with a default need no null check, because getLongExtra, getIntExtra
    // and getBooleanExtra return the given default when the key is absent.
    substitute.doctorPassportId = substitute.getIntent().getLongExtra("doctorPassportId", substitute.doctorPassportId);
    substitute.chargesListId = substitute.getIntent().getIntExtra("chargesListId", substitute.chargesListId);
    substitute.isInquiryRecord = substitute.getIntent().getBooleanExtra("isInquiryRecord", substitute.isInquiryRecord);
    substitute.chatTypeStatus = substitute.getIntent().getIntExtra("chatTypeStatus", substitute.chatTypeStatus);
    // getExtras() returns null when the Intent carries no extras at all, so the String field is
    // read only after that check and otherwise keeps its value.
    substitute.externalOrderNo = substitute.getIntent().getExtras() == null ? substitute.externalOrderNo : substitute.getIntent().getExtras().getString("externalOrderNo", substitute.externalOrderNo);
  }
}
