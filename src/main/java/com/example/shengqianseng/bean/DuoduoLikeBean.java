/*
 * Holds three Strings and two long amounts for one item, each with a getter and setter. Every
 * value is supplied by the single constructor.
 */
package com.example.shengqianseng.bean;

public class DuoduoLikeBean {

    private String goods_image_url;
    private String goods_name;
    private String goods_sign;
    private long coupon_discount;
    private long min_group_price;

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

    public long getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(long coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public long getMin_group_price() {
        return min_group_price;
    }

    public void setMin_group_price(long min_group_price) {
        this.min_group_price = min_group_price;
    }

    /**
     * Takes coupon_discount before min_group_price, the reverse of DuoduoContentBean. Because both
     * are longs, passing them in the wrong order still compiles.
     */
    public DuoduoLikeBean(String goods_image_url, String goods_name, String goods_sign, long coupon_discount, long min_group_price) {
        this.goods_image_url = goods_image_url;
        this.goods_name = goods_name;
        this.goods_sign = goods_sign;
        this.coupon_discount = coupon_discount;
        this.min_group_price = min_group_price;
    }
}
