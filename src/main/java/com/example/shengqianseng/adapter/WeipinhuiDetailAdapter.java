package com.example.shengqianseng.adapter;

import android.content.Context;

import java.util.List;

//和 TaobaoDetailAdapter 相同的商品详情图列表
public class WeipinhuiDetailAdapter extends TaobaoDetailAdapter {
    /**
     * Passes its image address list and context unchanged to TaobaoDetailAdapter and adds no
     * behaviour.
     */
    public WeipinhuiDetailAdapter(List<String> list, Context context) {
        super(list, context);
    }
}
