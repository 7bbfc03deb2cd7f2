/*
 * Holds one item's values: five Strings and two long amounts, each with a getter and setter. Every
 * field is filled by the single constructor, and any of them can be changed later through the
 * setters.
 */
package com.example.shengqianseng.bean;

public class DuoduoContentBean {

    private String goods_image_url;
    private String goods_name;
    private String goods_sign;
    private String search_id;
    private String sales_tip;
    /**
     * min_group_price and coupon_discount are whole-number longs, so they carry no fractional
     * part.
     */
    private long min_group_price;
    private long coupon_discount;

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sign() {
        return goods_sign;
    }

    public void setGoods_sign(String goods_sign) {
        this.goods_sign = goods_sign;
    }

    public String getSearch_id() {
        return search_id;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    public String getSales_tip() {
        return sales_tip;
    }

    public void setSales_tip(String sales_tip) {
        this.sales_tip = sales_tip;
    }

    public long getMin_group_price() {
        return min_group_price;
    }

    public void setMin_group_price(long min_group_price) {
        this.min_group_price = min_group_price;
    }

    public long getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(long coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    /**
     * The two long arguments come last in the order min_group_price, then coupon_discount.
     * DuoduoLikeBean's constructor takes them in the reverse order, so swapping the beans without
     * reordering arguments silently mixes up the two values.
     */
    public DuoduoContentBean(String goods_image_url, String goods_name, String goods_sign, String search_id, String sales_tip, long min_group_price, long coupon_discount) {
        this.goods_image_url = goods_image_url;
        this.goods_name = goods_name;
        this.goods_sign = goods_sign;
        this.search_id = search_id;
        this.sales_tip = sales_tip;
        this.min_group_price = min_group_price;
        this.coupon_discount = coupon_discount;
    }
}
