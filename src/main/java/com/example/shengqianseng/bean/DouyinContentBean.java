/*
 * Holds eight values for one item: two ints, two Strings, two doubles and two more Strings, with a
 * getter and setter for each. The single constructor takes all of them, so there is no way to
 * create an empty instance.
 */
package com.example.shengqianseng.bean;

public class DouyinContentBean {

    private int min_id;
    private String itemtitle;
    private String item_pic;
    private String detail_url;
    /**
     * price and max_price are stored as doubles, unlike the long prices used by the Duoduo beans.
     */
    private double price;
    private double max_price;
    private int sales;
    private String itemid;

    public int getMin_id() {
        return min_id;
    }

    public void setMin_id(int min_id) {
        this.min_id = min_id;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public void setItem_pic(String item_pic) {
        this.item_pic = item_pic;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    /**
     * The only constructor, so callers must pass all eight values in this order. Values can still
     * be replaced later through the setters, since none of the fields are final.
     */
    public DouyinContentBean(int min_id, String itemtitle, String item_pic, String detail_url, double price, double max_price, int sales, String itemid) {
        this.min_id = min_id;
        this.itemtitle = itemtitle;
        this.item_pic = item_pic;
        this.detail_url = detail_url;
        this.price = price;
        this.max_price = max_price;
        this.sales = sales;
        this.itemid = itemid;
    }
}
