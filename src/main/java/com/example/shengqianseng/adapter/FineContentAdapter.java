/*
 * Fills RecyclerView rows from the fineitem layout with FineContentBean goods: picture, name,
 * coupon, order count and two price fields, the second struck through. Unlike the Duoduo adapters,
 * it shows values exactly as the bean returns them, with no scaling. onCreateViewHolder inflates a
 * row and caches its six views in a ContentViewHolder, and onBindViewHolder writes one bean into
 * them. getItemCount follows the caller's list, held by reference, and a row click hands its
 * position to the ItemClickListener.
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
import com.example.shengqianseng.bean.FineContentBean;

import java.util.List;

//适配器类，用于展示精选页商品内容部分
public class FineContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文环境
    public Context context;
    //数据源
    public List<FineContentBean> list;
    public LayoutInflater inflater;

    public FineContentAdapter(List<FineContentBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fineitem,null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder)holder;
        //加载商品图片
        Glide.with(context).load(list.get(position).getUrl()).into(contentViewHolder.picview);
        contentViewHolder.titleview.setText(list.get(position).getSkuName());
        // The value is concatenated without scaling, so the row shows whatever unit getDiscount
        // returns.
        contentViewHolder.couponview.setText(list.get(position).getDiscount()+"元优惠券");
        contentViewHolder.numberview.setText("已售"+list.get(position).getInOrderCount30Days()+"件");
        contentViewHolder.finalpriceview.setText("¥"+list.get(position).getLowestCouponPrice());
        // OR keeps the existing paint flags while adding strike-through, and repeating it on every
        // bind has no further effect because recycled rows already carry it.
        contentViewHolder.originpriceview.getPaint().setFlags(contentViewHolder.originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线。
        // String.valueOf selects the text overload of setText; a raw int would be treated as a
        // string resource id.
        contentViewHolder.originpriceview.setText(String.valueOf(list.get(position).getPrice()));

        //点击事件，跳转详情页
        if (mItemClickListener!=null){
            // Installed only when a listener exists at bind time; rows bound before
            // setOnItemClickListener stay unclickable until they are bound again.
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

    //监听器。点击时跳转详情页
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    //条目控件
    class ContentViewHolder extends RecyclerView.ViewHolder{
        public ImageView picview;
        public TextView titleview;
        public TextView couponview;
        public TextView numberview;
        public TextView finalpriceview;
        public TextView originpriceview;
        //初始化条目控件
        public ContentViewHolder(@NonNull View itemView) {
            // findViewById runs once per row here, so onBindViewHolder only has to set text and
            // images.
            super(itemView);
            picview = itemView.findViewById(R.id.fineimgitem);
            titleview = itemView.findViewById(R.id.finetitleitem);
            couponview = itemView.findViewById(R.id.finecouponitem);
            numberview = itemView.findViewById(R.id.finenumberitem);
            finalpriceview = itemView.findViewById(R.id.finefinalpriceitem);
            originpriceview = itemView.findViewById(R.id.fineoriginpriceitem);
        }
    }

}
