package com.telteria.live.watch.bean;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Reply of live/binding: result tells whether the patient is now bound to the doctor.
 */
public class BindingResultResp extends BaseBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
