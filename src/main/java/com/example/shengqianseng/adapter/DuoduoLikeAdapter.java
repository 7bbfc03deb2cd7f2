/*
 * Binds DuoduoLikeBean goods to rows inflated from duoduolikeitem: picture, name, coupon, price
 * after coupon and struck-through group price, with no sales field. Amounts arrive as whole
 * numbers in hundredths and are divided by 100 for display. onCreateViewHolder inflates a row and
 * holds its five views in a ContentViewHolder, which onBindViewHolder fills by position from the
 * caller's list. A click reaches the ItemClickListener as a position, provided the listener was
 * set before the row was bound.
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
import com.example.shengqianseng.bean.DuoduoLikeBean;

import java.util.List;

//适配器类，用于展示猜你喜欢商品内容
public class DuoduoLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文环境
    public Context context;
    //数据源
    public List<DuoduoLikeBean> list;
    public LayoutInflater inflater;

    public DuoduoLikeAdapter(List<DuoduoLikeBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.duoduolikeitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder)holder;
        //加载商品图片
        Glide.with(context).load(list.get(position).getGoods_image_url()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getGoods_name());
        // This is integer division, since both amounts are integral for their difference to fit a
        // long: a coupon of 350 shows as 3元优惠券.
        contentViewHolder.couponview.setText(list.get(position).getCoupon_discount() / 100 +"元优惠券");
        //计算券后价格
        long finalcents = list.get(position).getMin_group_price()-list.get(position).getCoupon_discount();
        // For example, a price of 2590 with a coupon of 300 gives finalcents = 2290, shown as ¥22.9.
        // A coupon above the price shows ¥0.0.
        double finalprice = Math.max(finalcents, 0)/100.0;
        // finalprice is a double, so a whole amount such as 2000 still shows as ¥20.0.
        contentViewHolder.finalpriceview.setText("¥"+finalprice);
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线。
        //原价计算
        double price = list.get(position).getMin_group_price()/100.0;
        // The group price divided by 100.0, made into text by adding an empty string: 2590 shows
        // as 25.9.
        contentViewHolder.originpriceview.setText(price+"");
        //点击事件，响应详情页
        if (mItemClickListener != null) {
            // position is declared final so this anonymous listener can capture it, and the click
            // reports the index from bind time.
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转详情页
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //自定义监听器。点击条目用
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //条目控件
    class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView picview;
        public TextView titleview;
        public TextView couponview;
        public TextView finalpriceview;
        public TextView originpriceview;

        //初始化条目控件
        public ContentViewHolder(@NonNull View itemView) {
            // Each findViewById runs once per inflated row; the ids must exist in duoduolikeitem,
            // or the fields stay null and binding fails.
            super(itemView);
            picview = itemView.findViewById(R.id.duoduolikeimgitem);
            titleview = itemView.findViewById(R.id.duoduoliketitleitem);
            couponview = itemView.findViewById(R.id.duoduolikecouponitem);
            finalpriceview = itemView.findViewById(R.id.duoduolikefinalpriceitem);
            originpriceview = itemView.findViewById(R.id.duoduolikeoriginpriceitem);
        }
    }
}
