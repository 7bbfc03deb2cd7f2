/*
 * Binds a list of goods to RecyclerView rows, each showing a Glide-loaded image, a title, a
 * current price and a struck-through market price. onCreateViewHolder inflates a row and
 * ContentViewHolder finds its four views once. onBindViewHolder then fills them from the element
 * at the bound position in the caller's list, which the adapter keeps by reference and which must
 * not be null. A click listener given to setOnItemClickListener is attached only while rows are
 * bound, so it must be set before binding; it receives the bound position.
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
import com.example.shengqianseng.bean.SelectContentBean;

import java.util.List;

public class SelectContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<SelectContentBean> list;

    public SelectContentAdapter(List<SelectContentBean> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.selectcontentitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        Glide.with(context).load(list.get(position).getImgurl()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getGoodsTitle());
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getCurrentPrice());
        // OR-ing the strike-through bit keeps the paint's other flags, and rebinding a recycled
        // row leaves the bit set once.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The empty-string concatenation turns the market price into text, so an int value is not
        // taken by setText as a resource id.
        contentViewHolder.originpriceview.setText(list.get(position).getMarketPrice()+"");
        //条目点击事件处理
        if(mItemClickListener != null){
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row had when it was bound.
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
            picview = v.findViewById(R.id.selectimgitem);
            titleview = v.findViewById(R.id.selecttitleitem);
            finalpriceview = v.findViewById(R.id.selectfinalpriceitem);
            originpriceview = v.findViewById(R.id.selectoriginpriceitem);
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
