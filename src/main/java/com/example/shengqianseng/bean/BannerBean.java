/*
 * Holds two strings that are set once in the constructor and read through getters, with no setters
 * to change them.
 */
package com.example.shengqianseng.bean;

/**
 * 首页轮播图，name 是点开后搜索的关键词，pic 是图片地址
 */
public class BannerBean {
    private String name;
    private String pic;

    public BannerBean(String name, String pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
