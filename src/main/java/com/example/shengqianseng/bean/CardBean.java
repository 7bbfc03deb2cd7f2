/*
 * Implements Serializable, which is what lets a Bundle carry it. Both values are fixed at
 * construction and exposed only through getters.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

/**
 * 卡券分类，放进 Bundle 传给 AgioContentFragment
 */
public class CardBean implements Serializable {
    private int id;
    private String name;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
