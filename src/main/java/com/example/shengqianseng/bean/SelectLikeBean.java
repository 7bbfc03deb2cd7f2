/*
 * Holds one recommended product's six values, all set only by the constructor. brandName is stored
 * but has no getter. The prices are doubles and goodsId is a long, the same types as in
 * SelectDetailBean.
 */
package com.example.shengqianseng.bean;

/**
 * 考拉精选猜你喜欢的商品
 */
public class SelectLikeBean {
    private String goodsTitle;
    private String imgurl;
    private double currentPrice;
    private double marketPrice;
    private long goodsId;
    private String brandName;

    /**
     * currentPrice comes before marketPrice; both are doubles, so swapping them still compiles.
     */
    public SelectLikeBean(String goodsTitle, String imgurl, double currentPrice, double marketPrice, long goodsId, String brandName) {
        this.goodsTitle = goodsTitle;
        this.imgurl = imgurl;
        this.currentPrice = currentPrice;
        this.marketPrice = marketPrice;
        this.goodsId = goodsId;
        this.brandName = brandName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }
}
