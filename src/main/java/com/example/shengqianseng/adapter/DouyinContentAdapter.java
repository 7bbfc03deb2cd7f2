/*
 * Fills RecyclerView rows from the douyincontentitem layout with DouyinContentBean records:
 * picture, title, current price, struck-through maximum price and sales count. onCreateViewHolder
 * inflates each row and caches its five views in a ContentViewHolder, and onBindViewHolder copies
 * one bean's fields into them by position. getItemCount reads the size of the caller's list, which
 * is kept by reference, so edits to that list need a notify call on the adapter. Row clicks go to
 * the ItemClickListener with the bound position.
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
import com.example.shengqianseng.bean.DouyinContentBean;

import java.util.List;

//适配器类，展示抖音页内容
public class DouyinContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //上下文环境
    public Context context;
    //数据源
    public List<DouyinContentBean> list;
    public LayoutInflater inflater;

    public DouyinContentAdapter(List<DouyinContentBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.douyincontentitem, null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // Unlike the Agio rows, this requests no size override or crop, so Glide sizes the image
        // to the view.
        Glide.with(context).load(list.get(position).getItem_pic()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getItemtitle());
        contentViewHolder.finalpriceview.setText("¥" + list.get(position).getPrice());
        // The strike-through flag is added with OR, so the paint's other flags stay set.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线。
        // String.valueOf turns the value into text first; a bare int passed to setText would be
        // looked up as a string resource id.
        contentViewHolder.originpriceview.setText(String.valueOf(list.get(position).getMax_price()));
        contentViewHolder.numberview.setText("已售" + list.get(position).getSales() + "件");

        //点击事件
        if (mItemClickListener != null) {
            // The handler is attached only when a listener exists at bind time, so set the
            // listener before the list is shown.
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position that was fixed when this row was bound.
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
        public TextView finalpriceview;
        public TextView originpriceview;
        public TextView numberview;

        //初始化条目控件
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            picview = itemView.findViewById(R.id.douyinimgitem);
            titleview = itemView.findViewById(R.id.douyintitleitem);
            finalpriceview = itemView.findViewById(R.id.douyinfinalpriceitem);
            originpriceview = itemView.findViewById(R.id.douyinoriginpriceitem);
            numberview = itemView.findViewById(R.id.douyinsalesitem);
        }
    }
}
