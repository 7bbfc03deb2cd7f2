/*
 * Displays a list of WeipinhuiContentBean items as RecyclerView rows. Each row shows a
 * Glide-loaded image, a title, a discount label, a brand name, a ¥ price and a struck-through
 * market price. onCreateViewHolder inflates the row, ContentViewHolder looks up its six views
 * once, and onBindViewHolder fills them from the list entry at the given position. Callers
 * register an ItemClickListener through setOnItemClickListener, which must happen before rows are
 * bound, because a click handler is attached only if a listener exists at bind time.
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
import com.example.shengqianseng.bean.WeipinhuiContentBean;

import java.util.List;

public class WeipinhuiContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public List<WeipinhuiContentBean> list;
    public LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called; onBindViewHolder checks it each time a row is
     * bound.
     */
    private ItemClickListener mItemClickListener;

    public WeipinhuiContentAdapter(List<WeipinhuiContentBean> list, Context context) {
        this.list = list;
        this.context = context;
        // The inflater is created once from the context and reused for every row in
        // onCreateViewHolder.
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weipinhuicontentitem, null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a ContentViewHolder for every view
        // type.
        ContentViewHolder viewHolder = (ContentViewHolder) holder;  // 类型转换
        Glide.with(context).load(list.get(position).getGoodsMainPicture()).into(viewHolder.picview);
        viewHolder.titleview.setText(list.get(position).getGoodsName());  // 设置标签
        // The discount string is parsed and scaled by ten, so "0.85" becomes 8.5 and is shown as
        // 打8.5折. A null or non-numeric value throws here and the bind fails.
        double discount = Double.parseDouble(list.get(position).getDiscount());
        double discounttenths = discount*10;
        String discount_str = String.format("%.1f",discounttenths); //保留几位小数
        viewHolder.discountview.setText("打"+discount_str+"折");
        viewHolder.brandnameview.setText(list.get(position).getBrandName());
        viewHolder.finalpriceview.setText("¥"+list.get(position).getVipPrice());
        // The strike-through flag is ORed into the existing paint flags so the others are kept.
        // Setting it again on a recycled row changes nothing.
        viewHolder.originpriceview.getPaint().setFlags(viewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        // Concatenating with an empty string turns the market price into text; unlike the final
        // price, it gets no ¥ prefix.
        viewHolder.originpriceview.setText(""+list.get(position).getMarketPrice());
        // Rows bound before a listener is set get no click handler, and a recycled row keeps the
        // handler from its last bind.
        if (mItemClickListener != null) {    //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this row was bound, and that is the
                    // value passed to the callback.
                    mItemClickListener.onItemClick(position);  //第3步：调用监听器的方法
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder{
        public ImageView picview;
        public TextView titleview,discountview,brandnameview,finalpriceview,originpriceview;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            picview = itemView.findViewById(R.id.weipinhuiimgitem);
            titleview = itemView.findViewById(R.id.weipinhuititleitem);
            discountview = itemView.findViewById(R.id.weipinhuidiscountitem);
            brandnameview = itemView.findViewById(R.id.weipinhuibrandnameitem);
            finalpriceview = itemView.findViewById(R.id.weipinhuifinalpriceitem);
            originpriceview = itemView.findViewById(R.id.weipinhuioriginpriceitem);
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
