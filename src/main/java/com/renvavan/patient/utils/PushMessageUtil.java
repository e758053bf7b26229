/*
 * Turns a push payload string into in-app navigation. dealMessage requires a stored token and
 * mobile number, rewrites the scheme into a parsable URI, and switches on the last path segment,
 * or on the host when there is no path. Depending on the route it starts a native activity, opens
 * an ARouter web view, or pushes a React Native page with a Bundle of query parameters. A shareId
 * parameter is saved in RNRouterModule's temporary storage before dispatch. It returns false for
 * empty input, no login, an unknown route, incomplete drug-detail parameters or any thrown error,
 * and true otherwise.
 */
package com.renvavan.patient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.example.homemodule.utils.HomeUtils;
import com.example.messagemodule.utils.MessageUtils;
import com.example.minemodule.Utils.MineUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.telteria.live.common.utils.MediaCountyManager;
import com.renvavan.patient.R;
import com.renvavan.patient.rnmodule.RNRouterModule;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patientdrug.utils.DrugListUtils;

import java.util.ArrayList;
import java.util.Arrays;

import ralrevo.webviewpdf.PDFActivity;

/**
 * 推送消息跳转处理
 */
public class PushMessageUtil {
    private static PushMessageUtil util;
    public static boolean homeType = true;
    public static boolean imType = true;

    private PushMessageUtil() {
    }

    /**
     * Creates the single instance lazily. The second check inside the lock stops racing threads
     * from each creating one.
     */
    public static PushMessageUtil getInstance() {
        if (util == null) {
            synchronized (PushMessageUtil.class) {
                if (util == null) {
                    util = new PushMessageUtil();
                }
            }
        }
        return util;
    }

    /**
     * 解析推送消息并跳转到对应页面，已处理时返回 true
     */
    public boolean dealMessage(Context context, String msg) {
        // Empty input, or a missing token or mobile number, returns false so the caller can treat
        // the message as unhandled.
        if (TextUtils.isEmpty(msg)) return false;
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        String passportId = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
        String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(mobile))
            return false;

        ALog.e("oakkk", "msg1: " + msg);
        String message = msg;
        if (msg.contains("com.doctor.scheme://") || msg.contains("com.patient.scheme://")) {
            message = msg.replaceFirst("//", "");
        }
        message = message.replaceFirst(":", "://");

        ALog.e("oakkk", "msg: " + message);

        try {
            // '#' is encoded as %23 so that Uri.parse does not cut the rest off as a fragment.
            // This encoded str is also what the live-page and general cases use.
            String str = message.replace("#", "%23");
            Uri uri = Uri.parse(str);
            String last = uri.getLastPathSegment();
            String host = uri.getHost();
            String id = uri.getQueryParameter("id");
            String shareId = uri.getQueryParameter("shareId");
            String load = uri.getQueryParameter("load");
            // Stored as the JSON text {"shareId":"…"} under "shareIdKey", with the raw value
            // inserted between the quotes.
            if (!TextUtils.isEmpty(shareId)) {
                RNRouterModule.getTemporaryDataStorage().put("shareIdKey", "{\"shareId\":\"" + shareId + "\"}");
            }
            ALog.e("oakkk：", "uri: " + uri + " " + last + " " + id + " " + host);
            if (TextUtils.isEmpty(last)) {
                last = host;
            }
            switch (last) {
                // The home and shopping-cart cases start MainActivity with a "toJumpMain" extra of
                // 0 and 2. NEW_TASK is needed because the context may not be an Activity.
                case "jumpToHomePage": {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("toJumpMain", 0);
                    context.startActivity(intent);
                    return true;
                }
                case "jumpToSalesActivity": {
                    ALog.e("oakkkkk", "jumpToSalesActivity: ");
                    if (!TextUtils.isEmpty(load)) {
                        if (load.startsWith("http") || load.startsWith("https")) {
                            String url = load.replace("${passportId}", passportId + "");
                            url = url.replace("${token}", token + "");
                            // 记录替换前的地址，避免令牌进入日志
                            ALog.e("oakkkkk", "url: " + load);
                            ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                    .withBoolean("ishtml", false).withString("url", url).withBoolean("isShowLoading", true)
                                    .navigation();
                        }
                        return true;
                    }
                    return true;
                }
                case "jumpToCouponsPage":
                    AppReactUtils.INSTANCE.push(context, "RNMyUsers", "MyCoupon");
                    return true;
                // Passes the whole encoded string, not just the parameters, to the live-page
                // manager.
                case "jumpToLivePage":
                    MediaCountyManager.getInstance().pageClick(str);
                    return true;
                case "cms":
                    // The load parameter becomes the promotionId of the React Native promotion
                    // page, reached through the HomeBackApi service that ARouter looks up.
                    if (!TextUtils.isEmpty(load)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("promotionId", load);
                        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
                        api.Android2RnPush(context, "RNCartUsers", "Promotion", bundle);
                    }
                    return true;
                case "url":
                    // Same URL handling as jumpToSalesActivity, without the log line.
                    if (!TextUtils.isEmpty(load)) {
                        if (load.startsWith("http") || load.startsWith("https")) {
                            String url = load.replace("${passportId}", passportId + "");
                            url = url.replace("${token}", token + "");
                            ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                    .withBoolean("ishtml", false).withString("url", url).withBoolean("isShowLoading", true)
                                    .navigation();
                        }
                        return true;
                    }
                    return true;
                case "jumpToDrug": {
                    String doctorId = uri.getQueryParameter("doctorId");
                    // Without a doctorId nothing opens, but the message is still reported as
                    // handled.
                    if (!TextUtils.isEmpty(doctorId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("doctorId", doctorId);
                        HomeUtils.push(context, "RNCartUsers", "Drug", bundle);
                    }
                    return true;
                }
                case "jumpToInquiry": {
                    String confirmId = uri.getQueryParameter("confirmId");
                    String dispatch = uri.getQueryParameter("dispatch");
                    Bundle bundle = new Bundle();
                    // A dispatch of "3" opens Inquiry1 with the confirmId. Any other value,
                    // including a missing one, opens PayChart with the confirmId under "id" and
                    // the dispatch as given.
                    if ("3".equals(dispatch)) {
                        bundle.putString("confirmId", confirmId);
                        HomeUtils.push(context, "RNMyUsers", "Inquiry1", bundle);
                    } else {
                        bundle.putString("id", confirmId);
                        bundle.putString("dispatch", dispatch);
                        HomeUtils.push(context, "RNMyUsers", "PayChart", bundle);
                    }
                    return true;
                }
                case "jumpToDoctorStudio": {
                    String doctorId = uri.getQueryParameter("doctorId");
                    if (!TextUtils.isEmpty(doctorId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("doctorId", doctorId);
                        bundle.putInt("selectIndex", 1);
                        MessageUtils.push(context, "RNImUsers", "DoctorStudio", bundle);
                    }
                    return true;
                }
                case "jumpToMyConsultation":
                    HomeUtils.push(context, "RNMyUsers", "MyConsultation");
                    return true;
                case "Xinxin":
                    HomeUtils.push(context, "RNHomeUsers", "Xinxin");
                    return true;
                case "jumpToMyOrder":
                    // Always opens the order list with flag "unpaid". This Bundle is scoped to the
                    // whole switch because the case has no braces.
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "unpaid");
                    MineUtils.push(context, "RNMyUsers", "MyOrder", bundle);
                    return true;
                case "jumpToShoppingCart": {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("toJumpMain", 2);
                    context.startActivity(intent);
                    return true;
                }
                case "jumpToDrugDetail": {
                    String commodityType = uri.getQueryParameter("commodityType");
                    // Both commodityType and id are required; otherwise the method returns false
                    // and nothing opens.
                    if (TextUtils.isEmpty(commodityType) || TextUtils.isEmpty(id)) {
                        return false;
                    }
                    String doctorId = uri.getQueryParameter("doctorId");
                    Bundle bundles = new Bundle();
                    // The commodity type decides the key for the id: "drug" uses "id", "PT" uses
                    // "commodityId", and anything else uses "packetId". For example,
                    // commodityType=PT&id=7 gives commodityId "7" and commodityType "PT".
                    if ("drug".equals(commodityType)) {
                        bundles.putString("id", id + "");
                    } else if ("PT".equals(commodityType)) {
                        bundles.putString("commodityId", id + "");
                    } else {
                        bundles.putString("packetId", id + "");
                    }
                    if (!TextUtils.isEmpty(doctorId)) {
                        bundles.putString("doctorId", doctorId + "");
                    }
                    bundles.putString("commodityType", commodityType + "");
                    DrugListUtils.push(context, "RNCartUsers", "DrugDetail", bundles);
                    return true;
                }
                case "jumpToRetailers": {
                    Bundle bundles = new Bundle();
                    String frontCategoryIds = uri.getQueryParameter("frontCategoryIds");
                    // A comma list such as "3,5" becomes the string list ["3","5"]. doctorId and
                    // whCity are added only when present.
                    if (!TextUtils.isEmpty(frontCategoryIds)) {
                        String[] s = frontCategoryIds.split(",");
                        bundles.putStringArrayList("frontCategoryIds", new ArrayList<>(Arrays.asList(s)));
                    }
                    String doctorId = uri.getQueryParameter("doctorId");
                    if (!TextUtils.isEmpty(doctorId)) {
                        bundles.putString("doctorId", doctorId);
                    }
                    String whCity = uri.getQueryParameter("whCity");
                    if (!TextUtils.isEmpty(whCity)) {
                        bundles.putString("whCity", whCity);
                    }
                    DrugListUtils.push(context, "RNCartUsers", "Retailers", bundles);
                    return true;
                }
                case "general": {
                    String module = "";
                    String page = "";
                    String url = "";
                    Bundle data = new Bundle();
                    // The query is split by hand rather than through Uri, so values stay as they
                    // appear in str, with no URI decoding. The prefix is stripped only for the two
                    // known schemes.
                    str = str.replace("com.doctor.scheme://general?", "").replace("com.patient.scheme://general?", "");
                    String[] split = str.split("&");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            String item = split[i];
                            // Items without '=' are skipped. Each item splits at its first '=', so
                            // "a=b=c" gives the name "a" and the value "b=c". A repeated name
                            // keeps its last value. For example,
                            // "module=my&page=MyOrder&flag=unpaid" gives module "my", page
                            // "MyOrder" and data {flag: "unpaid"}.
                            if (item.indexOf("=") < 0) {
                                continue;
                            }
                            String name = item.substring(0, item.indexOf("="));
                            String val = item.substring(item.indexOf("=") + 1);
                            if (name.equals("module")) {
                                module = val;
                            } else if (name.equals("page")) {
                                page = val;
                            } else if (name.equals("url")) {
                                url = val;
                            } else {
                                data.putString(name, val);
                            }
                        }
                    }
                    ALog.e("oakkk", "plugin id: " + module + " " + page + " " + url);
                    String rn = module;
                    int type = -1;
                    // Maps the module to a type and then to a React Native bundle name; for
                    // example, "cart" becomes 1 and then "RNCartUsers". An unknown module leaves
                    // type at -1, so the raw module string is used as the bundle name.
                    switch (module) {
                        case "home": {
                            type = 0;
                            break;
                        }
                        case "cart": {
                            type = 1;
                            break;
                        }
                        case "im": {
                            type = 2;
                            break;
                        }
                        case "login": {
                            type = 3;
                            break;
                        }
                        case "my": {
                            type = 4;
                            break;
                        }
                        case "native": {
                            type = 5;
                            break;
                        }
                    }
                    switch (type) {
                        case 0:
                            rn = "RNHomeUsers";
                            break;
                        case 1:
                            rn = "RNCartUsers";
                            break;
                        case 2:
                            rn = "RNImUsers";
                            break;
                        case 3:
                            rn = "RNLoginUsers";
                            break;
                        case 4:
                            rn = "RNMyUsers";
                            break;
                        // For "native", only page "browsepdf" with a non-empty url opens
                        // PDFActivity, titled with the app name. Every native case returns true
                        // and skips the React Native push below.
                        case 5:
                            if (page.equals("browsepdf")) {
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, PDFActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", context.getResources().getString(R.string.app_name));
                                    intent.putExtra("isOpenFile", true);
                                    context.startActivity(intent);
                                    return true;
                                }
                            }
                            return true;
                    }
                    // Reached by every module other than "native". It pushes the page with all
                    // parameters other than module, page and url.
                    AppReactUtils.INSTANCE.push(context, rn, page, data);
                    return true;
                }
                default:
                    return false;
            }
        } catch (Throwable throwable) {
            // Any Throwable raised while parsing or navigating is printed, and the method then
            // returns false.
            throwable.printStackTrace();
        }
        return false;
    }
}
