/*
 * Binds goods to RecyclerView rows showing a Glide-loaded image, a title, a coupon amount, a final
 * price and a struck-through text from getSize. onCreateViewHolder inflates the row layout and
 * ContentViewHolder finds its five views once. onBindViewHolder fills those views from the element
 * at the bound position in the list given to the constructor. That list is kept by reference, so
 * the caller's later changes show once the adapter is notified, and it must not be null. A
 * listener set through setOnItemClickListener is attached only while rows are bound and receives
 * the bound position.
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
import com.example.shengqianseng.bean.TaobaoLikeBean;

import java.util.List;

public class TaobaoLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<TaobaoLikeBean> list;

    public TaobaoLikeAdapter(List<TaobaoLikeBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.taobaolikeitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        Glide.with(context).load(list.get(position).getPict_url()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getTitle());
        // The coupon amount from getCoupon_info_money is shown with a yuan-coupon suffix.
        contentViewHolder.couponview.setText(list.get(position).getCoupon_info_money()+"元优惠券");
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getQuanhou_jiage());
        // OR-ing in the strike-through bit keeps the paint's other flags, and a recycled row bound
        // again keeps the bit set once.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through text is taken from getSize as it is returned.
        contentViewHolder.originpriceview.setText(list.get(position).getSize());
        //条目点击事件处理
        if(mItemClickListener != null){
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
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
        public ContentViewHolder(View v) {
            super(v);
            picview = v.findViewById(R.id.tblikeimgitem);
            titleview = v.findViewById(R.id.tbliketitleitem);
            couponview = v.findViewById(R.id.tblikecouponitem);
            finalpriceview = v.findViewById(R.id.tblikefinalpriceitem);
            originpriceview = v.findViewById(R.id.tblikeoriginpriceitem);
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
