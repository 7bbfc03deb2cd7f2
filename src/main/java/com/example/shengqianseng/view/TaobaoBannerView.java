/*
 * Holds one banner page: makeView creates a center-cropped ImageView and fillView has Glide load a
 * picture URL into it, so makeView has to run first.
 */
package com.example.shengqianseng.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.PageHolder;
import com.bumptech.glide.Glide;

/**
 * 轮播图的一页：一个铺满的图片，用 Glide 加载一个图片地址。
 */
public class TaobaoBannerView implements PageHolder<String> {
    /**
     * Set by makeView; each banner page has its own holder, so pages never share this view.
     */
    private ImageView imageView;

    @Override
    public View makeView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void fillView(String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
