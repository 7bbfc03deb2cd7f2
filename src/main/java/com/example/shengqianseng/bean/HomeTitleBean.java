/*
 * Both values are set once by the constructor, and implementing Serializable is what allows a
 * Bundle to hold the object.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

/**
 * 分类标题，number 是分类 id，放进 Bundle 传给内容页
 */
public class HomeTitleBean implements Serializable {
    private String name;
    private int number;

    public HomeTitleBean(String name, int number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}
