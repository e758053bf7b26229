/*
 * Exposes methods that JavaScript in a WebView can call through the @JavascriptInterface bridge to
 * open React Native pages, native activities, or to go home or close a page. The JS side passes
 * module and page names plus JSON text. Each method parses that JSON into a Bundle or ARouter
 * extras and hands it to AppReactUtils, MineUtils, MineBackApi or ARouter. The Context given at
 * construction is used by the toasts and the React Native pushes. The action-name constants drive
 * the dispatch in toNativeGeneralAction. The calls are independent of each other and need no
 * order.
 */
package com.renvavan.patient.ui.activities.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obmerel.mlib.interfaceapi.MineBackApi;
import com.example.minemodule.Utils.MineUtils;
import com.google.gson.Gson;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ActivityManagerUtils;
import com.renvavan.patient.ui.activities.webview.bean.WebJavaScriptBean_A;
import com.renvavan.patient.ui.activities.webview.bean.WebJavaScriptBean_B;
import com.renvavan.patient.utils.AppReactUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 协议webviews与后台交互
 * JS接口类，原生从这里接收JS传来的数据、JS从这里接收原生的数据
 */
public class WebJavascriptInterface {
    /**
     * Held for the object's lifetime and passed to every toast and React Native push; the ARouter
     * navigations here do not use it.
     */
    private Context context;
    /**
     * These four constants serve as case labels in toNativeGeneralAction, so they must stay final
     * with literal initializers or the switch stops compiling.
     */
    private final String healthBaseDataAction = "openHealthBaseData";        //健康基础数据页面动作
    private final String recordBloodAction = "openRecordBlood";              // 记录血脂動作
    private final String customerAction = "openCustomer";                    //在线客服页面动作
    private final String doctorListAction = "openDoctorList";                 //我的医生列表
    private File outputImage;
    private String imagePath;

    public WebJavascriptInterface(Context context) {
        this.context = context;
    }


    @JavascriptInterface
    public void imageLongClick(String action) {
        Toast.makeText(context, "图片长按", Toast.LENGTH_SHORT).show();

    }

    /**
     * JS can call imageLongClick with zero, one or three arguments; the zero- and one-argument
     * forms only show a short toast, while the three-argument form navigates.
     */
    @JavascriptInterface
    public void imageLongClick() {
        Toast.makeText(context, "图片长按", Toast.LENGTH_SHORT).show();

    }

    @JavascriptInterface
    public void imageClick(String url) {
        Toast.makeText(context, "图片点击", Toast.LENGTH_SHORT).show();
    }

    /**
     * JS调用原生跳转RN某个页面，不需要传参
     *
     * @param RNModuleName RN模块名，比如 RNMyUsers
     * @param RNPageName   RN子页面
     */
    @JavascriptInterface
    public void openRnPage(String RNModuleName, String RNPageName) {
        ALog.i(WebJavascriptInterface.class.getSimpleName(), " openRnPage has‘t params : ");
        // Pushes with no Bundle; the three-argument overload also falls back to this one when its
        // params text is null or empty.
        AppReactUtils.INSTANCE.push(context, RNModuleName, RNPageName);
    }

    /**
     * JS调用原生跳转RN某个页面，附带参数
     *
     * @param RNModuleName RN模块名，比如 RNMyUsers
     * @param RNPageName   RN子页面
     * @param params       要传递的参数，JSON格式，为空时不传参
     */
    @JavascriptInterface
    public void openRnPage(String RNModuleName, String RNPageName, String params) {
        ALog.i(params);
        // Null or empty params means no arguments, so the call is delegated to the two-argument
        // form.
        if (TextUtils.isEmpty(params)) {
            openRnPage(RNModuleName, RNPageName);
            return;
        }
        ALog.i(WebJavascriptInterface.class.getSimpleName(), "openRnPage has params : ");
        Bundle bundle = new Bundle();
        // fastjson parses the text into a map, and every value is stored in the Bundle in its
        // string form. For example, {"id":5,"name":"a"} gives bundle strings "5" and "a", while
        // JSON null values stay null.
        Map<?, ?> map = (Map<?, ?>) JSON.parse(params);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            bundle.putString((String) entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }

        //DrugDetail和Search页面在RNCartUsers模块中打开
        if (RNPageName.equals("DrugDetail") || RNPageName.equals("Search")) {
            AppReactUtils.INSTANCE.push(context, "RNCartUsers", RNPageName, bundle);
        } else {
            AppReactUtils.INSTANCE.push(context, RNModuleName, RNPageName, bundle);
        }
    }

    /**
     * JS调用原生开启问诊页面
     */
    @JavascriptInterface
    public void openInquiryPage() {
        ALog.i(WebJavascriptInterface.class.getSimpleName());
        // Fixed module and page, pushed with no Bundle.
        AppReactUtils.INSTANCE.push(context, "RNMyUsers", "seeDoctorDetails");
    }


    /**
     * JS调用原生，通过MineBackApi跳转RN某个页面，附带doctorId和packetId
     *
     * @param RNModuleName RN模块名
     * @param RNPageName   RN子页面
     * @param params       要传递的参数，JSON格式
     */
    @JavascriptInterface
    public void imageLongClick(String RNModuleName, String RNPageName, String params) {
        Bundle bundle = new Bundle();
        try {
            // doctorId is read as a long but stored as a string (1001 becomes "1001"), while
            // packetId stays a long; missing keys are simply left out of the Bundle.
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("doctorId")) {
                bundle.putString("doctorId", jsonObject.getLong("doctorId") + "");
            }
            if (jsonObject.has("packetId"))
                bundle.putLong("packetId", jsonObject.getLong("packetId"));
        } catch (JSONException e) {
            // A parse error only prints the stack trace; entries added before the failure remain
            // and the push below still runs.
            e.printStackTrace();
        }
        // Looks up the module service by its ARouter path, casts the result to MineBackApi and
        // lets it perform the push.
        MineBackApi module = (MineBackApi) ARouter.getInstance().
                build("/MineModuleImpl/MineModuleImpl").navigation();
        module.Android2RnPush(context, RNModuleName, RNPageName, bundle);
    }

    /**
     * 带TAG指定跳转原生页面时候使用，附带数据，根据TAG跳转不同页面
     *
     * @param tag    TAG常量
     * @param params 要传递的参数JSON格式
     */
    @JavascriptInterface
    public void toNativeGeneralAction(String tag, String params) {
        ALog.e(tag);
        ALog.e(params);
        // A fresh Gson is built on each call, and the switch below only uses it for the two
        // bean-based actions.
        final Gson mGson = new Gson();

        // Switching on a null tag throws NullPointerException; unknown tags reach default and are
        // only logged.
        switch (tag) {
            case healthBaseDataAction:    //健康基础数据页面，需要带数据过去
                WebJavaScriptBean_A webJavaScriptBean_a = mGson.fromJson(params, WebJavaScriptBean_A.class);
                Bundle pushBundle = new Bundle();
                // inquiringPatientId and level arrive as strings and are parsed here, so "12"
                // becomes 12; a non-numeric or null value throws NumberFormatException out of the
                // bridge call.
                pushBundle.putInt("inquiringPatientId", Integer.parseInt(webJavaScriptBean_a.getInquiringPatientId()));
                pushBundle.putBoolean("bloodPage", webJavaScriptBean_a.isBloodPage());
                pushBundle.putInt("level", Integer.parseInt(webJavaScriptBean_a.getLevel()));
                pushBundle.putString("booldValue", webJavaScriptBean_a.getBloodValue());
                // Appending "" turns a null description into the text "null".
                pushBundle.putString("booldDesctibe", webJavaScriptBean_a.getBooldDesctibe()+"");
                pushBundle.putString("updateTime", webJavaScriptBean_a.getUpdateTime());
                pushBundle.putString("bloodFatReferenceBasis", webJavaScriptBean_a.getBloodFatReferenceBasis());
                // Always an empty string; the advice items travel in healthAdviceList.
                pushBundle.putString("healthAdvice", "");
                //建议list
                ArrayList<String> strings = new ArrayList<>();
                // Copies into a fresh list, so a null list from JSON still yields an empty
                // healthAdviceList key.
                if (webJavaScriptBean_a.getBloodFatHealthAdviceList() != null) {
                    for (String item : webJavaScriptBean_a.getBloodFatHealthAdviceList()) {
                        strings.add(item);
                    }
                }
                pushBundle.putStringArrayList("healthAdviceList", strings);

                //参考区间list
                ArrayList<String> strings1 = new ArrayList<>();
                // Same copy rule for the reference ranges: null gives an empty list.
                if (webJavaScriptBean_a.getBloodFatReferenceRange() != null) {
                    for (String item : webJavaScriptBean_a.getBloodFatReferenceRange()) {
                        strings1.add(item);
                    }
                }
                pushBundle.putStringArrayList("bloodFatReferenceRange", strings1);

                MineUtils.push(context, "RNMyUsers", "HealthBaseData", pushBundle);
                break;
            case customerAction:      //在线客服
                /*
                    moorType : common为默认，医生doctor，药品drug，检测套餐packet，订单order，chargeOrder
                    moorId ：对应类型的id，没有时不传
                 */
                String moorType = "common";
                String moorID = "";
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObjectTag = null;
                    try {
                        jsonObjectTag = new JSONObject(params);
                        if (jsonObjectTag.has("moorType")) {
                            moorType = jsonObjectTag.getString("moorType");
                        }

                        // An empty moorType from JS falls back to common with no id.
                        if (TextUtils.isEmpty(moorType)) {
                            moorType = "common";
                            moorID = "";
                        } else {
                            // Each type reads its own id key, with order and chargeOrder both
                            // reading orderId. For {"moorType":"doctor","doctorId":"7"} the result
                            // is type doctor with id "7", while an unrecognised type keeps its
                            // name and an empty id.
                            switch (moorType) {
                                case "common":
                                    moorID = "";
                                    break;
                                case "doctor":
                                    moorID = jsonObjectTag.has("doctorId") ? jsonObjectTag.getString("doctorId") : "";
                                    break;
                                case "drug":
                                    moorID = jsonObjectTag.has("drugId") ? jsonObjectTag.getString("drugId") : "";
                                    break;
                                case "packet":
                                    moorID = jsonObjectTag.has("packetId") ? jsonObjectTag.getString("packetId") : "";
                                    break;
                                case "order":
                                    moorID = jsonObjectTag.has("orderId") ? jsonObjectTag.getString("orderId") : "";
                                    break;
                                case "chargeOrder":
                                    moorID = jsonObjectTag.has("orderId") ? jsonObjectTag.getString("orderId") : "";
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        // On a parse error moorType keeps whatever was read before the failure and
                        // moorID may stay empty.
                        ALog.e("WebJavascripterface", e.getMessage());
                        e.printStackTrace();
                    }
                }
                // The moorId extra is added only when an id was found; otherwise the activity gets
                // just the title, loading flag and type.
                if (!TextUtils.isEmpty(moorID)) {
                    ARouter.getInstance().build("/ContractWebviewActivity/ContractWebviewActivity").withString
                            ("title", "在线客服").withBoolean("isShowLoading", true).withString("moorType", moorType)
                            .withString("moorId", moorID).navigation();
                } else {
                    ARouter.getInstance().build("/ContractWebviewActivity/ContractWebviewActivity").withString
                            ("title", "在线客服").withBoolean("isShowLoading", true).withString("moorType", moorType)
                            .navigation();
                }
                break;
            case doctorListAction:    //我的医生列表
                ARouter.getInstance().build("/MyDoctorActivity/MyDoctorActivity").navigation();
                break;
            case recordBloodAction:   // 记录血脂
                // Gson leaves any int field missing from the JSON at 0. inquiringPatientId must
                // hold an integer, because Integer.valueOf parses it and the result is unboxed for
                // withInt.
                WebJavaScriptBean_B b = mGson.fromJson(params, WebJavaScriptBean_B.class);
                ARouter.getInstance().build("/RecordWeightActivity/RecordWeightActivity")
                        .withInt("inquiringPatientId", Integer.valueOf(b.getInquiringPatientId()))
                        .withInt("pageType", b.getType())
                        .withInt("bloodFatRecordSource", b.getBloodSource())
                        .navigation();
                break;
            default:
                ALog.e("tag不存在");
                break;
        }
    }

    /**
     * JS调用原生回首页
     */
    @JavascriptInterface
    public void toNativeBackHomeAction(String tag, String params, String cancelOrder) {
        ALog.e("toNativeBackAction");
        ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
    }

    /**
     * 点击返回时候，关闭当前页面
     */
    @JavascriptInterface
    public void toNativeBackAction(String tag, String params, String conversationId) {
        ALog.e("toNativeBackAction");
        // Finishes whichever activity ActivityManagerUtils.getLastestActivity returns.
        ActivityManagerUtils.getLastestActivity().finish();


    }

    @JavascriptInterface
    public void saveImage(String webViewBitmap) {
    }
}
