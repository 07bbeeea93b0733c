/*
 * Opens the page named by the "skipurl" extra in a WebView, switching to landscape first when
 * "is_across_erect" is "1", and closes when the back button is tapped. Links followed inside the
 * page load in the same WebView. Pages with certificate errors stop loading. The AutoSize hooks at
 * the end scale the layout by screen width.
 */
package com.soldalio.app.view.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.app.R;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Shows a case page ("skipurl") in a WebView. A case marked "1" in "is_across_erect" is shown in
 * landscape; the banner passes skipurl alone and stays in portrait.
 */
public class ShowCaseWebviewOrientationctivity extends AppCompatActivity implements CustomAdapt {
    private WebView webView;
    private ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any other value, or a missing extra, leaves the requested orientation unchanged, so the
        // screen stays in portrait.
        if ("1".equals(intent.getStringExtra("is_across_erect"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_showcase_webview);
        webView = findViewById(R.id.showcase_webview);
        back = findViewById(R.id.showcase_webview_back);

        webView.getSettings().setJavaScriptEnabled(true); //使WebView支持JS脚本
        webView.getSettings().setDomStorageEnabled(true);//使WebView支持 DOMStorage
        webView.setWebViewClient(new WebViewClient() {
            // 打开网页时不调用系统浏览器， 而是在本WebView中显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //网站证书无效时停止加载
                handler.cancel();
            }
        });
        webView.loadUrl(intent.getStringExtra("skipurl"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public float getSizeInDp() {
        // A design size of 0 leaves the AutoSize library to use its own configured size when it
        // scales by width.
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
