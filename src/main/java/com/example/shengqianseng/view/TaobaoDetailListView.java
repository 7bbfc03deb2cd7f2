/*
 * A ListView that ignores the height limit of its parent and reports the full height of all its
 * rows, so it can sit inside a scrolling page.
 */
package com.example.shengqianseng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 商品详情图的列表：放在可滚动的详情页里，所以测量出全部行的高度，不自己滚动。
 */
public class TaobaoDetailListView extends ListView {
    public TaobaoDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits of the
     * int, and a larger size would overwrite them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes ListView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
