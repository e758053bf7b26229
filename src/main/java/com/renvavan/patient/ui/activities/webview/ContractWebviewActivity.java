/*
 * Shows a customer-service chat page in a WebView. initView configures the WebView and picks one
 * of six GET endpoints from moorType, passing moorId where needed. Each endpoint answers with a
 * CustomeEntity, and its data URL is loaded only when the status string is "200". The loading
 * indicator is dismissed by both HTTP callbacks and by the page-finished hook set in initEvent.
 * File-input requests from the page open the system image picker, and onActivityResult hands the
 * chosen URIs back to whichever WebView callback is pending, then clears it.
 */
package com.renvavan.patient.ui.activities.webview;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.renvavan.patient.R;
import com.renvavan.patient.entity.CustomeEntity;

import crossoverone.statuslib.StatusUtil;

@Route(path = "/ContractWebviewActivity/ContractWebviewActivity")
public class ContractWebviewActivity extends ModuleBaseActivity {
    private WebView downloadBoring;

    private TextView webviewtitle;
    private View webBack;
    /**
     * Package-private rather than private so the ARouter injector can assign these four fields
     * straight from the intent extras.
     */
    String title;
    boolean isShowLoading;
    String moorType;

    String moorId;

    /**
     * Request code that links the picker started in openImageChooserActivity to its result in
     * onActivityResult.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending callback for the single-Uri openFileChooser path. It is set when the page asks for a
     * file and nulled once a result is delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for the onShowFileChooser path, which takes an array of URIs. When both
     * callbacks are set, this one takes precedence in onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    public int bondLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (isShowLoading) {
            LoadingUtils.getLoadingUtils(this).showLoading();
        }
        // Fills title, isShowLoading, moorType and moorId from the intent. The title text and the
        // moorType branching below read these values, so this call must come before them.
        ARouter.getInstance().inject(this);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
        webBack = findViewById(R.id.web_back);
        webviewtitle = (TextView) findViewById(R.id.webviewtitle);
        downloadBoring = (WebView) findViewById(R.id.download_boring);

        downloadBoring.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        downloadBoring.getSettings().setJavaScriptEnabled(true);

        downloadBoring.getSettings().setUseWideViewPort(false);
        downloadBoring.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        downloadBoring.getSettings().setSavePassword(false);
        // Page scripts can call the methods of this object under the global name
        // "WebJavascriptInterface".
        downloadBoring.addJavascriptInterface(new WebJavascriptInterface(this), "WebJavascriptInterface");
        // Every link stays inside this WebView, and images are resized after each load; see
        // ArticleWebViewClient.
        downloadBoring.setWebViewClient(new ContractWebviewActivity.ArticleWebViewClient());

        // Fixes text at 100% so the page layout does not follow the system font-size setting.
        downloadBoring.getSettings().setTextZoom(100);
        downloadBoring.getSettings().setAllowFileAccess(true);
        downloadBoring.getSettings().setDomStorageEnabled(true);
        downloadBoring.getSettings().setBlockNetworkImage(false);
        downloadBoring.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
        downloadBoring.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        downloadBoring.getSettings().setSupportMultipleWindows(false); //设置是否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)，默认为false。

        // Lets page audio or video start without a user tap.
        downloadBoring.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Pinch zoom works, while the on-screen zoom buttons are hidden by the next line.
        downloadBoring.getSettings().setBuiltInZoomControls(true);
        downloadBoring.getSettings().setDisplayZoomControls(false);
        webviewtitle.setText(title);

        // The three openFileChooser overloads carry no @Override; older WebView versions find and
        // call them by name, while onShowFileChooser is the platform callback. Each overload
        // stores the callback it receives and opens the same image picker.
        downloadBoring.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true tells the WebView that this activity will call filePathCallback.
                // onActivityResultAboveL does that on every outcome, including cancellation.
                return true;
            }
        });

        // 按客服类型请求对应的客服地址，缺少 moorId 时回退到普通客服
        if (TextUtils.isEmpty(moorType)){
            customerCommon();
        }else {
            // For example, "doctor" with moorId "42" calls customerDoctor("42"). "doctor" with an
            // empty moorId, and any unlisted type such as "shop", both end in customerCommon.
            switch (moorType) {
                case "common":
                    customerCommon();
                    break;
                case "doctor":
                    if (!TextUtils.isEmpty(moorId)) {
                        customerDoctor(moorId);
                    } else {
                        customerCommon();
                    }
                    break;
                case "packet":
                    if (!TextUtils.isEmpty(moorId)) {
                        customerPacket(moorId);
                    } else {
                        customerCommon();
                    }
                    break;
                case "drug":
                    if (!TextUtils.isEmpty(moorId)) {
                        customerDrug(moorId);
                    } else {
                        customerCommon();
                    }
                    break;
                case "order":
                    if (!TextUtils.isEmpty(moorId)) {
                        customerOrder(moorId);
                    } else {
                        customerCommon();
                    }
                    break;
                case "chargeOrder":
                    if (!TextUtils.isEmpty(moorId)) {
                        customerChargeOrder(moorId);
                    } else {
                        customerCommon();
                    }
                    break;
                default:
                    customerCommon();
                    break;
            }
        }

    }

    /**
     * 普通客服
     */
    private void customerCommon() {
        // No parameters are sent. A response whose status is not "200" leaves the page blank, but
        // the indicator is still dismissed, so it never stays up after a reply or a failure.
        HttpUtils.get("/vbp-patient/patient/moor/common", new HttpCallBack<CustomeEntity>() {
            @Override
            public void onSuccess( CustomeEntity entity,  int code) {
                // Status is compared as the string "200", not as the HTTP code argument.
                if (entity.getStatus().equals("200")) {
                    downloadBoring.loadUrl(entity.getData().getUrl());
                }
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }

            @Override
            public void onFailure( String message,  int code) {
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }
        });
    }

    /**
     * 联系医生
     *
     * @param doctorId
     */
    private void customerDoctor(String doctorId) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        // Same flow as customerCommon, with the id sent as the "doctorId" query parameter.
        HttpUtils.get("/vbp-patient/patient/moor/doctor", params, new HttpCallBack<CustomeEntity>() {
            @Override
            public void onSuccess(  CustomeEntity entity,  int code) {
                if (entity.getStatus().equals("200")) {
                    downloadBoring.loadUrl(entity.getData().getUrl());
                }
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }

            @Override
            public void onFailure( String message,  int code) {
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }
        });
    }

    /**
     * 联系药品
     *
     * @param drugId
     */
    private void customerDrug(String drugId) {
        RequestParams params = new RequestParams();
        params.put("drugId", drugId);
        // Same flow as customerCommon, with the id sent as "drugId".
        HttpUtils.get("/vbp-patient/patient/moor/drug", params, new HttpCallBack<CustomeEntity>() {
            @Override
            public void onSuccess( CustomeEntity entity,  int code) {
                if (entity.getStatus().equals("200")) {
                    downloadBoring.loadUrl(entity.getData().getUrl());
                }
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }

            @Override
            public void onFailure( String message,  int code) {
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }
        });
    }

    /**
     * 联系产品包
     *
     * @param packetId
     */
    private void customerPacket(String packetId) {
        RequestParams params = new RequestParams();
        params.put("packetId", packetId);
        // Same flow as customerCommon, with the id sent as "packetId".
        HttpUtils.get("/vbp-patient/patient/moor/packet", params, new HttpCallBack<CustomeEntity>() {
            @Override
            public void onSuccess( CustomeEntity entity,  int code) {
                if (entity.getStatus().equals("200")) {
                    downloadBoring.loadUrl(entity.getData().getUrl());
                }
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }

            @Override
            public void onFailure( String message,  int code) {
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }
        });
    }

    /**
     * 联系订单
     *
     * @param orderId
     */
    private void customerOrder(String orderId) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        // Same flow as customerCommon, with the id sent as "orderId".
        HttpUtils.get("/vbp-patient/patient/moor/order", params, new HttpCallBack<CustomeEntity>() {
            @Override
            public void onSuccess( CustomeEntity entity,  int code) {
                if (entity.getStatus().equals("200")) {
                    downloadBoring.loadUrl(entity.getData().getUrl());
                }
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }

            @Override
            public void onFailure( String message,  int code) {
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }
        });
    }

    /**
     * 联系充值订单
     */
    private void customerChargeOrder(String chartOrder) {
        RequestParams params = new RequestParams();
        // Sends its id under the same "orderId" key as customerOrder; only the endpoint path
        // differs.
        params.put("orderId", chartOrder);
        HttpUtils.get("/vbp-patient/patient/moor/chargeOrder", params, new HttpCallBack<CustomeEntity>() {
            @Override
            public void onSuccess( CustomeEntity entity,  int code) {
                if (entity.getStatus().equals("200")) {
                    downloadBoring.loadUrl(entity.getData().getUrl());
                }
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }

            @Override
            public void onFailure( String message,  int code) {
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }
        });
    }

    @Override
    public void initEvent() {
        webBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // Closes the screen directly instead of navigating back within the WebView's page
                // history.
                finish();
            }
        });
        // Replaces the client set in initView. Calling super keeps the in-WebView link handling
        // and the image resize, and dismissing here also covers the case where the HTTP callback
        // finished before the page did.
        downloadBoring.setWebViewClient(new ArticleWebViewClient() {
            @Override
            public void onPageStarted( WebView view,  String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished( WebView view,  String url) {
                super.onPageFinished(view, url);
                LoadingUtils.getLoadingUtils(ContractWebviewActivity.this).dismissLoading();
            }
        });

    }

    private class ArticleWebViewClient extends WebViewClient {
        //在点击请求的是链接是才会调用，重写此方法返回true表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        //内容载入结束后回调
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, so each newly loaded page also gets its images
            // constrained.
            imgReset();
        }

    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for images that can be opened as a stream.
     * Wrapping the intent in a chooser lets the user pick the source app, and the result returns
     * to onActivityResult tagged with FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    //限制网页图片最大宽度，防止图片拉伸
    private void imgReset() {
        // Runs a javascript: URL in the current page that sets every img element present at that
        // moment to max-width 100% and auto height. Images added later by script are not changed.
        downloadBoring.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" +
                "})()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If no chooser request is pending, there is nothing to answer, so the result is
            // ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Cancelling, or receiving no intent, yields null, which tells the single-Uri callback
            // that no file was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback is answered first. The single-Uri callback receives `result` only
            // when the array callback is absent.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared so that a later result cannot reach a callback that has already been
                // answered.
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Guards against being reached with another request code or with no pending array
        // callback.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Remains null when the user cancels, and passing null tells the page that no file was
        // picked.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result arrives as ClipData. For example, two picked images give
                // an array of two URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also carries a data string, it replaces any ClipData array with
                // a single URI. So one picked image gives a one-element array, and with both
                // present only the data URI survives.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is called exactly once and then cleared, which answers the true returned by
        // onShowFileChooser and leaves room for the next file request.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

}
