/*
 * Shows a web page inside the app. onCreate reads a header title and a URL from the launching
 * Intent, shows the title in the header, turns on JavaScript and DOM storage with zoom off, and
 * loads the URL. MyWebViewClient keeps every link inside the same WebView and cancels loading on
 * certificate errors. MyWebChromeClient puts the intent title back whenever the page reports its
 * own title. The back button only finishes the activity.
 */
package com.soldalio.app.view.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.app.R;

public class AboutUsWebActivity extends AppCompatActivity {
    private TextView navigationTitle;
    private ImageButton navigationBack;
    private WebView webView;
    /**
     * Holds the "NavigationTitle" extra; both the header and MyWebChromeClient.onReceivedTitle
     * read it.
     */
    private String Title;
    private String webUrl;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_web);

        Intent intent = getIntent();
       Title= intent.getStringExtra("NavigationTitle");
       webUrl=intent.getStringExtra("webUrl");

        navigationTitle = findViewById(R.id.NavigationAbout_title);
        navigationTitle.setText(Title);

        webView = findViewById(R.id.aboutUsWeb);

        webView.getSettings().setJavaScriptEnabled(true); //使WebView支持JS脚本
        webView.getSettings().setDomStorageEnabled(true);//使WebView支持 DOMStorage
        webView.getSettings().setBuiltInZoomControls(false);//是否给网页添加缩放工具
        webView.getSettings().setSupportZoom(false);//是否支持缩放

        // Both clients are attached before loadUrl so that the first load already goes through
        // them.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());

        webView.loadUrl(webUrl);

        navigationBack = findViewById(R.id.NavigationAbout_back);
        navigationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 打开网页时不调用系统浏览器， 而是在本WebView中显示
    class MyWebViewClient extends WebViewClient {
        /**
         * Loading the URL into the same view and returning true marks the navigation as handled by
         * the app, so no outside browser is opened.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            view.loadUrl(request.getUrl().toString());
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //准备加载
            super.onPageStarted(view, url, favicon);
            Log.d("准备加载","准备加载");}

        @Override
        public void onPageFinished(WebView view, String url) {
            //加载完成
            super.onPageFinished(view, url);
            Log.d("","加载完成");}
        /**
         * Calling cancel refuses the certificate error, so a page with an invalid certificate
         * stops loading instead of being shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //网站证书无效时停止加载
               handler.cancel();

        }
    }
    class MyWebChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //这里涉及到进度栏
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The page's own title argument is not used; setTitle always receives the intent's Title,
         * so the activity title stays the one passed in.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            //这里接受web网页传递过来的title标签中的值
            super.onReceivedTitle(view, title);
            setTitle(Title);
        }
    }

}
