/*
 * Points WebLinkActivity at UrlUtil.MEITUANLINK with "hanbao" appended, and parses the reply with
 * BeanUtil.getmeituanunionlink before it opens.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//汉堡，美团链接
public class HanbaoActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.MEITUANLINK+"hanbao";
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.getmeituanunionlink(result);
    }
}
