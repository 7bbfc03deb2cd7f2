/*
 * Points WebLinkActivity at UrlUtil.MEITUANLINK with "fruit" appended, and parses the reply with
 * BeanUtil.getmeituanunionlink before it opens.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//水果，美团链接
public class FruitActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.MEITUANLINK+"fruit";
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.getmeituanunionlink(result);
    }
}
