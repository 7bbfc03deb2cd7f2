/*
 * A mutable holder for one detail page, filled field by field through setters. Until a setter
 * runs, lists and text read as null and numbers as 0. It keeps two separate image lists,
 * bannerlist and detailimglist. goodsId can be set, but it has no getter.
 */
package com.example.shengqianseng.bean;

import java.util.List;

/**
 * 考拉精选商品详情，由 BeanUtil 逐个 set
 */
public class SelectDetailBean {
    private String brandName;
    /**
     * detailimglist and bannerlist are held by reference; passing the same list to both setters
     * makes them one list.
     */
    private List<String> detailimglist;
    private String goodsSubTitle;
    private String goodsTitle;
    private List<String> bannerlist;
    /**
     * A plain int with no range check here; 0 means never set or set to 0.
     */
    private int importType;
    private long goodsId;
    /**
     * currentPrice and marketPrice are doubles, and sums such as 0.1 + 0.2 give
     * 0.30000000000000004, so format them before showing.
     */
    private double currentPrice;
    private double marketPrice;
    private String shareUrl;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDetailimglist(List<String> detailimglist) {
        this.detailimglist = detailimglist;
    }

    public void setGoodsSubTitle(String goodsSubTitle) {
        this.goodsSubTitle = goodsSubTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setBannerlist(List<String> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getBannerlist() {
        return bannerlist;
    }

    public List<String> getDetailimglist() {
        return detailimglist;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public int getImportType() {
        return importType;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
