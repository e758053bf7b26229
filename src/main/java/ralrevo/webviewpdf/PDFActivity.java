/*
 * Shows a PDF in a WebView through a viewer page bundled in the app assets. It reads the url and
 * title extras from the launching Intent and shows the title. A back button finishes the activity.
 * It then sets up the WebView, Base64-encodes the url and passes it as the viewer page's file
 * parameter.
 */
package ralrevo.webviewpdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import ralrevo.webviewpdf.viewonlinepdf.util.BASE64Encoder;

public class PDFActivity extends Activity {


    private WebView pdfShowWebView;
    private View webBack;
    private TextView webviewtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        pdfShowWebView = (WebView) findViewById(R.id.view_web);
        Intent intent = getIntent();
        String PdfUrl = intent.getStringExtra("url");
        String name = intent.getStringExtra("title");
        webBack = (ImageView) findViewById(R.id.web_back);
        webviewtitle = findViewById(R.id.webviewtitle);
        webviewtitle.setText(name);
        webBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loads each link that is followed inside this same WebView, not in another app.
        pdfShowWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = pdfShowWebView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);//设置webview支持javascript
        settings.setAllowFileAccessFromFileURLs(true);            //设置是否允许通过 file url 加载的 Javascript 读取其他的本地文件
        settings.setAllowUniversalAccessFromFileURLs(true);       //设置是否允许通过 file url 加载的 Javascript 可以访问其他的源，包括其他的文件和 http，https 等其他的源
        settings.setBuiltInZoomControls(true);                    //设置是否支持缩放
        settings.setSavePassword(false);                          //设置webview不保存password
        pdfShowWebView.setWebChromeClient(new WebChromeClient()); //辅助web实现某些功能，帮助WebView 处理 JavaScript 的对话框、网站图标、网站标题等等
        // An empty url skips encoding, and the viewer is loaded with an empty file parameter.
        if (!PdfUrl.equals("")) {
            byte[] bytes = null;
            try {
                // If getting the UTF-8 bytes fails, bytes stays null and the url is appended as it
                // is.
                bytes = PdfUrl.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (bytes != null) {
                PdfUrl = new BASE64Encoder().encode(bytes);
            }
        }
        // The encoded text is appended directly, without URL escaping.
        pdfShowWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + PdfUrl);
    }
}
