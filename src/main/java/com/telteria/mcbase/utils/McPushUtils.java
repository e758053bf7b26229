/*
 * Turns push deep links aimed at the live module into ARouter navigations. isLiveModulePage
 * accepts a URL only if, once trimmed, it starts with one of three scheme prefixes. click then
 * rewrites the form without slashes, reads the page type from query parameters and opens the
 * matching screen. click returns true once the link is accepted and parsed. It returns false for
 * other links or when parsing throws, so callers can handle the link another way.
 */
package com.telteria.mcbase.utils;

import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

/**
 * mc模块推送相关工具
 */
public class McPushUtils {

    /**
     * SCHEME_2 is the opaque form without //, which click rewrites before parsing.
     */
    private static final String SCHEME_1 = "com.patient.scheme://patient/jumpToLive";
    private static final String SCHEME_2 = "com.patient.scheme:jumpToLivePage";
    private static final String SCHEME_3 = "com.patient.scheme://jumpToLivePage";

    private McPushUtils() {
    }

    /**
     * 是否指向直播模块的页面
     */
    public static boolean isLiveModulePage(String url) {
        if (StringUtils.isTrimEmpty(url)) {
            return false;
        }
        url = url.trim();
        return url.startsWith(SCHEME_1)
                || url.startsWith(SCHEME_2)
                || url.startsWith(SCHEME_3);
    }

    /**
     * 如果是推送的直播页跳转，则根据业务逻辑进行跳转
     */
    public static boolean click(String url) {
        if (isLiveModulePage(url)) {
            try {
                if (url.startsWith(SCHEME_2)) {
                    url = url.replaceFirst(":", "://");
                }
                Uri uri = Uri.parse(url);
                String pageType = uri.getQueryParameter("type");
                String page = uri.getQueryParameter("page");
                // A non-blank page parameter overrides type.
                if (!StringUtils.isTrimEmpty(page)) {
                    pageType = page;
                }

                // If neither parameter is present, pageType is null and the switch throws
                // NullPointerException, which is caught below and gives false. A type that matches
                // no case still returns true.
                switch (pageType) {
                    //精彩预告
                    case "livePreviewList":
                        ARouter.getInstance().build("/live/LiveNoticeListActivity").navigation();
                        break;
                    //全部咨询
                    case "liveList":
                        ARouter.getInstance().build("/live/HealthLiveActivity").navigation();
                        break;
                    //直播
                    case "liveWatch":
                        // liveId is required: if it is missing or not numeric, parseInt throws
                        // NumberFormatException, which is caught so click returns false.
                        int liveId = Integer.parseInt(uri.getQueryParameter("liveId"));
                        String clientStr = uri.getQueryParameter("liveClient");
                        //默认是手机
                        int client = 1;
                        if (!StringUtils.isTrimEmpty(clientStr)) {
                            client = Integer.parseInt(clientStr);
                        }
                        ARouter.getInstance().build("/live/LiveAssistActivity")
                                .withInt("roomId", liveId)
                                .withInt("liveClient", client)
                                .navigation();
                        break;
                    //h5页面
                    case "webview":
                        // url and title go to the web page as given and may be null.
                        String urlH5 = uri.getQueryParameter("url");
                        String title = uri.getQueryParameter("title");
                        ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                .withString("title", title)
                                .withString("url", urlH5)
                                .navigation();
                        break;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
