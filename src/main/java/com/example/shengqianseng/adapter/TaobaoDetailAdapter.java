/*
 * Backs an AdapterView with one row per image address. getCount and getItem read the shared list
 * directly. getView inflates detailitem only when no recycled row is passed in, then has Glide
 * load that position's address into the row's image.
 */
package com.example.shengqianseng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shengqianseng.R;

import java.util.List;

/**
 * 商品详情图列表：每个图片地址一行，用 Glide 加载进 detailitem 的图片里。
 * The list is held by reference, not copied.
 */
public class TaobaoDetailAdapter extends BaseAdapter {
    /**
     * Read on every getCount and getView call, so after the caller changes it the view must be
     * told through notifyDataSetChanged.
     */
    public List<String> list;
    public Context context;
    public LayoutInflater inflater;

    public TaobaoDetailAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        // Built once here and reused for every row, instead of being looked up per row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids of their own, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its image is loaded again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detailitem, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.detailitemimg);
        // Glide ties the request to the context's lifecycle and cancels any earlier load into the
        // same ImageView, so a reused row does not keep its previous image.
        Glide.with(context).load(list.get(position)).into(imageView);
        return convertView;
    }
}
