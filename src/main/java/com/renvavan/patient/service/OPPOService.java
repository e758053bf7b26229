/*
 * Handles push data messages through the heytap compatible callback service. After the base
 * handling, it logs the whole message at error level under this class's simple name.
 */
package com.renvavan.patient.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.galvirio.base.utils.ALog;

public class OPPOService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        dataMessage.getContent();
        ALog.e(OPPOService.class.getSimpleName(), "Receive SptDataMessage:" + dataMessage.toString());
    }
}
