/*
 * A mutable holder for one detail page, filled by setters. Text and lists that are never set read
 * as null, and the two scheme times read as 0. Prices and the discount stay strings, while
 * schemeStartTime and schemeEndTime are longs. goodsId and discount can be set but have no getter,
 * so they cannot be read back from the bean.
 */
package com.example.shengqianseng.bean;

import java.util.List;

/**
 * 唯品会商品详情，由 BeanUtil 逐个 set，价格和折扣都是文本
 */
public class WeipinhuiDetailBean {
    private String marketPrice;
    private String goodsId;
    private String discount;
    private String vipPrice;
    private String goodsName;
    private String brandName;
    /**
     * schemeStartTime and schemeEndTime are raw longs with no check that start precedes end; 0
     * means never set.
     */
    private long schemeStartTime;
    private long schemeEndTime;
    /**
     * banners and detailimages are held by reference; passing one list to both setters makes them
     * the same list.
     */
    private List<String> banners;
    private List<String> detailimages;

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSchemeStartTime(long schemeStartTime) {
        this.schemeStartTime = schemeStartTime;
    }

    public void setSchemeEndTime(long schemeEndTime) {
        this.schemeEndTime = schemeEndTime;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public void setDetailimages(List<String> detailimages) {
        this.detailimages = detailimages;
    }

    public List<String> getBanners() {
        return banners;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getSchemeStartTime() {
        return schemeStartTime;
    }

    public long getSchemeEndTime() {
        return schemeEndTime;
    }

    public List<String> getDetailimages() {
        return detailimages;
    }
}
