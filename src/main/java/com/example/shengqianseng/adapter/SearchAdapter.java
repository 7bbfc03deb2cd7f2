/*
 * Supplies a ViewPager with prebuilt SearchContentFragment pages and their tab titles, both taken
 * from the lists given to the constructor and indexed by page position. getItem returns the stored
 * fragment unchanged, widened to Fragment. getCount follows contentFragments only, so titles must
 * hold at least as many entries or getPageTitle throws for the pages beyond it.
 */
package com.example.shengqianseng.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.shengqianseng.fragment.SearchContentFragment;

import java.util.ArrayList;

public class SearchAdapter extends FragmentPagerAdapter {
    public ArrayList<SearchContentFragment> contentFragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public SearchAdapter(@NonNull FragmentManager fm, ArrayList<SearchContentFragment> contentFragments, ArrayList<String> titles) {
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
