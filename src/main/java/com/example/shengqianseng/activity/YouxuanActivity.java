/*
 * Points WebLinkActivity at UrlUtil.MEITUANLINK with "youxuan" appended, and parses the reply with
 * BeanUtil.getmeituanunionlink before it opens.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//优选，美团链接
public class YouxuanActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.MEITUANLINK+"youxuan";
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.getmeituanunionlink(result);
    }
}
