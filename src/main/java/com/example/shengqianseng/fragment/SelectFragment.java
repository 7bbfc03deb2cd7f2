/*
 * Builds a screen with six shortcut text views above a tab strip and a swipeable pager.
 * onCreateView inflates the layout and stores every view in a field. onViewCreated then fills the
 * pager and wires the shortcuts, so both helpers depend on those fields already being set. The
 * pager gets nineteen pages, one SelectContentFragment for each SelectTitleBean, and the TabLayout
 * is linked to it. Each shortcut opens its own activity with no extras.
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

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.AgioActivity;
import com.example.shengqianseng.activity.HanbaoActivity;
import com.example.shengqianseng.activity.ShangchaoActivity;
import com.example.shengqianseng.activity.ShangouActivity;
import com.example.shengqianseng.activity.TavernActivity;
import com.example.shengqianseng.activity.YouxuanActivity;
import com.example.shengqianseng.adapter.SelectAdapter;
import com.example.shengqianseng.bean.SelectTitleBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends Fragment {

    private View root;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Shortcut views, each given one click listener in inittop. They are null until onCreateView
     * has run.
     */
    private TextView agioview,shangchaoview,youxuanview,tavernview,shangouview,hanbaoview;

    /**
     * Created anew by initdata on every view creation, since initdata runs from onViewCreated.
     */
    private SelectAdapter selectAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to container itself. Attaching it here as well would add it twice and throw.
        root = inflater.inflate(R.layout.select, container, false);
        tabLayout = root.findViewById(R.id.selecttab);
        viewPager = root.findViewById(R.id.selectpager);

        agioview = root.findViewById(R.id.selectagio);
        shangchaoview = root.findViewById(R.id.selectshangchao);
        youxuanview = root.findViewById(R.id.selectyouxuan);
        tavernview = root.findViewById(R.id.selecttavern);
        shangouview = root.findViewById(R.id.selectshangou);
        hanbaoview = root.findViewById(R.id.selecthanbao);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two helpers do not depend on each other. Both need the views found in onCreateView,
        // which is why they run here rather than in onCreate.
        initdata();
        inittop();
    }

    /**
     * Each listener builds an explicit Intent with the hosting activity as its context and starts
     * it.
     */
    private void inittop() {
        agioview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added, so the activity starts without arguments. The other five
                // listeners follow the same pattern.
                Intent intent = new Intent(getActivity(), AgioActivity.class);
                startActivity(intent);
            }
        });

        shangchaoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShangchaoActivity.class);
                startActivity(intent);
            }
        });

        youxuanview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YouxuanActivity.class);
                startActivity(intent);
            }
        });

        tavernview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TavernActivity.class);
                startActivity(intent);
            }
        });

        shangouview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShangouActivity.class);
                startActivity(intent);
            }
        });

        hanbaoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HanbaoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds three lists in matching order: the beans, one content fragment per bean, and one
     * label per bean. Index i in each list belongs to the same tab, so position 0 is the bean
     * created with "1", together with its fragment and its label.
     */
    private void initdata() {
        List<SelectTitleBean> titlelist = new ArrayList<>();
        List<SelectContentFragment> contentlist = new ArrayList<>();
        List<String> titlestrlist = new ArrayList<>();

        // The first constructor argument runs from "1" to "19". A tab's position comes from the
        // add order below, not from this value.
        SelectTitleBean titleBean1 = new SelectTitleBean("1","每日平价");
        SelectTitleBean titleBean2 = new SelectTitleBean("2","高佣必推");
        SelectTitleBean titleBean3 = new SelectTitleBean("3","新人专享");
        SelectTitleBean titleBean4 = new SelectTitleBean("4","会员专属");
        SelectTitleBean titleBean5 = new SelectTitleBean("5","低价包邮");
        SelectTitleBean titleBean6 = new SelectTitleBean("6","考拉自营");
        SelectTitleBean titleBean7 = new SelectTitleBean("7","考拉商家");
        SelectTitleBean titleBean8 = new SelectTitleBean("8","黑卡热卖");
        SelectTitleBean titleBean9 = new SelectTitleBean("9","美妆个护");
        SelectTitleBean titleBean10 = new SelectTitleBean("10","食品保健");
        SelectTitleBean titleBean11 = new SelectTitleBean("11","母婴热销");
        SelectTitleBean titleBean12 = new SelectTitleBean("12","时尚热销");
        SelectTitleBean titleBean13 = new SelectTitleBean("13","家居宠物");
        SelectTitleBean titleBean14 = new SelectTitleBean("14","每日秒杀");
        SelectTitleBean titleBean15 = new SelectTitleBean("15","黑卡好价");
        SelectTitleBean titleBean16 = new SelectTitleBean("16","转化好物");
        SelectTitleBean titleBean17 = new SelectTitleBean("17","开卡好省");
        SelectTitleBean titleBean18 = new SelectTitleBean("18","促销专属");
        SelectTitleBean titleBean19 = new SelectTitleBean("19","好券商品");

        titlelist.add(titleBean1);
        titlelist.add(titleBean2);
        titlelist.add(titleBean3);
        titlelist.add(titleBean4);
        titlelist.add(titleBean5);
        titlelist.add(titleBean6);
        titlelist.add(titleBean7);
        titlelist.add(titleBean8);
        titlelist.add(titleBean9);
        titlelist.add(titleBean10);
        titlelist.add(titleBean11);
        titlelist.add(titleBean12);
        titlelist.add(titleBean13);
        titlelist.add(titleBean14);
        titlelist.add(titleBean15);
        titlelist.add(titleBean16);
        titlelist.add(titleBean17);
        titlelist.add(titleBean18);
        titlelist.add(titleBean19);

        // Each bean is passed whole to SelectContentFragment.newInstance, and its getPooltext()
        // value is stored at the same index. With 19 beans this gives 19 fragments and 19 label
        // strings.
        for (int i=0;i<titlelist.size();i++){
            contentlist.add(SelectContentFragment.newInstance(titlelist.get(i)));
            titlestrlist.add(titlelist.get(i).getPooltext());
        }

        // Uses the child fragment manager because the pages are nested inside this fragment, so
        // their lifecycle follows this fragment rather than the activity.
        selectAdapter = new SelectAdapter(getChildFragmentManager(),contentlist,titlestrlist);
        viewPager.setAdapter(selectAdapter);
        // Must come after setAdapter. setupWithViewPager builds the tabs from the pager's current
        // adapter and keeps tab selection and the pager's page in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
