/*
 * Stores seven text values of one search result, fixed by the constructor, each with its own
 * getter. quanhou_jiage, coupon_info_money, volume and size stay strings, so callers must parse
 * them before doing any arithmetic.
 */
package com.example.shengqianseng.bean;

/**
 * 搜索结果的商品，字段都是文本
 */
public class SearchContentBean {
    private String title;
    private String pict_url;
    private String volume;
    private String size;
    private String quanhou_jiage;
    private String coupon_info_money;
    private String tao_id;

    /**
     * All seven parameters are String, so a misordered call compiles; the order is title,
     * pict_url, volume, size, quanhou_jiage, coupon_info_money, tao_id.
     */
    public SearchContentBean(String title, String pict_url, String volume, String size, String quanhou_jiage, String coupon_info_money, String tao_id) {
        this.title = title;
        this.pict_url = pict_url;
        this.volume = volume;
        this.size = size;
        this.quanhou_jiage = quanhou_jiage;
        this.coupon_info_money = coupon_info_money;
        this.tao_id = tao_id;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_info_money() {
        return coupon_info_money;
    }

    public String getVolume() {
        return volume;
    }

    public String getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public String getSize() {
        return size;
    }

    public String getTao_id() {
        return tao_id;
    }
}
