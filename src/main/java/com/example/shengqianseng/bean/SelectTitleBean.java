/*
 * Pairs a poolid with its pooltext, both Strings set by the constructor and changeable by setters.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

/**
 * 精选界面标题页实体类
 */
public class SelectTitleBean implements Serializable {
    /**
     * The class is Serializable with no serialVersionUID declared, so the runtime derives one from
     * the class shape, and changing the fields can make previously serialized instances
     * unreadable.
     */
    private String poolid;
    private String pooltext;

    public String getPooltext() {
        return pooltext;
    }

    public void setPooltext(String pooltext) {
        this.pooltext = pooltext;
    }

    public SelectTitleBean(String poolid, String pooltext) {
        this.poolid = poolid;
        this.pooltext = pooltext;
    }

    public String getPoolid() {
        return poolid;
    }

    public void setPoolid(String poolid) {
        this.poolid = poolid;
    }
}
