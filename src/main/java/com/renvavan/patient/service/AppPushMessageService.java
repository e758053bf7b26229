/*
 * Receives push data messages from the heytap push library and passes each one, unchanged, to the
 * base callback service.
 */
package com.renvavan.patient.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context,dataMessage);
    }
}
