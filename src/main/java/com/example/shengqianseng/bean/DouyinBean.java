/*
 * A Serializable holder of a category id and name. With no getters, neither value can be read
 * back.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

/**
 * 抖音分类
 */
public class DouyinBean implements Serializable {
    private int cat_id;
    private String cat_name;

    public DouyinBean(int cat_id, String cat_name) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
    }
}
