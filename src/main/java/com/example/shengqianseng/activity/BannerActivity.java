/*
 * Shows a fixed set of four sort-order tabs for a banner whose name arrives in the launching
 * Intent. Each tab is a TaobaoBannerContentFragment that receives one TaobaoSearchBean (a label
 * plus a sort key) and the banner name. The fragments and titles are built locally, then served by
 * an anonymous FragmentPagerAdapter that TabLayout mirrors.
 */
package com.example.shengqianseng.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.R;
import com.example.shengqianseng.bean.TaobaoSearchBean;
import com.example.shengqianseng.fragment.TaobaoBannerContentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerActivity extends AppCompatActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String bannername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        setContentView(R.layout.banner);
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // every fragment unchanged.
        bannername=getIntent().getStringExtra("bannername");
        //获取控件
        tabLayout = findViewById(R.id.bannertab);
        viewPager = findViewById(R.id.bannerpager);
        //设置数据
        initdata();
    }

    private void initdata() {
        //自定义天使页面目测只能手动添加fragment和标题
        List<TaobaoSearchBean> list = new ArrayList<>();
        //存放fragment
        final List<Fragment> tabFragments = new ArrayList<>();
        //存放标题
        final List<String> titlelist = new ArrayList<>();

        // Each bean pairs a visible tab label with the sort key that is handed to its fragment;
        // the list order here sets the tab order.
        list.add(new TaobaoSearchBean("综合", "new"));
        list.add(new TaobaoSearchBean("销量", "sale_num_desc"));
        list.add(new TaobaoSearchBean("折扣", "commission_rate_desc"));
        list.add(new TaobaoSearchBean("价格", "price_asc"));

        for (int i = 0; i < list.size(); i++) {
            // The same bannername goes to all four fragments; only the sort bean differs.
            tabFragments.add(TaobaoBannerContentFragment.newInstance(list.get(i),bannername));
            titlelist.add(list.get(i).getText());
        }

        //view设置fragment适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titlelist is filled in the same loop as tabFragments, so a position that is
                // valid for getItem is valid here too.
                return titlelist.get(position);
            }

        });
        //设置tablayout
        tabLayout.setupWithViewPager(viewPager);
    }
}
