// Stand-in for Tencent IM's com.tencent.imsdk.message.CustomElement (imsdk-plus, not served): a custom payload.
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private final byte[] data;

    public CustomElement(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
