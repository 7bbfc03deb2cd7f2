/*
 * Category browser with one pager page per category. Each FineBean pairs a numeric id with a tab
 * title, and each bean becomes a FineContentFragment through newInstance. FineAdapter receives the
 * fragment list and the title list in the same order. setupWithViewPager then builds the tabs from
 * the adapter, so the tab order follows the order in which the beans are added.
 */
package com.example.shengqianseng.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.FineAdapter;
import com.example.shengqianseng.bean.FineBean;
import com.example.shengqianseng.fragment.FineContentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FineActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FineAdapter fineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fine);

        tabLayout=findViewById(R.id.finetab);
        viewPager=findViewById(R.id.finepager);

        initdata();
    }

    private void initdata() {
        List<FineBean> beanList=new ArrayList<>();
        ArrayList<FineContentFragment> fragmentList=new ArrayList<>();
        ArrayList<String>titlelist=new ArrayList<>();
        // The first argument is the id handed to the fragment with its bean, and the string
        // becomes the tab title. The order of the add calls is the tab order.
        beanList.add(new FineBean(1,"好券商品"));
        beanList.add(new FineBean(2,"精选卖场"));
        beanList.add(new FineBean(10,"9.9包邮"));
        beanList.add(new FineBean(15,"京东配送"));
        beanList.add(new FineBean(22,"实时热销"));
        beanList.add(new FineBean(23,"为你推荐"));
        beanList.add(new FineBean(24,"数码家电"));
        beanList.add(new FineBean(25,"超市"));
        beanList.add(new FineBean(26,"母婴玩具"));
        beanList.add(new FineBean(27,"家具日用"));
        beanList.add(new FineBean(28,"美妆穿搭"));
        beanList.add(new FineBean(30,"图书文具"));
        beanList.add(new FineBean(31,"今日必推"));
        beanList.add(new FineBean(32,"京东好物"));
        beanList.add(new FineBean(33,"京东秒杀"));
        beanList.add(new FineBean(34,"拼购商品"));
        beanList.add(new FineBean(40,"好评榜单"));
        beanList.add(new FineBean(41,"自营热卖"));
        beanList.add(new FineBean(108,"秒杀进行中"));
        beanList.add(new FineBean(109,"新品首发"));
        beanList.add(new FineBean(110,"京东自营"));
        beanList.add(new FineBean(112,"京东爆品"));
        beanList.add(new FineBean(125,"首购商品"));
        beanList.add(new FineBean(129,"高佣榜单"));
        beanList.add(new FineBean(130,"视频商品"));
        beanList.add(new FineBean(153,"历史低价"));
        beanList.add(new FineBean(210,"极速商品"));
        beanList.add(new FineBean(238,"新人商品"));
        beanList.add(new FineBean(247,"京喜9.9"));
        beanList.add(new FineBean(249,"京喜秒杀"));



        // Fragments and titles are filled in one loop, so index i in both lists refers to the same
        // bean.
        for (int i=0;i<beanList.size();i++){
            FineContentFragment fragment=FineContentFragment.newInstance(beanList.get(i));
            fragmentList.add(fragment);
            titlelist.add(beanList.get(i).getName());
        }

        fineAdapter=new FineAdapter(getSupportFragmentManager(),fragmentList,titlelist);
        viewPager.setAdapter(fineAdapter);
        // This must follow setAdapter, because the tabs are created from the adapter that is
        // already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

}
