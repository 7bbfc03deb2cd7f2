/*
 * Feeds a ViewPager one prebuilt fragment per page from contentFragments and labels each page with
 * the string at the same index in titles. Both lists are the caller's own objects, replacing the
 * empty ones at the field declarations. getCount follows contentFragments only, so titles needs at
 * least as many entries, or getPageTitle throws for the extra pages.
 */
package com.example.shengqianseng.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.shengqianseng.fragment.ReportContentFragment;

import java.util.ArrayList;

public class ReportAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> contentFragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ReportAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> contentFragments, ArrayList<String> titles) {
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
