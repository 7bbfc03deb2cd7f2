/*
 * Both text and sort are strings fixed at construction, unlike SearchBean, where nothing assigns
 * sort.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

/**
 * 搜索排序标题，sort 是排序方式，放进 Bundle 传给内容页
 */
public class TaobaoSearchBean implements Serializable {
    private String text;
    private String sort;

    public TaobaoSearchBean(String text, String sort) {
        this.text = text;
        this.sort = sort;
    }

    public String getText() {
        return text;
    }

    public String getSort() {
        return sort;
    }
}
