/*
 * Builds the home screen: onCreateView inflates R.layout.home and keeps the views, then
 * onViewCreated wires them in a fixed order: banner, the six entry buttons, then the category
 * pager. The banner list is fetched from UrlUtil.BANNER on an OkHttp thread and applied on the UI
 * thread only while the fragment still has an activity. Each of the six TextViews only starts an
 * activity. The pager gets one HomeContentFragment per built-in category through the child
 * fragment manager. Every view field is set in onCreateView, so none of the init methods may run
 * before it.
 */
package com.example.shengqianseng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.BannerActivity;
import com.example.shengqianseng.activity.DouyinActivity;
import com.example.shengqianseng.activity.DuoduoActivity;
import com.example.shengqianseng.activity.FindActivity;
import com.example.shengqianseng.activity.JingdongActivity;
import com.example.shengqianseng.activity.TianmaoActivity;
import com.example.shengqianseng.activity.WeipinhuiActivity;
import com.example.shengqianseng.adapter.TabFragmentPagerAdapter;
import com.example.shengqianseng.bean.BannerBean;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.HomeTitleBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.example.shengqianseng.view.TaobaoBannerView;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 首页：顶部轮播图，六个商城入口，下面是分类标签页，每个分类一个 HomeContentFragment。
 */
public class HomeFragment extends Fragment {
    private View root;
    private ConvenientBanner convenientBanner;
    private TextView tianmaoview,jingdongview,duoduoview,weipinhuiview,douyinview,findview;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        root = inflater.inflate(R.layout.home, container, false);
        convenientBanner = root.findViewById(R.id.homebanner);
        tianmaoview = root.findViewById(R.id.hometianmao);
        jingdongview = root.findViewById(R.id.homejingdong);
        duoduoview = root.findViewById(R.id.homeduoduo);
        weipinhuiview = root.findViewById(R.id.homeweipinhui);
        douyinview = root.findViewById(R.id.homedouyin);
        findview = root.findViewById(R.id.homefind);
        tabLayout = root.findViewById(R.id.hometab);
        viewPager = root.findViewById(R.id.homepager);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has filled the fields, so the listeners and adapters below find
        // their views. initbanner only queues a request and returns, so inittop and initdata are
        // not held up by the network.
        initbanner();
        inittop();
        initdata();
    }

    //轮播图，点击后按轮播图的名字搜索
    private void initbanner() {
        // enqueue runs the request off the main thread and calls back on an OkHttp thread, which
        // is why the view work below is posted to the UI thread.
        HttpUtil.getdata(UrlUtil.BANNER).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read and parsed here on the worker thread. The list is final so the
                // Runnable and the click listener below can use it.
                final List<BannerBean> bannerBeans = BeanUtil.getbannerlist(response.body().string());
                // getActivity() is null once the fragment is detached, for example when the user
                // left before the answer came; the result is then dropped.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<String> piclist = new ArrayList<>();
                            // Picture URLs are added in bannerBeans order, so one banner position
                            // indexes both lists alike.
                            for (int i = 0; i < bannerBeans.size(); i++) {
                                piclist.add(bannerBeans.get(i).getPic());
                            }
                            // Each page gets its own TaobaoBannerView holder that loads one URL.
                            // Pages turn every 2000 ms, and the two drawables are the unselected
                            // and selected indicator dots.
                            convenientBanner.setPages(new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return new TaobaoBannerView();
                                }
                            }, piclist).startTurning(2000).setPageIndicator(new int []{R.drawable.banneruncheck,R.drawable.bannercheck});
                            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(getActivity(), BannerActivity.class);
                                    // Indexing bannerBeans by position works because piclist was
                                    // built in the same order; "bannername" is the extra key the
                                    // receiving activity has to read.
                                    intent.putExtra("bannername", bannerBeans.get(position).getName());
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    //六个商城入口
    private void inittop() {
        // All six listeners start one activity with no extras; the target class is the only
        // difference between them.
        tianmaoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TianmaoActivity.class);
                startActivity(intent);
            }
        });

        jingdongview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JingdongActivity.class);
                startActivity(intent);
            }
        });

        duoduoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DuoduoActivity.class);
                startActivity(intent);
            }
        });

        weipinhuiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeipinhuiActivity.class);
                startActivity(intent);
            }
        });

        douyinview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DouyinActivity.class);
                startActivity(intent);
            }
        });

        findview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FindActivity.class);
                startActivity(intent);
            }
        });
    }

    //分类标签页，和天猫页的分类相同
    private void initdata() {
        // Three parallel lists: the beans carry name and number, one fragment is built from each
        // bean, and titlestrlist holds the tab labels in the same order.
        List<HomeTitleBean> titlelist = new ArrayList<>();
        List<HomeContentFragment> contentFragments = new ArrayList<>();
        List<String> titlestrlist = new ArrayList<>();

        // The number is the category id each HomeContentFragment is built with. Tab order on
        // screen is the order of these adds, so 女装 is tab 0 with number 1.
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

        // A single pass keeps fragment i and label i paired, so tab i shows the page for bean i.
        for (int i = 0; i < titlelist.size(); i++) {
            contentFragments.add(HomeContentFragment.newInstance(titlelist.get(i)));
            titlestrlist.add(titlelist.get(i).getName());
        }

        // Child fragment manager, because the pages live inside this fragment.
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(),contentFragments,titlestrlist);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
