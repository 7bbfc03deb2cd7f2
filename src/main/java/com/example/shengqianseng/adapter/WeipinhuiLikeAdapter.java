/*
 * Displays a list of WeipinhuiLikeBean items as RecyclerView rows. Each row shows a Glide-loaded
 * carousel picture, a title, a discount label, a ¥ price and a struck-through market price.
 * onCreateViewHolder inflates the row, ContentViewHolder finds its five views once, and
 * onBindViewHolder fills them from the list entry at each position. A listener given to
 * setOnItemClickListener only takes effect for rows bound after it is set.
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
import com.example.shengqianseng.bean.WeipinhuiLikeBean;

import java.util.List;

public class WeipinhuiLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<WeipinhuiLikeBean> list;
    public LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; no click handler is attached while it is
     * null.
     */
    private ItemClickListener mItemClickListener;

    public WeipinhuiLikeAdapter(List<WeipinhuiLikeBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Built once from the context and shared by every onCreateViewHolder call.
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weipinhuilikeitem, null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Safe because onCreateViewHolder creates only ContentViewHolder instances.
        ContentViewHolder viewHolder = (ContentViewHolder) holder;  // 类型转换
        // The image source is whatever getGoodsCarouselPictures returns, handed straight to Glide.
        Glide.with(context).load(list.get(position).getGoodsCarouselPictures()).into(viewHolder.picview);
        viewHolder.titleview.setText(list.get(position).getGoodsName());  // 设置标签
        // The discount string is parsed and multiplied by ten, so "0.7" becomes 7.0 and is shown
        // as 打7.0折. Null or non-numeric text throws during binding.
        double discount = Double.parseDouble(list.get(position).getDiscount());
        double discounttenths = discount*10;
        String discount_str = String.format("%.1f",discounttenths); //保留几位小数
        viewHolder.discountview.setText("打"+discount_str+"折");
        viewHolder.finalpriceview.setText("¥"+list.get(position).getVipPrice());
        // ORing in the strike-through flag keeps the paint's other flags, and repeating it on a
        // reused row has no further effect.
        viewHolder.originpriceview.getPaint().setFlags(viewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        // String.valueOf converts the market price to text without a ¥ prefix, unlike the final
        // price.
        viewHolder.originpriceview.setText(String.valueOf(list.get(position).getMarketPrice()));
        if (mItemClickListener != null) {    //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, not a value looked up when the
                    // click happens.
                    mItemClickListener.onItemClick(position);  //第3步：调用监听器的方法
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; when it is empty, no rows are shown.
        return list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder{
        public ImageView picview;
        public TextView titleview,discountview,finalpriceview,originpriceview;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            picview = itemView.findViewById(R.id.weipinhuilikeimgitem);
            titleview = itemView.findViewById(R.id.weipinhuiliketitleitem);
            discountview = itemView.findViewById(R.id.weipinhuilikediscountitem);
            finalpriceview = itemView.findViewById(R.id.weipinhuilikefinalpriceitem);
            originpriceview = itemView.findViewById(R.id.weipinhuilikeoriginpriceitem);
        }
    }

    //第1步：定义接口
    public interface ItemClickListener {
        void onItemClick(int position);
    }
    /*
     * 第2步:定义方法并传给外面的使用者
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
