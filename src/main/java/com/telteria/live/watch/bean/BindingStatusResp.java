package com.telteria.live.watch.bean;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Reply of live/isBinding: result tells the query worked, data whether the patient is bound to the doctor.
 */
public class BindingStatusResp extends BaseBean {
    private boolean result;
    private boolean data;

    public boolean isResult() {
        return result;
    }

    public boolean isData() {
        return data;
    }
}
