/*
 * Binds search results to RecyclerView rows showing a Glide-loaded image, a title, a coupon
 * amount, a sales volume, a final price and a struck-through text from getSize. The adapter reads
 * the caller's list directly, and appenddata grows that same list so extra results join the end of
 * the rows already shown. onCreateViewHolder inflates a row and caches its views in
 * ContentViewHolder. onBindViewHolder fills those views from the element at the bound position. A
 * click listener set through setOnItemClickListener is attached during binding and is given the
 * row position, so it must be set before rows are bound.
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
import com.example.shengqianseng.bean.SearchContentBean;

import java.util.List;

public class SearchContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<SearchContentBean> list;

    public SearchContentAdapter(List<SearchContentBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the same list object the adapter reads, so the caller's list grows too. No notify
     * call is made here; the caller must notify the adapter for new rows to appear. moredata must
     * not be null.
     */
    public void appenddata(List<SearchContentBean> moredata){
        list.addAll(moredata);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.searchitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        Glide.with(context).load(list.get(position).getPict_url()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getTitle());
        contentViewHolder.couponview.setText(list.get(position).getCoupon_info_money()+"元优惠券");
        contentViewHolder.numberview.setText("已售"+list.get(position).getVolume()+"件");
        // The final price shown is the value of getQuanhou_jiage with a yuan sign in front.
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getQuanhou_jiage());
        // The strike-through bit is OR-ed in, keeping other paint flags, and setting it again on a
        // recycled row changes nothing.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through text comes from getSize, not from a price getter.
        contentViewHolder.originpriceview.setText(list.get(position).getSize());
        //条目点击事件处理
        if(mItemClickListener != null){
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, which stays valid for this row
                    // when appenddata adds rows after it, since appending does not shift earlier
                    // indexes.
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
         * Resolves every child view once per inflated row so each later bind reuses the cached
         * references.
         */
        public ContentViewHolder(View v) {
            super(v);
            picview = v.findViewById(R.id.searchimgitem);
            titleview = v.findViewById(R.id.searchtitleitem);
            couponview = v.findViewById(R.id.searchcouponitem);
            numberview = v.findViewById(R.id.searchnumberitem);
            finalpriceview = v.findViewById(R.id.searchfinalpriceitem);
            originpriceview = v.findViewById(R.id.searchoriginpriceitem);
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
