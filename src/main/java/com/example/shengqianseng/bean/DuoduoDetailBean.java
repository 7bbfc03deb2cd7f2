/*
 * A mutable holder for one product's details. Every field starts at its default, null or 0, and is
 * filled by its own setter, so a getter called before its setter returns that default. Prices, the
 * discount and the coupon times are longs. goods_sign can be set, but no getter reads it back.
 */
package com.example.shengqianseng.bean;

import java.util.List;

/**
 * 拼多多商品详情，由 BeanUtil 逐个 set
 */
public class DuoduoDetailBean {
    private String lgst_txt;
    private String goods_name;
    private String goods_desc;
    private String sales_tip;
    private String desc_txt;
    private String serv_txt;
    private String goods_sign;
    /**
     * A whole number in a long, not a double, so any conversion for display happens in the reader.
     */
    private long min_group_price;
    private long coupon_discount;
    /**
     * coupon_start_time and coupon_end_time are stored as given, with no check that start precedes
     * end; 0 means the setter never ran or was passed 0.
     */
    private long coupon_start_time;
    private long coupon_end_time;
    /**
     * Held by reference, so later changes to the list passed to setBannerlist show through
     * getBannerlist.
     */
    private List<String> bannerlist;

    public void setLgst_txt(String lgst_txt) {
        this.lgst_txt = lgst_txt;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public void setSales_tip(String sales_tip) {
        this.sales_tip = sales_tip;
    }

    public void setDesc_txt(String desc_txt) {
        this.desc_txt = desc_txt;
    }

    public void setServ_txt(String serv_txt) {
        this.serv_txt = serv_txt;
    }

    public void setGoods_sign(String goods_sign) {
        this.goods_sign = goods_sign;
    }

    public void setMin_group_price(long min_group_price) {
        this.min_group_price = min_group_price;
    }

    public void setCoupon_discount(long coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public void setCoupon_start_time(long coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_end_time(long coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setBannerlist(List<String> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<String> getBannerlist() {
        return bannerlist;
    }

    public long getMin_group_price() {
        return min_group_price;
    }

    public long getCoupon_discount() {
        return coupon_discount;
    }

    public String getSales_tip() {
        return sales_tip;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getCoupon_start_time() {
        return coupon_start_time;
    }

    public long getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getDesc_txt() {
        return desc_txt;
    }

    public String getServ_txt() {
        return serv_txt;
    }

    public String getLgst_txt() {
        return lgst_txt;
    }

    public String getGoods_desc() {
        return goods_desc;
    }
}
