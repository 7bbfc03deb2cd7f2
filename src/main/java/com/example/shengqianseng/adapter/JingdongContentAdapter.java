/*
 * Binds each element of a list of goods to a RecyclerView row showing a Glide-loaded image, a
 * short name, a coupon amount, a 30-day sold count, a final price and a struck-through original
 * price. onCreateViewHolder inflates the row layout and ContentViewHolder caches its views.
 * onBindViewHolder then fills those views from the list element at the given position. The list is
 * the caller's own object, kept by reference and read by every bind and by getItemCount, so it
 * must not be null. A click listener given to setOnItemClickListener is attached only while a row
 * is being bound, so it must be set before binding to reach existing rows.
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
import com.example.shengqianseng.bean.JingdongContentBean;

import java.util.List;

public class JingdongContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<JingdongContentBean> list;

    public JingdongContentAdapter(List<JingdongContentBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.jingdongcontentitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ContentViewHolder instances.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        Glide.with(context).load(list.get(position).getGoods_img()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getShort_name());
        contentViewHolder.couponview.setText(list.get(position).getDiscount_price()+"元优惠券");
        contentViewHolder.numberview.setText("已售"+list.get(position).getInOrderCount30Days()+"件");
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getFinal_price());
        // The strike-through bit is OR-ed into the paint's existing flags, so other flags survive
        // and rebinding a recycled row leaves the bit set once.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Adding an empty string turns the price into text; if the getter returns an int, setText
        // would otherwise take it as a string resource id.
        contentViewHolder.originpriceview.setText(list.get(position).getGoods_price()+"");
        //条目点击事件处理
        if(mItemClickListener != null){
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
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
        public TextView numberview;
        public TextView finalpriceview;
        public TextView originpriceview;
        /**
         * Looks up each child view once per inflated row, so binding does not repeat findViewById.
         */
        public ContentViewHolder(View v) {
            super(v);
            picview = v.findViewById(R.id.jdimgitem);
            titleview = v.findViewById(R.id.jdtitleitem);
            couponview = v.findViewById(R.id.jdcouponitem);
            numberview = v.findViewById(R.id.jdnumberitem);
            finalpriceview = v.findViewById(R.id.jdfinalpriceitem);
            originpriceview = v.findViewById(R.id.jdoriginpriceitem);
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
