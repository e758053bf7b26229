/*
 * Implements WxShareService for ARouter lookup under /config/WxShareService, letting the live
 * module share text, images, video and web pages to WeChat. Every method is a one-line static call
 * into WXShareUtils with the same arguments in the same order, and the class keeps no state.
 */
package com.renvavan.patient.moduleimpl.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.telteria.mcbase.provider.WxShareService;
import com.renvavan.patient.utils.WXShareUtils;

@Route(path = "/config/WxShareService")
public class WxShareServiceImpl implements WxShareService {
    @Override
    public void init(Context context) {

    }

    /*************************************微信分享功能START*****************************************/
    //微信分享文字
    @Override
    public void wxShareTxt(String text, String desc) {
        WXShareUtils.wxShareTxt(text, desc);
    }

    //微信分享网络图片
    @Override
    public void wxShareUrlImage(String image, String desc) {
        WXShareUtils.wxShareUrlImage(image, desc);
    }

    //微信分享本地图片
    @Override
    public void wxShareLocalImage(String imagepath, String desc) {
        WXShareUtils.wxShareLocalImage(imagepath, desc);
    }

    //微信分享Base64图片
    @Override
    public void wxShareBase64Image(String base64Code, String desc) {
        WXShareUtils.wxShareBase64Image(base64Code, desc);

    }

    /**
     * Video and web-page shares each take four strings passed by position, so their order has to
     * match WXShareUtils exactly.
     */
    @Override
    public void wxShareVideo(String videoUrl,
                             String videoTitle,
                             String videoDesc,
                             String thumbImage) {
        WXShareUtils.wxShareVideo(videoUrl, videoTitle, videoDesc, thumbImage);

    }

    @Override
    public void wxShareH5(String url,
                          String title,
                          String desc,
                          String thumbImage) {
        WXShareUtils.wxShareH5(url, title, desc, thumbImage);
    }
}
