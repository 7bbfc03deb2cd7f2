/*
 * Holds one list item with no setters. The two prices and the discount are doubles, while skuId
 * and inOrderCount30Days are longs. All seven values come from the constructor, and each one has a
 * getter.
 */
package com.example.shengqianseng.bean;

/**
 * 京东精选列表的商品
 */
public class FineContentBean {
    private double discount;
    private String url;
    private long inOrderCount30Days;
    private double lowestCouponPrice;
    private double price;
    private String skuName;
    private long skuId;

    /**
     * The argument order differs from the getter order. lowestCouponPrice and price are adjacent
     * doubles, so swapping them compiles and silently shows the wrong price.
     */
    public FineContentBean(double discount, String url, long inOrderCount30Days, double lowestCouponPrice, double price, String skuName, long skuId) {
        this.discount = discount;
        this.url = url;
        this.inOrderCount30Days = inOrderCount30Days;
        this.lowestCouponPrice = lowestCouponPrice;
        this.price = price;
        this.skuName = skuName;
        this.skuId = skuId;
    }

    public String getUrl() {
        return url;
    }

    public String getSkuName() {
        return skuName;
    }

    public double getDiscount() {
        return discount;
    }

    public long getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public double getLowestCouponPrice() {
        return lowestCouponPrice;
    }

    public double getPrice() {
        return price;
    }

    public long getSkuId() {
        return skuId;
    }
}
