/*
 * Starts a WeChat payment through the Open SDK from order data issued by the server. weixin checks
 * that the Activity is alive and WeChat is installed, registers the app ID, copies the WXpayData
 * fields into a PayReq and sends it. The payment result arrives asynchronously and is not handled
 * here.
 */
package com.renvavan.patient.utils;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galvirio.base.utils.ALog;
import com.renvavan.patient.entity.WXpayData;

/**
 * 支付工具类
 */
public class PayUtils {

    // 微信开放平台应用 ID
    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";

    /**
     * 调用微信支付
     */
    public static void weixin(Activity context, WXpayData data) {
        // Returns quietly for a null, finishing or destroyed Activity, so neither the Toast nor
        // the SDK is given a dead window.
        if (null == context || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APPID);
        // Without the WeChat app installed, it shows a short Toast and sends nothing.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(WEIXIN_APPID);
        PayReq request = new PayReq();
        request.appId = WEIXIN_APPID;
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayId();
        // "Sign=WXPay" is the fixed package value for app payments. All other fields come
        // unchanged from the server data, because the server-computed sign must match them.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimeStamp();
        request.sign = data.getSign();
        ALog.e("chen", "准备微信支付");
        ALog.e("oakkk", "oak\nappid : " + request.appId + "\npartnerId : " + request.partnerId
                + "\nprepayId : " + request.prepayId + "\npackageValue : " + request.packageValue
                + "\nnonceStr : " + request.nonceStr + "\ntimeStamp : " + request.timeStamp
                + "\nsign : " + request.sign);
        // Hands the request to the WeChat app and returns without waiting for the outcome.
        api.sendReq(request);
    }
}
