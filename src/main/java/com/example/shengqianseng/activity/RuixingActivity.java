/*
 * Points WebLinkActivity at UrlUtil.MEITUANLINK with "ruixing" appended, and parses the reply with
 * BeanUtil.getmeituanunionlink before it opens.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//瑞幸，美团链接
public class RuixingActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.MEITUANLINK+"ruixing";
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.getmeituanunionlink(result);
    }
}
