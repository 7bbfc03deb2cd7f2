/*
 * Holds an entry's six values, fixed by the constructor. Only source, url, image and content have
 * getters; min_id and create_time are stored but cannot be read back.
 */
package com.example.shengqianseng.bean;

/**
 * 线报的一条内容，source 为 1 时是淘宝线报
 */
public class ReportContentBean {
    private int min_id;
    private String content;
    private String create_time;
    private String image;
    /**
     * An int code, so checks such as source == 1 compare by value.
     */
    private int source;
    private String url;

    public ReportContentBean(int min_id, String content, String create_time, String image, int source, String url) {
        this.min_id = min_id;
        this.content = content;
        this.create_time = create_time;
        this.image = image;
        this.source = source;
        this.url = url;
    }

    public int getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
