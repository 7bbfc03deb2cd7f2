/*
 * Builds the report screen: a tab strip over a pager with one ReportContentFragment per deal
 * category, plus a row of shortcut labels that each open their own activity. onCreateView inflates
 * the layout and looks up every view, and onViewCreated then fills the pager and wires the
 * shortcuts, so the view fields must be found before either step runs.
 */
package com.example.shengqianseng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.DeliverActivity;
import com.example.shengqianseng.activity.FineActivity;
import com.example.shengqianseng.activity.FruitActivity;
import com.example.shengqianseng.activity.MaidanglaoActivity;
import com.example.shengqianseng.activity.NaixueActivity;
import com.example.shengqianseng.activity.RuixingActivity;
import com.example.shengqianseng.activity.XichaActivity;
import com.example.shengqianseng.activity.XingbakeActivity;
import com.example.shengqianseng.adapter.ReportAdapter;
import com.example.shengqianseng.bean.ReportBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ReportFragment extends Fragment {
    private View root;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReportAdapter reportAdapter;
    private TextView fineview;
    private TextView maidanglaoview;
    private TextView fruitview;
    private TextView naixueview;
    private TextView ruixingview;
    private TextView xingbakeview;
    private TextView xichaview;
    private TextView deliverview;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated again on every call, so each new view gets a new pager, adapter and set of
        // listeners.
        root = inflater.inflate(R.layout.report, container, false);
        tabLayout = root.findViewById(R.id.reporttab);
        viewPager = root.findViewById(R.id.reportpager);
        fineview = root.findViewById(R.id.reportfine);
        maidanglaoview = root.findViewById(R.id.reportmaidanglao);
        fruitview = root.findViewById(R.id.reportfruit);
        naixueview = root.findViewById(R.id.reportnaixue);
        ruixingview = root.findViewById(R.id.reportruixing);
        xingbakeview = root.findViewById(R.id.reportxingbake);
        xichaview = root.findViewById(R.id.reportxicha);
        deliverview = root.findViewById(R.id.reportdeliver);
        return root;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initdata();
        //顶部九宫格
        inittop();
    }



    /**
     * Seven categories with types 0 to 6; the type becomes the type query value of each page's
     * requests and the text becomes its tab title, so the third tab has type 2.
     */
    private void initdata() {

        ArrayList<ReportBean> reportBeans = new ArrayList<>();
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        ArrayList<String> titlelist = new ArrayList<>();

        //新建ReportBean-泛型item
        reportBeans.add(new ReportBean(0,"全部"));
        reportBeans.add(new ReportBean(1,"淘宝实时线报"));
        reportBeans.add(new ReportBean(2,"京东实时线报"));
        reportBeans.add(new ReportBean(3,"券优惠"));
        reportBeans.add(new ReportBean(4,"天猫凑单"));
        reportBeans.add(new ReportBean(5,"天猫超市"));
        reportBeans.add(new ReportBean(6,"整点抢购"));
        //遍历所有的ReportBean集合，为每一个新建对应的fragment，并存在fragmentlist中。
        for (int i=0;i<reportBeans.size();i++){
            // fragmentsList and titlelist are filled in step, so index i in both belongs to the
            // same category. Each page gets its own ReportContentFragment instance.
            fragmentsList.add(ReportContentFragment.newInstance(reportBeans.get(i)));
            titlelist.add(reportBeans.get(i).getText());
        }
        //创建ViewPage-Adapter
        reportAdapter = new ReportAdapter(getChildFragmentManager(), fragmentsList, titlelist);
        //关联ViewPage-Adapter
        viewPager.setAdapter(reportAdapter);
        //tablayout绑定 viewpager
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Eight labels, each starting its own activity with an explicit intent and no extras;
     * getActivity is read at click time.
     */
    private void inittop() {
        fineview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FineActivity.class);
                startActivity(intent);
            }
        });

        maidanglaoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MaidanglaoActivity.class);
                startActivity(intent);
            }
        });

        fruitview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FruitActivity.class);
                startActivity(intent);
            }
        });

        naixueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NaixueActivity.class);
                startActivity(intent);
            }
        });

        ruixingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RuixingActivity.class);
                startActivity(intent);
            }
        });

        xingbakeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XingbakeActivity.class);
                startActivity(intent);
            }
        });

        xichaview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XichaActivity.class);
                startActivity(intent);
            }
        });

        deliverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DeliverActivity.class);
                startActivity(intent);
            }
        });

    }

}
