/*
 * Declares only getSort; nothing in this class assigns sort.
 */
package com.example.shengqianseng.bean;

/**
 * 搜索排序标题，sort 是排序方式
 */
public class SearchBean {
    private String sort;

    public String getSort() {
        return sort;
    }
}
