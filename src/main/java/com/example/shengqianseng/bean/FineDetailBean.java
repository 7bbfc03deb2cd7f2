/*
 * The mutable counterpart of FineContentBean for one detail page. It adds startTime, endTime and
 * banners, and every value arrives through its own setter, so any field that is never set reads as
 * null or 0. The numeric types match FineContentBean, so values can be copied across without
 * conversion.
 */
package com.example.shengqianseng.bean;

import java.util.List;

/**
 * 京东精选商品详情，由 BeanUtil 逐个 set
 */
public class FineDetailBean {
    private double discount;
    /**
     * startTime and endTime are raw longs; nothing here checks that startTime comes before
     * endTime, and 0 means unset.
     */
    private long startTime;
    private long endTime;
    /**
     * Held by reference; the list passed to setBanners and the one returned by getBanners are the
     * same object.
     */
    private List<String> banners;
    private long inOrderCount30Days;
    private double lowestCouponPrice;
    /**
     * price and lowestCouponPrice are doubles, so arithmetic can drift: 0.1 + 0.2 gives
     * 0.30000000000000004, so format before showing.
     */
    private double price;
    private long skuId;
    private String skuName;

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public void setInOrderCount30Days(long inOrderCount30Days) {
        this.inOrderCount30Days = inOrderCount30Days;
    }

    public void setLowestCouponPrice(double lowestCouponPrice) {
        this.lowestCouponPrice = lowestCouponPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public List<String> getBanners() {
        return banners;
    }

    public double getLowestCouponPrice() {
        return lowestCouponPrice;
    }

    public double getPrice() {
        return price;
    }

    public long getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public String getSkuName() {
        return skuName;
    }

    public double getDiscount() {
        return discount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
