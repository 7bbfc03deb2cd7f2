/*
 * Builds a tabbed screen of fourteen category pages. Each category name and its numeric id become
 * a HomeTitleBean, and each bean gets its own TianmaoContentFragment. The names also go into a
 * parallel title list. TianmaoAdapter receives both lists, so page i and tab title i always
 * describe the same category, and the TabLayout is then bound to the ViewPager to show those tabs.
 */
package com.example.shengqianseng.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.TianmaoAdapter;
import com.example.shengqianseng.bean.HomeTitleBean;
import com.example.shengqianseng.fragment.TianmaoContentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TianmaoActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TianmaoAdapter tianmaoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features can only be requested before any content is added, so this call must
        // stay ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tianmao);

        tabLayout = findViewById(R.id.tianmaotab);
        viewPager = findViewById(R.id.tianmaopager);

        // Runs after both views are looked up, because initdata hands the adapter to viewPager and
        // binds tabLayout to it.
        initdata();
    }

    private void initdata() {
        List<HomeTitleBean> titlelist = new ArrayList<>();
        List<TianmaoContentFragment> contentFragments = new ArrayList<>();
        List<String> titlestrlist = new ArrayList<>();

        //生成标题list
        titlelist.add(new HomeTitleBean("女装",1));
        titlelist.add(new HomeTitleBean("母婴",2));
        titlelist.add(new HomeTitleBean("美妆",3));
        titlelist.add(new HomeTitleBean("居家日用",4));
        titlelist.add(new HomeTitleBean("鞋品",5));
        titlelist.add(new HomeTitleBean("美食",6));
        titlelist.add(new HomeTitleBean("文娱车品",7));
        titlelist.add(new HomeTitleBean("数码家电",8));
        titlelist.add(new HomeTitleBean("男装",9));
        titlelist.add(new HomeTitleBean("内衣",10));
        titlelist.add(new HomeTitleBean("箱包",11));
        titlelist.add(new HomeTitleBean("配饰",12));
        titlelist.add(new HomeTitleBean("户外运动",13));
        titlelist.add(new HomeTitleBean("家装家纺",14));

        //生成fragment list
        for (int i = 0; i < titlelist.size(); i++) {
            contentFragments.add(TianmaoContentFragment.newInstance(titlelist.get(i)));
            titlestrlist.add(titlelist.get(i).getName());
        }

        tianmaoAdapter = new TianmaoAdapter(getSupportFragmentManager(),contentFragments,titlestrlist);
        viewPager.setAdapter(tianmaoAdapter);
        // Tabs are created from the pager's adapter, so this must come after setAdapter, or no
        // tabs would appear.
        tabLayout.setupWithViewPager(viewPager);

    }

}
