package com.example.shengqianseng.bean;

/**
 * 考拉的内容
 */
public class KaolaContentBean {
}
