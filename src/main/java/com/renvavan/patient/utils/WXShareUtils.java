/*
 * Wraps text, image, video, web page or mini-program content in a WXMediaMessage and passes it to
 * one private send step that builds the request and hands it to WeChat. Local and base64 images
 * are decoded on the caller's thread, while downloads run on a new thread. The three image entry
 * points all end in shareImage, which attaches a scaled JPEG thumbnail.
 */
package com.renvavan.patient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.BitmapUtils;
import com.renvavan.patient.MainApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享: each share goes to a WeChat chat (session) through MainApplication.iwxapi. openId is the
 * user's WeChat openId the share is sent as. Images given by URL are fetched on a worker thread first.
 */
public class WXShareUtils {
    /**
     * Edge in pixels of the square thumbnail attached to image shares.
     */
    private static final int THUMB_SIZE = 150;

    public static void wxShareTxt(String openId, String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        // Text messages carry the same string as the description as well as in the text object.
        msg.description = text;
        send(openId, "text", msg);
    }

    public static void wxShareUrlImage(String openId, String imageUrl) {
        // The share happens, or the failure is logged, on the new thread, not the caller's.
        new Thread(() -> shareImage(openId, BitmapUtils.GetImageInputStream(imageUrl))).start();
    }

    public static void wxShareLocalImage(String openId, String imagePath) {
        shareImage(openId, BitmapFactory.decodeFile(imagePath));
    }

    public static void wxShareBase64Image(String openId, String base64Code) {
        // Everything up to the first comma is dropped, so "data:image/png;base64,AAAA" decodes
        // "AAAA"; with no comma indexOf gives -1 and the whole string is kept. Null is treated as
        // empty.
        String data = base64Code == null ? "" : base64Code.substring(base64Code.indexOf(',') + 1);
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        shareImage(openId, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public static void wxShareVideo(String openId, String videoUrl, String videoTitle, String videoDescription) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = videoTitle;
        msg.description = videoDescription;
        send(openId, "video", msg);
    }

    public static void wxShareH5(String openId, String webUrl, String title, String desc) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(webUrl));
        msg.title = title;
        msg.description = desc;
        send(openId, "webpage", msg);
    }

    /** A mini-program card; webpageUrl opens on WeChat versions without mini programs. */
    public static void wxShareUniApp(String webpageUrl, String userName, String path, String title, String description, String thumbUrl) {
        new Thread(() -> {
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = webpageUrl;
            mini.userName = userName;
            mini.path = path;
            // Points the card at the released mini program.
            mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            WXMediaMessage msg = new WXMediaMessage(mini);
            msg.title = title;
            msg.description = description;
            // A missing or unloadable thumbnail just leaves thumbData unset; the card is still
            // sent.
            Bitmap thumb = thumbUrl == null || thumbUrl.isEmpty() ? null : BitmapUtils.GetImageInputStream(thumbUrl);
            if (thumb != null) msg.thumbData = toJpeg(thumb, 500, 400);
            // No openId is set for mini-program shares.
            send(null, "miniProgram", msg);
        }).start();
    }

    private static void shareImage(String openId, Bitmap bitmap) {
        // Covers unreadable files, failed downloads and undecodable base64 alike: nothing is sent.
        if (bitmap == null) {
            ALog.e("WXShareUtils", "share image: the image could not be read");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = toJpeg(bitmap, THUMB_SIZE, THUMB_SIZE);
        send(openId, "img", msg);
    }

    private static byte[] toJpeg(Bitmap bitmap, int width, int height) {
        // Scales to exactly width by height, ignoring the source's aspect ratio, then compresses
        // at JPEG quality 80.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private static void send(String openId, String kind, WXMediaMessage msg) {
        // Without the API object nothing is sent and only a log line records it.
        if (MainApplication.iwxapi == null) {
            ALog.e("WXShareUtils", "WeChat API is not set up");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind plus the millisecond clock gives each request a distinct transaction tag, e.g.
        // "img" followed by the current time.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = openId;
        // The boolean only says whether the request was handed to WeChat; the user's outcome comes
        // back later through WXEntryActivity.
        boolean sent = MainApplication.iwxapi.sendReq(req);
        ALog.i("WXShareUtils", "share " + kind + " sent: " + sent);
    }
}
