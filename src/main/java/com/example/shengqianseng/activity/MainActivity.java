/*
 * Hosts the app's five top-level pages in a ViewPager driven by a TabLayout. initViews builds two
 * index-aligned lists, fragments and titles, and gives them to TabFragmentPagerAdapter. It then
 * binds the tab bar to the pager and sets each tab's starting icon. initEvents then swaps each
 * tab's icon between its checked and unchecked drawable as the selection changes. Tab positions 0
 * to 4 are hard-wired in both methods, so the order of fragments, titles, tabs and icon pairs must
 * stay the same.
 */
package com.example.shengqianseng.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.TabFragmentPagerAdapter;
import com.example.shengqianseng.fragment.HomeFragment;
import com.example.shengqianseng.fragment.MyFragment;
import com.example.shengqianseng.fragment.ReportFragment;
import com.example.shengqianseng.fragment.SearchFragment;
import com.example.shengqianseng.fragment.SelectFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private TabLayout mTablayout;
    /**
     * Cached tab references; they are only valid after setupWithViewPager has created the tabs in
     * initViews.
     */
    private TabLayout.Tab one,two,three,four,five;
    private ViewPager mViewPager;


    //存放fragment的数组
    private ArrayList<Fragment>fragments;
    /**
     * Title i labels fragment i, so both lists must keep the same length and order.
     */
    private ArrayList<String> mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        /**
         * 初始化viewpager多页面切换
         */
        initViews();
        //监听事件
        initEvents();


    }

    /**
     * 初始化viewpager多页面切换
     */
    private void initViews() {

        mTablayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        // The order of these add calls sets each page's index: the first page is 0 and the last is
        // 4, matching the title and icon order below.
        fragments.add(new HomeFragment());
        fragments.add(new SearchFragment());
        fragments.add(new SelectFragment());
        fragments.add(new ReportFragment());
        fragments.add(new MyFragment());

        mTitles.add("首页");
        mTitles.add("搜索");
        mTitles.add("精选");
        mTitles.add("线报");
        mTitles.add("我的");

        TabFragmentPagerAdapter tabadapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),fragments,mTitles);

        mViewPager.setAdapter(tabadapter);
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);//五个页面都保留，切换时不销毁
        mViewPager.setCurrentItem(0);//设置默认选中第一个item
        // Binding rebuilds the tab list from the pager adapter's titles, which is why the tabs are
        // looked up and given icons only after this call.
        mTablayout.setupWithViewPager(mViewPager);//tablayout和viewpager绑定

        one = mTablayout.getTabAt(0);
        two = mTablayout.getTabAt(1);
        three = mTablayout.getTabAt(2);
        four = mTablayout.getTabAt(3);
        five = mTablayout.getTabAt(4);

        // Page 0 is the current item, so only its icon starts as the checked variant.
        one.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.homecheck));
        two.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.searchuncheck));
        three.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.selectuncheck));
        four.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.gooduncheck));
        five.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.myuncheck));
    }
    /**
     * 监听页面的切换事件
     */
    private void initEvents() {
        // Tabs are matched by identity against getTabAt, so each branch works only as long as the
        // tab list is not rebuilt after initViews.
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab == mTablayout.getTabAt(0)){
                    one.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.homecheck));
                    // Selecting a tab both swaps in the checked icon and moves the pager. Tapping
                    // the current tab again does nothing, because onTabReselected is empty.
                    mViewPager.setCurrentItem(0);
                }else if(tab == mTablayout.getTabAt(1)){
                        two.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.searchcheck));
                        mViewPager.setCurrentItem(1);
                    }else if(tab == mTablayout.getTabAt(2)){
                            three.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.selectcheck));
                            mViewPager.setCurrentItem(2);
                        }else if(tab == mTablayout.getTabAt(3)){
                                four.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.goodcheck));
                                mViewPager.setCurrentItem(3);
                            }else if(tab == mTablayout.getTabAt(4)){
                                    five.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.mycheck));
                                    mViewPager.setCurrentItem(4);
                                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The unselect callback arrives for the tab being left, so its icon goes back to
                // the unchecked drawable.
                if(tab == mTablayout.getTabAt(0)){
                    one.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.homeuncheck));
                }else if(tab == mTablayout.getTabAt(1)){
                    two.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.searchuncheck));
                }else if(tab == mTablayout.getTabAt(2)){
                    three.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.selectuncheck));
                }else if(tab == mTablayout.getTabAt(3)){
                    four.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.gooduncheck));
                }else if(tab == mTablayout.getTabAt(4)){
                    five.setIcon(ContextCompat.getDrawable(MainActivity.this,R.mipmap.myuncheck));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
