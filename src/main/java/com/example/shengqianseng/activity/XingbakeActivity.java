/*
 * Points WebLinkActivity at UrlUtil.MEITUANLINK with "xingbake" appended, and parses the reply
 * with BeanUtil.getmeituanunionlink before it opens.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//星巴克，美团链接
public class XingbakeActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.MEITUANLINK+"xingbake";
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.getmeituanunionlink(result);
    }
}
