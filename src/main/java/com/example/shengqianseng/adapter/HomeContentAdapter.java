/*
 * Shows HomeContentBean goods in rows inflated from homeitem: picture, title, coupon, sales count,
 * price after coupon and a struck-through field. onCreateViewHolder inflates one row and caches
 * its six views in a ContentViewHolder, and onBindViewHolder writes the bean at the given position
 * into them without converting units. The adapter holds the caller's list by reference, so
 * getItemCount reflects later edits, but the RecyclerView redraws only after a notify call. Clicks
 * are reported by position through the ItemClickListener.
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
import com.example.shengqianseng.bean.HomeContentBean;

import java.util.List;

//适配器类，用于展示首页商品内容部分
public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    //上下文环境
    public Context context;
    //数据源
    public List<HomeContentBean> list;
    //用于开启布局
    public LayoutInflater inflater;

    //构造器
    public HomeContentAdapter(List<HomeContentBean> list, Context context) {
        // The context is kept for Glide and for building the inflater once; every row reuses that
        // inflater.
        this.list = list;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root returns the row view itself without attaching it, and
        // RecyclerView attaches it later.
        View view = inflater.inflate(R.layout.homeitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //holder.item显示
        ContentViewHolder contentViewHolder = (ContentViewHolder)holder;
        //显示图片
        Glide.with(context).load(list.get(position).getPict_url()).into(contentViewHolder.picview);
        //显示标题
        contentViewHolder.titleview.setText(list.get(position).getTitle());
        //显示优惠券
        contentViewHolder.couponview.setText(list.get(position).getCoupon_info_money()+"元优惠券");
        //显示销量
        contentViewHolder.numberview.setText("已售"+list.get(position).getVolume()+"件");
        //显示券后价格
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getQuanhou_jiage());
        //原价设置中划线并显示
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线。
        // The struck-through text comes from getSize, not from a price getter. It must be text,
        // since an int would be read by setText as a string resource id.
        contentViewHolder.originpriceview.setText(list.get(position).getSize());

        //监听点击事件,并跳转详情页
        if (mItemClickListener!=null){
            // The listener is read when the row binds, so setOnItemClickListener must come before
            // the list is displayed; the anonymous class captures position as it was at bind time.
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件跳转详情页
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so the list must not be null; an empty list
        // shows no rows.
        return list.size();
    }

    //自定义监听器，用于点击后跳转详情页
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called, and while it is null rows get no click handler.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //每个条目控件
    class ContentViewHolder extends RecyclerView.ViewHolder{
        //商品图片
        public ImageView picview;
        //商品标题
        public TextView titleview;
        //优惠券
        public TextView couponview;
        //销量数字
        public TextView numberview;
        //券后价格
        public TextView finalpriceview;
        //原价
        public TextView originpriceview;
        //初始化item控件
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            picview = itemView.findViewById(R.id.imgitem);
            titleview = itemView.findViewById(R.id.titleitem);
            couponview = itemView.findViewById(R.id.couponitem);
            numberview = itemView.findViewById(R.id.numberitem);
            finalpriceview = itemView.findViewById(R.id.finalpriceitem);
            originpriceview = itemView.findViewById(R.id.originpriceitem);
        }
    }

}
