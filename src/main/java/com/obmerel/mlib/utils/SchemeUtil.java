/*
 * Routes a com.patient.scheme link by its host: cms opens a promotion screen through the home
 * module service, and url opens a web view screen after the stored passport id and token are
 * filled into the address. A link with another scheme or host, or with an empty or unsuitable load
 * parameter, does nothing.
 */
package com.obmerel.mlib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.galvirio.base.utils.SharedPreferencesUtils;

public class SchemeUtil {
    public static final String SCHEME = "com.patient.scheme";
    public static final String HOST_URL = "url";
    public static final String HOST_CMS = "cms";



    public static void navigation(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (SCHEME.equals(uri.getScheme())) {
            String host = uri.getHost();
            // load holds the target, a promotion id for cms or a web address for url;
            // getQueryParameter returns it decoded, or null when it is absent.
            String load = uri.getQueryParameter("load");

            // getHost is null for a link with no authority part, and switching on a null String
            // throws, so null becomes an empty string that matches no case.
            switch (host == null ? "" : host) {
                case HOST_CMS://去cms
                    if (!TextUtils.isEmpty(load)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("promotionId", load);
                        // The service is looked up by route path and cast to HomeBackApi, and the
                        // promotion id is passed in the bundle under promotionId.
                        Object service = ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
                        ((HomeBackApi) service).Android2RnPush(context, "RNCartUsers", "Promotion", bundle);
                    }
                    break;
                case HOST_URL://去webview
                    // startsWith("http") already accepts https addresses, so the second test never
                    // changes the outcome.
                    if (!TextUtils.isEmpty(load) && (load.startsWith("http") || load.startsWith("https"))) {
                        String passportId = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
                        String token = SharedPreferencesUtils.getInstance().getString("token", "");
                        // Placeholders are replaced literally, and a missing preference becomes an
                        // empty string; for example, ?u=${passportId} with a stored id of 42
                        // becomes ?u=42.
                        load = load.replace("${passportId}", "" + passportId);
                        load = load.replace("${token}", "" + token);
                        ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                .withBoolean("ishtml", false)
                                .withString("url", load)
                                .withBoolean("isShowLoading", true)
                                .navigation();
                    }
                    break;
            }
        }
    }
}
