/*
 * Shows DuoduoContentBean goods in rows inflated from duoduocontentitem: picture, name, coupon,
 * sales, price after coupon and struck-through group price. The bean supplies amounts as whole
 * numbers in hundredths, and the adapter divides them by 100 for display. onCreateViewHolder
 * inflates a row and keeps its six views in a ContentViewHolder, and onBindViewHolder fills them
 * for one position. The caller's list is held by reference, and an optional ItemClickListener
 * receives the position of a clicked row.
 */
package com.example.shengqianseng.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shengqianseng.R;
import com.example.shengqianseng.bean.DuoduoContentBean;

import java.util.List;

//适配器类，显示多多（拼多多）分类下各文件内商品内容
public class DuoduoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文环境
    public Context context;
    //数据源
    public List<DuoduoContentBean> list;
    public LayoutInflater inflater;

    public DuoduoContentAdapter(List<DuoduoContentBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.duoduocontentitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder)holder;
        //加载商品图片
        Glide.with(context).load(list.get(position).getGoods_image_url()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getGoods_name());
        // Both amounts are integral, since their difference is stored in a long, so this division
        // drops the remainder: a coupon of 550 reads as 5元优惠券.
        contentViewHolder.couponview.setText(list.get(position).getCoupon_discount()/100+"元优惠券");
        contentViewHolder.numberview.setText("已售" + list.get(position).getSales_tip() + "件");
        // For example, a group price of 1990 with a coupon of 500 gives finalcents = 1490, shown as ¥14.9.
        // If the coupon exceeds the price, the price shows as ¥0.0.
        long finalcents = list.get(position).getMin_group_price()-list.get(position).getCoupon_discount();
        double finalprice = Math.max(finalcents, 0)/100.0;
        contentViewHolder.finalpriceview.setText("¥"+finalprice);
        // Adding strike-through with OR keeps the paint's other flags.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线。
        //计算后面的
        double price = list.get(position).getMin_group_price()/100.0;
        // price is the group price divided by 100.0, so 1990 shows as 19.9 and 2000 as 20.0,
        // because a whole double prints with .0; concatenating with an empty string makes it text.
        contentViewHolder.originpriceview.setText(price+"");
        //点击事件
        if (mItemClickListener != null) {
            // The handler is attached only if a listener is set when the row binds, so call
            // setOnItemClickListener before the adapter is attached.
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件跳转详情页
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the six child views, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView picview;
        public TextView titleview;
        public TextView couponview;
        public TextView numberview;
        public TextView finalpriceview;
        public TextView originpriceview;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            picview = itemView.findViewById(R.id.duoduoimgitem);
            titleview = itemView.findViewById(R.id.duoduotitleitem);
            couponview = itemView.findViewById(R.id.duoduocouponitem);
            numberview = itemView.findViewById(R.id.duoduonumberitem);
            finalpriceview = itemView.findViewById(R.id.duoduofinalpriceitem);
            originpriceview = itemView.findViewById(R.id.duoduooriginpriceitem);
        }
    }
    //自定义监听器。用点击事件跳转详情页
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
