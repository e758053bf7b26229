/*
 * Shows one web page or HTML string in a WebView under a title bar with a back button. initView
 * reads the intent extras into fields and sets up the WebView and its two clients; initData
 * depends on those fields and must run after it to start the load and send the load event. The
 * later callbacks read the same fields: page finished, title received, restart, back and destroy.
 * The loading spinner opens only when asked for. It closes when a page finishes, when there is
 * nothing to load, and on destroy.
 */
package com.example.minemodule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.minemodule.R;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.obmerel.mlib.baseold.ModuleBaseActivity;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's generic web page. Extras: url (a page, or HTML when ishtml), title, isShowLoading
 * (spinner until the page has loaded), isNotReceivedTitle (false: the page's own title replaces the
 * given one; default true), isNotReloadOnRestart (true: no reload when coming back to the page)
 * and rnTypeWeb (set when a React Native page opened it; tagged on the page's load event).
 */
@Route(path = "/MineWebviewActivity/MineWebviewActivity")
public class MineWebviewActivity extends ModuleBaseActivity {
    private WebView webView;
    private TextView webviewTitle;
    private View webBack;
    /**
     * Either a page address or, when ishtml is set, the HTML markup itself.
     */
    private String url;
    private String title;
    private String rnTypeWeb;
    private boolean ishtml;
    private boolean isShowLoading;
    private boolean isNotReceivedTitle;
    private boolean isNotReloadOnRestart;

    @Override
    public int bondLayout() {
        return R.layout.activity_mine_webview;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        rnTypeWeb = intent.getStringExtra("rnTypeWeb");
        ishtml = intent.getBooleanExtra("ishtml", false);
        isShowLoading = intent.getBooleanExtra("isShowLoading", false);
        // Defaults to true, so the page's own title is ignored unless a caller passes false
        // explicitly.
        isNotReceivedTitle = intent.getBooleanExtra("isNotReceivedTitle", true);
        isNotReloadOnRestart = intent.getBooleanExtra("isNotReloadOnRestart", false);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
        webBack = findViewById(R.id.web_back);
        webviewTitle = findViewById(R.id.webviewtitle);
        webView = findViewById(R.id.mine_web_view);
        webviewTitle.setText(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // An HTML string is laid out at the WebView's width. A real page may follow its viewport
        // meta tag, and overview mode zooms it out to fit.
        settings.setUseWideViewPort(!ishtml);
        settings.setTextZoom(100);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // the app's own H5 pages (health test, help centre...) call native through this, as in ContractWebviewActivity;
        // a page over plain http goes without it
        if (url == null || !url.startsWith("http:")) webView.addJavascriptInterface(new com.renvavan.patient.ui.activities.webview.WebJavascriptInterface(this), "WebJavascriptInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // The prefix matches both http and https, which open in this same WebView; on
                // plain http the native bridge is removed first, the same rule applied at setup.
                if (link.startsWith("http")) {
                    if (link.startsWith("http:")) view.removeJavascriptInterface("WebJavascriptInterface");
                    view.loadUrl(link);
                    return true;
                }
                // tel:, mailto:, app schemes: whatever the system has for them
                try {
                    // Returning true in both branches stops the WebView from trying tel:, mailto:
                    // or app schemes itself. When no app handles one, startActivity throws and the
                    // link is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    ALog.e("no app for " + link);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                // Runs after every finished load, including links followed inside the page;
                // dismissing a spinner that was never shown is harmless to this flow.
                LoadingUtils.getLoadingUtils(MineWebviewActivity.this).dismissLoading();
                fitImages();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Example: with isNotReceivedTitle false, a page titled Help replaces the bar
                // text. A title that is only an address, such as one starting with https or data:,
                // keeps the given title.
                if (!isNotReceivedTitle && !TextUtils.isEmpty(pageTitle) && !pageTitle.startsWith("http")
                        && !pageTitle.startsWith("data:")) {
                    webviewTitle.setText(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (isShowLoading) {
            LoadingUtils.getLoadingUtils(this).showLoading();
        }
        if (ishtml) {
            // Here the extra is the markup; a null url becomes an empty page instead of failing.
            webView.loadDataWithBaseURL(null, url == null ? "" : url, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // No load starts, so onPageFinished will never come to close the spinner; it is closed
            // here instead.
            LoadingUtils.getLoadingUtils(this).dismissLoading();
        }
        JSONObject info = new JSONObject();
        try {
            info.put("eventName", "网页载入");
            info.put("title", title);
            if (!TextUtils.isEmpty(rnTypeWeb)) {
                info.put("rnTypeWeb", rnTypeWeb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClickUtils.sendEvent("android_minemodule_minewebviewactivity_load", this, !TextUtils.isEmpty(rnTypeWeb), info);
    }

    @Override
    public void initEvent() {
        webBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Keeps pictures within the screen's width. */
    private void fitImages() {
        // Works through a javascript: URL, which needs the JavaScript setting from initView. Each
        // img gets max-width 100% and auto height, so it shrinks while keeping its proportions.
        webView.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){objs[i].style.maxWidth='100%';objs[i].style.height='auto';}})()");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // HTML strings and empty urls are never reloaded; otherwise the page reloads each time the
        // activity returns from being stopped, unless isNotReloadOnRestart was passed.
        if (!isNotReloadOnRestart && !ishtml && !TextUtils.isEmpty(url)) {
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, so the activity closes only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The spinner is closed and the WebView destroyed before super, in case the activity ends
        // while a page is still loading.
        LoadingUtils.getLoadingUtils(this).dismissLoading();
        webView.destroy();
        super.onDestroy();
    }
}
