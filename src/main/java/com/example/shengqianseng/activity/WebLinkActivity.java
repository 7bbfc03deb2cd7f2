/*
 * Adds a network step before the page loads. The inherited onCreate prepares the WebView and calls
 * initdata, which here enqueues an OkHttp request rather than reading an intent extra. On OkHttp's
 * worker thread the response body is passed through the subclass parser, and the resulting URL is
 * then handed back to the UI thread for loading.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.util.HttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 生活入口的公共页面：请求 geturl() 的地址，用 getlink() 从返回内容里取出链接，在 WebView 里打开。
 * 子类只说明请求哪个地址、用哪个解析方法。
 */
public abstract class WebLinkActivity extends DouyinDetailActivity {

    //请求链接的地址
    protected abstract String geturl();

    //从返回内容里解析出链接
    protected abstract String getlink(String result);

    @Override
    protected void initdata() {
        HttpUtil.getdata(geturl()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String link = getlink(response.body().string());
                // WebView may only be used on the UI thread, so the load is posted there.
                WebLinkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(link);
                    }
                });
            }
        });
    }
}
