// Stand-in for the OPPO HeyTap push SDK (com.heytap.msp.push, not served): the data-message service for older
// push clients; same contract as DataMessageCallbackService.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
