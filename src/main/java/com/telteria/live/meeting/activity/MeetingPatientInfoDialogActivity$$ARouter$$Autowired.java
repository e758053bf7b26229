/*
 * Copies the patient-info dialog activity's meetingId and detailBeanStr fields from the target's
 * launching intent, after casting the Object passed in to that activity.
 */
package com.telteria.live.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingPatientInfoDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingPatientInfoDialogActivity substitute = (MeetingPatientInfoDialogActivity)target;
    // A missing "meetingId" extra keeps the field's current value, and a missing "detailBeanStr"
    // extra sets that field to null.
    substitute.meetingId = substitute.getIntent().getIntExtra("meetingId", substitute.meetingId);
    substitute.detailBeanStr = substitute.getIntent().getStringExtra("detailBeanStr");
  }
}
