/*
 * Carries a list position and a word, both fixed at construction. It has no setters, so the
 * receiver sees exactly what the sender built.
 */
package com.example.shengqianseng.bean;

/**
 * 搜索历史点击事件，position 是历史列表的下标，word 是搜索词
 */
public class SearchMessage {
    private int position;
    private String word;

    public SearchMessage(int position, String word) {
        this.position = position;
        this.word = word;
    }

    public int getPosition() {
        return position;
    }

    public String getWord() {
        return word;
    }
}
