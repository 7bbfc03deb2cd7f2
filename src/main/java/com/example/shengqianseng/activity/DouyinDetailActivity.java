/*
 * Shows a web page full screen in a WebView with JavaScript on. onCreate sets up the view and then
 * calls initdata, which by default loads the intent's "douyinlink" extra; subclasses replace only
 * initdata to load something else.
 */
package com.example.shengqianseng.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shengqianseng.R;

//抖音商品页面，在 WebView 里打开 "douyinlink" 传来的链接；生活入口（WebLinkActivity）沿用这个页面，打开请求到的链接
public class DouyinDetailActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weblink);
        webView = findViewById(R.id.weblinkview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        // Called last so that webView is fully set up before any subclass loads into it.
        initdata();
    }

    protected void initdata() {
        webView.loadUrl(getIntent().getStringExtra("douyinlink"));
    }
}
