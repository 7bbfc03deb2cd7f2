/*
 * Gives a ViewPager prebuilt SelectContentFragment pages and matching titles from the caller's
 * lists, indexed by page position. Titles needs at least as many entries as contentFragments, or
 * getPageTitle throws. The destroyItem override has an empty body and does not call super, so the
 * base class never removes a page's fragment when the page leaves the range the pager keeps.
 */
package com.example.shengqianseng.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.shengqianseng.fragment.SelectContentFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends FragmentPagerAdapter {
    public List<SelectContentFragment> contentFragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public SelectAdapter(@NonNull FragmentManager fm, List<SelectContentFragment> contentFragments, List<String> titles) {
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

    // Pages are kept alive instead of being destroyed when swiped away
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
