/*
 * Both values are set once by the constructor, and implementing Serializable is what allows a
 * Bundle to hold the object.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

/**
 * 线报标题，type 是线报类型，放进 Bundle 传给内容页
 */
public class ReportBean implements Serializable {
    private int type;
    private String text;

    public ReportBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
