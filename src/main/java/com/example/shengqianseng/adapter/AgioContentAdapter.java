/*
 * Binds a list of CardContentBean records to RecyclerView rows inflated from the agioitem layout.
 * onCreateViewHolder inflates a row and caches its four views in a ContentViewHolder, and
 * onBindViewHolder fills them from the bean at the given position. The list is held by reference,
 * so after the caller changes it the adapter has to be notified. A listener set through
 * setOnItemClickListener receives the position of a clicked row.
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
import com.example.shengqianseng.bean.CardContentBean;

import java.util.List;

//适配器类，展示Agio页面商品内容部分
public class AgioContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文环境
    public Context context;
    //数据源
    public List<CardContentBean> list;
    /**
     * Created once in the constructor from the context and reused for every row.
     */
    public LayoutInflater inflater;

    public AgioContentAdapter(List<CardContentBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.agioitem, null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // override(100,100) asks Glide for a 100 by 100 pixel image, and centerCrop fills that box
        // by cropping what overflows; the request follows the context's lifecycle.
        Glide.with(context).load(list.get(position).getIcon()).override(100,100).centerCrop().into(contentViewHolder.picview);
        contentViewHolder.finalpriceview.setText("售价¥"+list.get(position).getSell_price()+"元");
        // OR-ing keeps the paint's other flags, and recycled rows already carry the flag, so
        // repeating it on each bind has no further effect.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线。
        contentViewHolder.originpriceview.setText(list.get(position).getOfficial_price());
        contentViewHolder.numberview.setText("已售"+list.get(position).getVolume());

        //响应点击事件
        if (mItemClickListener != null) {
            // The listener is checked at bind time, so it must be set before rows are bound; rows
            // bound earlier get no handler until they are bound again.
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

    //自定义监听器，点击条目用
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    //把监听器传过来
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //条目控件
    class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView picview;
        public TextView finalpriceview;
        public TextView originpriceview;
        public TextView numberview;

        //初始化条目控件
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            picview = itemView.findViewById(R.id.agioimgitem);
            finalpriceview = itemView.findViewById(R.id.agiofinalpriceitem);
            originpriceview = itemView.findViewById(R.id.agiooriginpriceitem);
            numberview = itemView.findViewById(R.id.agionumberitem);
        }
    }
}
