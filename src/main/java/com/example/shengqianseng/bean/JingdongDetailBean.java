/*
 * Holds the detail values for one goods item: names, three prices, a start and end time, a list of
 * strings in urllist and three score values. It can be built empty and filled through setters, or
 * built in one call with all fourteen values. Nothing links or checks the fields, and each getter
 * returns exactly what was last stored.
 */
package com.example.shengqianseng.bean;

import java.util.List;

public class JingdongDetailBean {
    private String brandName;
    private double discount_price;
    /**
     * Held as a long with no unit stated or converted here. Nothing checks that it is not after
     * useEndTime.
     */
    private long useStartTime;
    private long useEndTime;
    /**
     * The constructor and setUrllist store the caller's list reference itself, and getUrllist
     * hands that same object out. Adding to the returned list therefore changes this bean, and any
     * outside change to the passed list shows here too.
     */
    private List<String> urllist;
    private int inOrderCount30Days;
    private double goods_price;
    /**
     * Not derived from goods_price or discount_price. All three are set separately and never
     * compared.
     */
    private double lowestCouponPrice;
    private String shopName;
    private long skuId;
    private String skuName;
    /**
     * The three scores are plain doubles with no range check.
     */
    private double userEvaluateScore;
    private double logisticsLvyueScore;
    private double afterServiceScore;

    /**
     * Leaves the Strings and urllist null and every number at zero, and a zero left this way
     * cannot be told apart from a real zero value. A bean built like this must be filled by
     * setters before its values mean anything.
     */
    public JingdongDetailBean() {
    }

    /**
     * Several parameters of the same type sit side by side, such as useStartTime and useEndTime or
     * the three scores at the end. Swapping two of them compiles and silently stores each value in
     * the other's field.
     */
    public JingdongDetailBean(String brandName, double discount_price, long useStartTime, long useEndTime, List<String> urllist, int inOrderCount30Days, double goods_price, double lowestCouponPrice, String shopName, long skuId, String skuName, double userEvaluateScore, double logisticsLvyueScore, double afterServiceScore) {
        this.brandName = brandName;
        this.discount_price = discount_price;
        this.useStartTime = useStartTime;
        this.useEndTime = useEndTime;
        this.urllist = urllist;
        this.inOrderCount30Days = inOrderCount30Days;
        this.goods_price = goods_price;
        this.lowestCouponPrice = lowestCouponPrice;
        this.shopName = shopName;
        this.skuId = skuId;
        this.skuName = skuName;
        this.userEvaluateScore = userEvaluateScore;
        this.logisticsLvyueScore = logisticsLvyueScore;
        this.afterServiceScore = afterServiceScore;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public long getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(long useStartTime) {
        this.useStartTime = useStartTime;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public void setInOrderCount30Days(int inOrderCount30Days) {
        this.inOrderCount30Days = inOrderCount30Days;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public double getLowestCouponPrice() {
        return lowestCouponPrice;
    }

    public void setLowestCouponPrice(double lowestCouponPrice) {
        this.lowestCouponPrice = lowestCouponPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public List<String> getUrllist() {
        return urllist;
    }

    /**
     * Passing null is accepted, and getUrllist then returns null.
     */
    public void setUrllist(List<String> urllist) {
        this.urllist = urllist;
    }

    public double getUserEvaluateScore() {
        return userEvaluateScore;
    }

    public void setUserEvaluateScore(double userEvaluateScore) {
        this.userEvaluateScore = userEvaluateScore;
    }

    public double getLogisticsLvyueScore() {
        return logisticsLvyueScore;
    }

    public void setLogisticsLvyueScore(double logisticsLvyueScore) {
        this.logisticsLvyueScore = logisticsLvyueScore;
    }

    public double getAfterServiceScore() {
        return afterServiceScore;
    }

    public void setAfterServiceScore(double afterServiceScore) {
        this.afterServiceScore = afterServiceScore;
    }
}
