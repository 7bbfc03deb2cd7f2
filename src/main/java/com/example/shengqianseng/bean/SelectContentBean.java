/*
 * Carries one item's title, image address, two prices and id. All are set together by the only
 * constructor and can afterwards be read and replaced one field at a time.
 */
package com.example.shengqianseng.bean;

/**
 * 精选界面主体内容
 */
public class SelectContentBean {
    private String goodsTitle;
    private String imgurl;
    /**
     * currentPrice and marketPrice are independent doubles. Nothing checks that currentPrice is
     * below marketPrice, so a discount computed as marketPrice minus currentPrice can come out
     * negative.
     */
    private double currentPrice;
    private double marketPrice;
    private long goodsId;

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * With no no-argument constructor, every instance needs all five values up front. currentPrice
     * precedes marketPrice and both are doubles, so swapping them compiles.
     */
    public SelectContentBean(String goodsTitle, String imgurl, double currentPrice, double marketPrice, long goodsId) {
        this.goodsTitle = goodsTitle;
        this.imgurl = imgurl;
        this.currentPrice = currentPrice;
        this.marketPrice = marketPrice;
        this.goodsId = goodsId;
    }
}
