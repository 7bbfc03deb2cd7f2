/*
 * Pairs an int eliteId with a name, both set by the constructor and changeable through setters; it
 * implements Serializable, so instances can go through Java object serialization.
 */
package com.example.shengqianseng.bean;

import java.io.Serializable;

public class FineBean implements Serializable {
    private int eliteId;
    private String name;

    public FineBean(int eliteId, String name) {
        this.eliteId = eliteId;
        this.name = name;
    }

    public int getEliteId() {
        return eliteId;
    }

    public void setEliteId(int eliteId) {
        this.eliteId = eliteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
