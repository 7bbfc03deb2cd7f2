package com.example.shengqianseng.view;

//和 TaobaoBannerView 相同的轮播图页
public class DuoduoBannerView extends TaobaoBannerView {
}
