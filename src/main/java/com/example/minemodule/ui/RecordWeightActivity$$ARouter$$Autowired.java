/*
 * Copies intent extras onto the public fields of the RecordWeightActivity passed to inject.
 */
package com.example.minemodule.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecordWeightActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordWeightActivity substitute = (RecordWeightActivity)target;
    // Each read passes the field's current value as the default, so a missing extra keeps it; with
    // no height extra, height stays 160.
    substitute.pageType = substitute.getIntent().getIntExtra("pageType", substitute.pageType);
    substitute.inquiringPatientId = substitute.getIntent().getIntExtra("inquiringPatientId", substitute.inquiringPatientId);
    substitute.height = substitute.getIntent().getIntExtra("height", substitute.height);
    substitute.weight = substitute.getIntent().getFloatExtra("weight", substitute.weight);
    substitute.blood = substitute.getIntent().getFloatExtra("blood", substitute.blood);
    // times is read from the extras Bundle, which can be null, so when the intent has no extras at
    // all the field keeps its current value.
    substitute.times = substitute.getIntent().getExtras() == null ? substitute.times : substitute.getIntent().getExtras().getString("times", substitute.times);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.bloodFatRecordSource = substitute.getIntent().getIntExtra("bloodFatRecordSource", substitute.bloodFatRecordSource);
  }
}
