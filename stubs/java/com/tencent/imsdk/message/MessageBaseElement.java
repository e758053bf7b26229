// Stand-in for Tencent IM's com.tencent.imsdk.message.MessageBaseElement (imsdk-plus, not served): one part of a message.
package com.tencent.imsdk.message;

public abstract class MessageBaseElement {
}
