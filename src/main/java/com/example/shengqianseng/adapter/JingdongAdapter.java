/*
 * Supplies JingdongContentFragment pages to a ViewPager in list order, taking each page's title
 * from titles at the same index.
 */
package com.example.shengqianseng.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.shengqianseng.fragment.JingdongContentFragment;

import java.util.ArrayList;

//适配器类，用于展示京东分类下的商品内容
public class JingdongAdapter extends FragmentPagerAdapter {

    //fragment碎片集合
    public ArrayList<JingdongContentFragment> contentFragments = new ArrayList<>();
    //标签集合
    public ArrayList<String> titles = new ArrayList<>();
    //构造器
    public JingdongAdapter(@NonNull FragmentManager fm, ArrayList<JingdongContentFragment> contentFragments, ArrayList<String> titles) {
        // The FragmentManager passed to super keeps the created fragments, so getItem is asked for
        // a page only when the manager does not already hold it.
        super(fm);
        this.contentFragments = contentFragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return contentFragments.get(position);
    }

    @Override
    public int getCount() {
        return contentFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed like the fragments, so titles needs an entry for every page getCount reports.
        return titles.get(position);
    }
}
