/*
 * Passes the fragment manager, the page fragments and their titles unchanged to
 * TabFragmentPagerAdapter, and adds no behaviour of its own.
 */
package com.example.shengqianseng.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

//和 TabFragmentPagerAdapter 相同的标签页适配器
public class AgioAdapter extends TabFragmentPagerAdapter {
    public AgioAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
