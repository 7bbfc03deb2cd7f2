/*
 * Points WebLinkActivity at UrlUtil.MEITUANLINK with "maidanglao" appended, and parses the reply
 * with BeanUtil.getmeituanunionlink before the result opens.
 */
package com.example.shengqianseng.activity;

import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.UrlUtil;

//麦当劳，美团链接
public class MaidanglaoActivity extends WebLinkActivity {
    @Override
    protected String geturl() {
        return UrlUtil.MEITUANLINK+"maidanglao";
    }

    @Override
    protected String getlink(String result) {
        return BeanUtil.getmeituanunionlink(result);
    }
}
