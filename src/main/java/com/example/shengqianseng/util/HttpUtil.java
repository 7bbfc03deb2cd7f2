/*
 * Builds OkHttp calls for GET and form POST requests on one shared client and leaves running them
 * to the caller: enqueue for a callback on an OkHttp thread, or execute to block.
 */
package com.example.shengqianseng.util;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具：所有请求共用一个OkHttpClient，返回Call由调用方enqueue
 */
public class HttpUtil {

    /**
     * A single client for every call, so all calls share its connection pool and thread pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    //GET请求
    public static Call getdata(String url) {
        Request request = new Request.Builder().url(url).build();
        return client.newCall(request);
    }

    //POST请求（表单）
    public static Call getpostdata(String url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        return client.newCall(request);
    }
}
