/*
 * Shows a RecyclerView list where each row has a Glide-loaded image and a text taken from the
 * element's content. onCreateViewHolder inflates the row layout and ContentViewHolder finds its
 * two views once. onBindViewHolder then fills those views from the list element at the bound
 * position. The adapter keeps the caller's list by reference, so getItemCount reflects its current
 * size and a null list fails there. Item clicks reach the listener only if it was set before the
 * row was bound.
 */
package com.example.shengqianseng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shengqianseng.R;
import com.example.shengqianseng.bean.ReportContentBean;

import java.util.List;

public class ReportContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<ReportContentBean> list;

    public ReportContentAdapter(List<ReportContentBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.reportcontentitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds since onCreateViewHolder only builds ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // Glide.with(context) ties the image request to the lifecycle of the context given to the
        // constructor.
        Glide.with(context).load(list.get(position).getImage()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getContent());
        //条目点击事件处理
        if(mItemClickListener != null){
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index passed on is the one captured at bind time.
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
        public ContentViewHolder(View v) {
            super(v);
            picview = v.findViewById(R.id.reportimgitem);
            titleview = v.findViewById(R.id.reporttitleitem);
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
