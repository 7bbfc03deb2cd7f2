package com.example.shengqianseng.bean;

/**
 * 搜索排序标题，sort 是排序方式
 */
public class SearchBean {
    private String text;
    private String sort;

    public SearchBean(String text, String sort) {
        this.text = text;
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }
}
