/*
 * Pager adapter that serves a caller-built list of FineContentFragment pages, titling each page
 * from the titles list at the same index.
 */
package com.example.shengqianseng.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.shengqianseng.fragment.FineContentFragment;

import java.util.ArrayList;

//适配器类，用于展示精选页商品内容
public class FineAdapter extends FragmentPagerAdapter {

    //页面碎片的集合
    public ArrayList<FineContentFragment> contentFragments = new ArrayList<>();
    //标签集合
    public ArrayList<String> titles = new ArrayList<>();

    /**
     * Keeps both caller lists by reference in place of the empty defaults; titles must be at least
     * as long as contentFragments, because getCount uses only the fragment count.
     */
    public FineAdapter(@NonNull FragmentManager fm, ArrayList<FineContentFragment> contentFragments, ArrayList<String> titles) {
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
        return titles.get(position);
    }
}
