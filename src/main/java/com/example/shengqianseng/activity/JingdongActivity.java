/*
 * Builds a tabbed screen of product categories: one content fragment per category, paged in a
 * ViewPager and linked to a TabLayout. The category list is fixed in code, and each fragment
 * receives its category bean through newInstance.
 */
package com.example.shengqianseng.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.JingdongAdapter;
import com.example.shengqianseng.bean.HomeTitleBean;
import com.example.shengqianseng.fragment.JingdongContentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class JingdongActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private JingdongAdapter jingdongAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because requesting a window feature after the
        // content is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jingdong);
        tabLayout=findViewById(R.id.jingdongtab);
        viewPager=findViewById(R.id.jingdongpager);
        initdata();
    }

    private void initdata() {
        List<HomeTitleBean> homeTitleBeans=new ArrayList<>();
        ArrayList<JingdongContentFragment> contentFragments=new ArrayList<>();
        ArrayList<String> namelist=new ArrayList<>();
        // Sixteen categories with ids 1 to 16, listed in display order; each fragment gets its own
        // bean, id included.
        homeTitleBeans.add(new HomeTitleBean("居家日用",1));
        homeTitleBeans.add(new HomeTitleBean("食品",2));
        homeTitleBeans.add(new HomeTitleBean("生鲜",3));
        homeTitleBeans.add(new HomeTitleBean("图书",4));
        homeTitleBeans.add(new HomeTitleBean("美妆个护",5));
        homeTitleBeans.add(new HomeTitleBean("母婴",6));
        homeTitleBeans.add(new HomeTitleBean("数码家电",7));
        homeTitleBeans.add(new HomeTitleBean("内衣",8));
        homeTitleBeans.add(new HomeTitleBean("配饰",9));
        homeTitleBeans.add(new HomeTitleBean("女装",10));
        homeTitleBeans.add(new HomeTitleBean("男装",11));
        homeTitleBeans.add(new HomeTitleBean("鞋品",12));
        homeTitleBeans.add(new HomeTitleBean("家装家纺",13));
        homeTitleBeans.add(new HomeTitleBean("文娱车品",14));
        homeTitleBeans.add(new HomeTitleBean("箱包",15));
        homeTitleBeans.add(new HomeTitleBean("户外运动",16));
        // Fragments and names are added in the same loop and the same order, so position i in both
        // lists always refers to the same category.
        for (int i=0;i<homeTitleBeans.size();i++){
            contentFragments.add(JingdongContentFragment.newInstance(homeTitleBeans.get(i)));
            namelist.add(homeTitleBeans.get(i).getName());
        }
        jingdongAdapter=new JingdongAdapter(getSupportFragmentManager(),contentFragments,namelist);
        viewPager.setAdapter(jingdongAdapter);
        // Links tabs and pager so that swiping changes the selected tab and tapping a tab changes
        // the page; the tabs are rebuilt from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

}
