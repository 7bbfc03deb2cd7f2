/*
 * Supplies WebLinkActivity with the request address UrlUtil.SHANGOULINK and the parser
 * BeanUtil.getshangoulink, whose result then opens in the WebView.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//闪购链接
public class ShangouActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.SHANGOULINK;
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.getshangoulink(result);
    }
}
