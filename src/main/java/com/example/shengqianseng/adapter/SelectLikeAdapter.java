/*
 * Shows a list of goods as RecyclerView rows with a Glide-loaded image, a title, a current price
 * and a struck-through market price. Rows are inflated in onCreateViewHolder, and their views are
 * cached by ContentViewHolder. Each row is then filled in onBindViewHolder from the element at its
 * bound position. The adapter holds the caller's list by reference, so getItemCount and every bind
 * see its current contents, and a null list fails on the first size call. The click listener is
 * wired to a row only during binding and gets that row's position.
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
import com.example.shengqianseng.bean.SelectLikeBean;

import java.util.List;

public class SelectLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<SelectLikeBean> list;

    public SelectLikeAdapter(List<SelectLikeBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.selectlikeitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ContentViewHolder is ever created by onCreateViewHolder, so this cast holds.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        Glide.with(context).load(list.get(position).getImgurl()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getGoodsTitle());
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getCurrentPrice());
        // The bit is OR-ed into the current flags, so other paint flags stay and repeated binds of
        // a recycled row do not change it.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Concatenating an empty string makes the value a String, keeping an int price out of the
        // setText(int) resource-id overload.
        contentViewHolder.originpriceview.setText(list.get(position).getMarketPrice()+"");
        //条目点击事件处理
        if(mItemClickListener != null){
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bind-time position to the listener.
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
        public TextView finalpriceview;
        public TextView originpriceview;
        public ContentViewHolder(View v) {
            super(v);
            picview = v.findViewById(R.id.selectlikeimgitem);
            titleview = v.findViewById(R.id.selectliketitleitem);
            finalpriceview = v.findViewById(R.id.selectlikefinalpriceitem);
            originpriceview = v.findViewById(R.id.selectlikeoriginpriceitem);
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
