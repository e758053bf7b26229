/*
 * Fills the member dialog activity's meetingId and memberIds fields from the target's launching
 * intent, after casting the Object passed in to that activity.
 */
package com.telteria.live.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class MeetingMemberDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingMemberDialogActivity substitute = (MeetingMemberDialogActivity)target;
    // If the "meetingId" extra is absent, the field keeps its current value. If the "memberIds"
    // extra is absent, that field becomes null.
    substitute.meetingId = substitute.getIntent().getIntExtra("meetingId", substitute.meetingId);
    substitute.memberIds = (ArrayList<String>) substitute.getIntent().getSerializableExtra("memberIds");
  }
}
