/*
 * Push receiver for the vivo push library. After the base call, it logs each new registration id
 * under the tag VIVO with "regId: " in front.
 */
package com.renvavan.patient.service;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.galvirio.base.utils.ALog;

public class VIVOService extends OpenClientPushMessageReceiver {
    //接收registId
    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        String registID = "regId: " + regId;
        ALog.e("VIVO", registID);
    }


}
