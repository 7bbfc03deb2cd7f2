/*
 * Holds one recommended product as plain strings: image URL, title, coupon amount, sales volume,
 * price after coupon, size and item ID. Every field is set through the constructor or its setter
 * and read back by its getter. Nothing is parsed or checked, so numeric values such as price and
 * volume stay as text.
 */
package com.example.shengqianseng.bean;

//返回推荐内容的数据类
public class TaobaoLikeBean {
    private String pict_url;//宝贝主图
    private String title;//商品标题
    private String coupon_info_money;//优惠券面额
    private String volume;//销量
    private String quanhou_jiage;//	券后价格（元）
    private String size;//		商品大小
    private String tao_id;//	淘宝商品ID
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

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoupon_info_money(String coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setQuanhou_jiage(String quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    /**
     * Takes the seven values in field order. No argument is checked, so any field may end up null
     * or empty.
     */
    public TaobaoLikeBean(String pict_url, String title, String coupon_info_money, String volume, String quanhou_jiage, String size, String tao_id) {
        this.pict_url = pict_url;
        this.title = title;
        this.coupon_info_money = coupon_info_money;
        this.volume = volume;
        this.quanhou_jiage = quanhou_jiage;
        this.size = size;
        this.tao_id = tao_id;
    }
}
