/*
 * Push service for the HMS push library. When the library issues a new token, either overload runs
 * the base call and then logs the token under the tag HMSToken.
 */
package com.renvavan.patient.service;

import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.galvirio.base.utils.ALog;

public class HMSService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ALog.e("HMSToken", token);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        ALog.e("HMSToken", token);
    }
}
