/*
 * Holds one list entry for a goods item as already-typed values: three double prices, an int count
 * and a long id. A single all-arguments constructor fixes them, and one getter and setter per
 * field reads or replaces them. Nothing here parses, derives or checks any value.
 */
package com.example.shengqianseng.bean;

public class JingdongContentBean {
    private String short_name;
    /**
     * goods_price, final_price and discount_price are three independent doubles. The class never
     * computes one from the others, so final_price need not equal goods_price minus
     * discount_price.
     */
    private double goods_price;
    private double final_price;
    private String goods_img;
    /**
     * As a double, a price such as 0.1 is held only approximately, so sums of prices should be
     * rounded before display.
     */
    private double discount_price;
    private int inOrderCount30Days;
    private long goods_id;

    /**
     * goods_price and final_price are adjacent double parameters, so passing them swapped compiles
     * without error.
     */
    public JingdongContentBean(String short_name, double goods_price, double final_price, String goods_img, double discount_price, int inOrderCount30Days, long goods_id) {
        this.short_name = short_name;
        this.goods_price = goods_price;
        this.final_price = final_price;
        this.goods_img = goods_img;
        this.discount_price = discount_price;
        this.inOrderCount30Days = inOrderCount30Days;
        this.goods_id = goods_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public double getFinal_price() {
        return final_price;
    }

    public void setFinal_price(double final_price) {
        this.final_price = final_price;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public int getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public void setInOrderCount30Days(int inOrderCount30Days) {
        this.inOrderCount30Days = inOrderCount30Days;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }
}
