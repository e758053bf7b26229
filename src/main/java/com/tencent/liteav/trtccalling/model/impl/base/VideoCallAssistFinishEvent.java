/*
 * Marker event with no fields; VideoCallAssistActivity closes itself on receiving one.
 */
package com.tencent.liteav.trtccalling.model.impl.base;

public class VideoCallAssistFinishEvent {
}
