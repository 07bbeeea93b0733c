/*
 * Displays a project page in a full-screen WebView, building the page address from the launching
 * intent's extras. onCreate first registers the JavaScript bridge as "Visualization", then
 * configures the WebView settings, then loads the page and installs the WebViewClient. The page
 * uses the bridge to close the activity or to pass share text, which is only logged. The activity
 * also reports a fixed design width to the AutoSize library, so layouts scale to the screen width.
 */
package com.soldalio.app.view.visualization;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.app.R;

import me.jessyan.autosize.internal.CustomAdapt;

public class VisualizationWebviewActivity extends AppCompatActivity implements CustomAdapt {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visualizationwebview);
        webView = findViewById(R.id.visualizationwebview);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // Extras are joined into the query as received, the name percent-encoded, so a missing
        // extra appears as the text "null".
        String webUrl = "https://m.app.example/project?projectId="+intent.getStringExtra("id")+"&token="+intent.getStringExtra("token")+"&name="+Uri.encode(name)+"&preview="+intent.getStringExtra("preview");
        // The bridge is registered before any page loads, so the page's scripts can call
        // Visualization.backVisualization and the other methods from the first load.
        webView.addJavascriptInterface(new AndroidtoJs(), "Visualization");
        initWebAttributes();
        initWebview(webUrl);
    }

    private void initWebAttributes() {
        // The WebView draws in software instead of through the hardware-accelerated layer.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Mixed-content modes exist only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置允许通过 js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启本地dom存储
        webSettings.setDomStorageEnabled(true);
        // With no cache, each load is fetched from the network, while DOM storage and the database
        // still keep page data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置webview能否访问文件
        webSettings.setAllowFileAccess(true);
        //启用支持缩放
        webSettings.setSupportZoom(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        //自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //启动wide viewport
        webSettings.setUseWideViewPort(true);
        //启用 加载页面适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // Page audio and video can start without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    private void initWebview(String webUrl) {
        webView.loadUrl(webUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.toString());
                } else {
                    view.loadUrl(request.getUrl().toString());
                }
                // Returning true tells the WebView the navigation is handled here; the view loads
                // the address itself, so links open inside this activity.
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("TAG", "页面加载中");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("TAG", "页面加载成功");
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.d("TAG", "页面加载失败");
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page stays unloaded rather than
                // proceeding.
                handler.cancel();
            }
        });
    }

    public class AndroidtoJs {
        //返回触发
        @JavascriptInterface
        public void backVisualization(String msg) {
            // The page's message is ignored. Any call closes the activity.
            finish();
        }

        //分享
        @JavascriptInterface
        public void shareLink(String msg) {
            Log.d("TAG",msg);
        }

        //导出
        @JavascriptInterface
        public void exportImg(){
            Log.d("TAG","aaa");
        }
    }

    @Override
    public float getSizeInDp() {
        // Together with isBaseOnWidth returning true, AutoSize scales the layout so that the
        // screen width counts as 411 dp.
        return 411;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

}
