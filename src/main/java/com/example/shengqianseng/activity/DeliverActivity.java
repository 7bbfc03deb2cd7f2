/*
 * Supplies WebLinkActivity with the request address UrlUtil.EAT and the parser
 * BeanUtil.geteatlist, whose result then opens in the inherited WebView.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//外卖链接
public class DeliverActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.EAT;
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.geteatlist(result);
    }
}
