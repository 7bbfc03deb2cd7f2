/*
 * Serves a caller-built list of fragments to a ViewPager, one page per fragment, and takes each
 * tab title from the titles list at the same index.
 */
package com.example.shengqianseng.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.shengqianseng.fragment.DuoduoContentFragment;

import java.util.ArrayList;
import java.util.List;

//适配器类，展示多多页类型商品内容
public class DuoduoAdapter extends FragmentPagerAdapter {
    //页面fragment集合
    public List<Fragment> contentFragments = new ArrayList<>();
    //标签集合
    public List<String> titles = new ArrayList<>();

    /**
     * Both lists are kept by reference and replace the empty defaults; titles needs at least as
     * many entries as contentFragments, because getCount counts only fragments.
     */
    public DuoduoAdapter(@NonNull FragmentManager fm, List<Fragment> contentFragments, List<String> titles) {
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
