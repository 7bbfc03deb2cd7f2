/*
 * Stores seven strings of one recommended product, all set only by the constructor.
 * goodsCarouselPictures holds a single string rather than a list. brandName has no getter. The
 * prices and the discount stay text and must be parsed before any comparison.
 */
package com.example.shengqianseng.bean;

/**
 * 唯品会猜你喜欢的商品，goodsCarouselPictures 存的是商品主图
 */
public class WeipinhuiLikeBean {
    private String goodsId;
    private String goodsName;
    private String goodsCarouselPictures;
    private String brandName;
    private String marketPrice;
    private String vipPrice;
    private String discount;

    /**
     * The parameter order differs from WeipinhuiContentBean: here brandName comes fourth, before
     * marketPrice, vipPrice and discount, and since all are String a misordered call compiles.
     */
    public WeipinhuiLikeBean(String goodsId, String goodsName, String goodsCarouselPictures, String brandName, String marketPrice, String vipPrice, String discount) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsCarouselPictures = goodsCarouselPictures;
        this.brandName = brandName;
        this.marketPrice = marketPrice;
        this.vipPrice = vipPrice;
        this.discount = discount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsCarouselPictures() {
        return goodsCarouselPictures;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDiscount() {
        return discount;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
}
