/*
 * Stores seven text values of one product, all fixed at construction. sell_price, official_price
 * and volume stay strings, so any arithmetic must parse them first. rule and name have no getter
 * and cannot be read back out.
 */
package com.example.shengqianseng.bean;

/**
 * 卡券商品，字段都是文本
 */
public class CardContentBean {
    private String sell_price;
    private String volume;
    private String icon;
    private String rule;
    private String product_id;
    private String official_price;
    private String name;

    /**
     * Every parameter is a String, so a misordered call still compiles; sell_price must come first
     * and name last.
     */
    public CardContentBean(String sell_price, String volume, String icon, String rule, String product_id, String official_price, String name) {
        this.sell_price = sell_price;
        this.volume = volume;
        this.icon = icon;
        this.rule = rule;
        this.product_id = product_id;
        this.official_price = official_price;
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getOfficial_price() {
        return official_price;
    }

    public String getVolume() {
        return volume;
    }

    public String getProduct_id() {
        return product_id;
    }
}
