/*
 * Fills RecyclerView rows from a list of goods, each showing a Glide-loaded image, a short name, a
 * coupon amount, a final price and a struck-through original price. Rows are inflated in
 * onCreateViewHolder, their views are cached by ContentViewHolder, and they are filled in
 * onBindViewHolder from the element at the bound position. The list passed to the constructor is
 * kept by reference and read by each bind and by getItemCount, so it must not be null. The
 * optional click listener is wired to a row only when that row is bound, and it receives that
 * row's bound position.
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
import com.example.shengqianseng.bean.JingdongLikeBean;

import java.util.List;

public class JingdongLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<JingdongLikeBean> list;

    public JingdongLikeAdapter(List<JingdongLikeBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.jingdonglikeitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder returning only ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        Glide.with(context).load(list.get(position).getGoods_img()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getShort_name());
        contentViewHolder.couponview.setText(list.get(position).getDiscount_price()+"元优惠券");
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getFinal_price());
        // OR-ing keeps the paint's other flags, and applying it again on a recycled row changes
        // nothing.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The empty-string concatenation makes the price a String, so an int value cannot land in
        // the setText(int) resource-id overload.
        contentViewHolder.originpriceview.setText(list.get(position).getGoods_price()+"");
        //条目点击事件处理
        if(mItemClickListener != null){
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder{
        public ImageView picview;
        public TextView titleview;
        public TextView couponview;
        public TextView finalpriceview;
        public TextView originpriceview;
        /**
         * Each view id is resolved once here and reused on every later bind of this holder.
         */
        public ContentViewHolder(View v) {
            super(v);
            picview = v.findViewById(R.id.jdlikeimgitem);
            titleview = v.findViewById(R.id.jdliketitleitem);
            couponview = v.findViewById(R.id.jdlikecouponitem);
            finalpriceview = v.findViewById(R.id.jdlikefinalpriceitem);
            originpriceview = v.findViewById(R.id.jdlikeoriginpriceitem);
        }
    }

    //外部设置条目点击事件的方法
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }
    //将条目点击事件的接口初始化为null
    private ItemClickListener mItemClickListener;
    //创建条目点击事件接口
    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
