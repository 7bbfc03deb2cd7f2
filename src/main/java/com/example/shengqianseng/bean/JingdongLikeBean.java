/*
 * Holds a smaller set of one goods item's values (image, short name, three prices and id), built
 * by one all-arguments constructor and read or replaced through getters and setters.
 */
package com.example.shengqianseng.bean;

/**
 * Like JingdongContentBean, goods_id here is a long, as JD goods ids can exceed the int range.
 */
public class JingdongLikeBean {
    private String goods_img;
    private String short_name;
    /**
     * No relation between the three prices is computed or checked here.
     */
    private double discount_price;
    private double final_price;
    private double goods_price;

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Declared after the methods that use it. Java resolves fields regardless of their position,
     * so this placement has no effect.
     */
    private long goods_id;

    /**
     * Takes discount_price, final_price and goods_price as three adjacent doubles, an order that
     * differs from JingdongContentBean's constructor. A swapped pair compiles without error.
     */
    public JingdongLikeBean(String goods_img, String short_name, double discount_price, double final_price, double goods_price, long goods_id) {
        this.goods_img = goods_img;
        this.short_name = short_name;
        this.discount_price = discount_price;
        this.final_price = final_price;
        this.goods_price = goods_price;
        this.goods_id = goods_id;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public double getFinal_price() {
        return final_price;
    }

    public void setFinal_price(double final_price) {
        this.final_price = final_price;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }
}
