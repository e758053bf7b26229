// Stand-in for Tencent IM's V2TIMOfflinePushInfo (imsdk-plus, not served): there is no offline push here.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
