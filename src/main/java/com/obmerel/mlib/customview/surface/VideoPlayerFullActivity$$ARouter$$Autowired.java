/*
 * Copies the launch Intent's extras into a VideoPlayerFullActivity when ARouter calls inject: the
 * int "currentPosition" and the string "url", each keeping the field's current value when the
 * extra is missing.
 */
package com.obmerel.mlib.customview.surface;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Describe: 自动注入类
 */
public class VideoPlayerFullActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoPlayerFullActivity substitute = (VideoPlayerFullActivity)target;
        substitute.currentPosition = substitute.getIntent().getIntExtra("currentPosition", substitute.currentPosition);
        // getExtras() is checked first, so an Intent with no extras bundle leaves url unchanged.
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);

    }
}
