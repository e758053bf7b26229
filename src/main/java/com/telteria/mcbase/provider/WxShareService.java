/*
 * Declares sharing calls for text, images given by URL, local path or Base64 string, video, and
 * web pages, each taking a description or title.
 */
package com.telteria.mcbase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * WeChat sharing, provided by the app at "/config/WxShareService".
 */
public interface WxShareService extends IProvider {
    /**
     * ARouter calls init once, when it first creates the provider.
     */
    @Override
    void init(Context context);

    void wxShareTxt(String text, String desc);

    void wxShareUrlImage(String imageUrl, String desc);

    void wxShareLocalImage(String imagePath, String desc);

    void wxShareBase64Image(String base64Code, String desc);

    void wxShareVideo(String videoUrl, String videoTitle, String videoDesc, String thumbImage);

    void wxShareH5(String url, String title, String desc, String thumbImage);
}
