package com.telteria.mcbase.bean;

/**
 * Reply of media-county/api/wechat/qrcode.
 */
public class LiveWxQRCodeBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** The QR image as a data URI: "data:image/png;base64," followed by the Base64 payload. */
        private String image;

        public String getImage() {
            return image;
        }
    }
}
