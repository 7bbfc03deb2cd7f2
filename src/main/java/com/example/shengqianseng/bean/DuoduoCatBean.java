/*
 * Unlike the int ids in CardBean, HomeTitleBean and DouyinBean, cat_id is a long, so ids beyond
 * the int range are kept whole. Both values are fixed at construction.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

/**
 * 拼多多分类，放进 Bundle 传给 DuoduoContentFragment
 */
public class DuoduoCatBean implements Serializable {
    private String cat_name;
    private long cat_id;

    public DuoduoCatBean(String cat_name, long cat_id) {
        this.cat_name = cat_name;
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public long getCat_id() {
        return cat_id;
    }
}
