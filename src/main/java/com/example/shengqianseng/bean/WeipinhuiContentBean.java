/*
 * Stores seven strings for one list product, fixed by the constructor, each with its own getter.
 * Because marketPrice, vipPrice and discount are strings, they must be parsed before any
 * comparison or arithmetic; compared as text, "9.9" sorts after "10".
 */
package com.example.shengqianseng.bean;

/**
 * 唯品会列表的商品，价格和折扣都是文本
 */
public class WeipinhuiContentBean {
    private String goodsId;
    private String goodsName;
    private String goodsMainPicture;
    private String marketPrice;
    private String vipPrice;
    private String discount;
    private String brandName;

    /**
     * All seven parameters are String, so a swapped pair such as marketPrice and vipPrice compiles
     * and shows the wrong price.
     */
    public WeipinhuiContentBean(String goodsId, String goodsName, String goodsMainPicture, String marketPrice, String vipPrice, String discount, String brandName) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsMainPicture = goodsMainPicture;
        this.marketPrice = marketPrice;
        this.vipPrice = vipPrice;
        this.discount = discount;
        this.brandName = brandName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsMainPicture() {
        return goodsMainPicture;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDiscount() {
        return discount;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
}
