/*
 * Shows a two-column grid of goods for one HomeTitleBean, loaded page by page, and opens
 * TaobaoDetailActivity when an item is tapped. The bean comes from the fragment arguments, and its
 * number is sent as cid. Every onCreateView call reloads page 1. A pull-down also reloads page 1,
 * and a pull-up asks for the next page, each after a 2000 ms delay. Replies arrive on an OkHttp
 * thread, and totallist and the adapter change only on the UI thread. The view in root is built
 * once and reused.
 */
package com.example.shengqianseng.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.TaobaoDetailActivity;
import com.example.shengqianseng.adapter.HomeContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.HomeContentBean;
import com.example.shengqianseng.bean.HomeTitleBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeContentFragment extends BaseFragment {
    private HomeTitleBean homeTitleBean;
    private View root;
    private RecyclerView recyclerView;
    private HomeContentAdapter homeContentAdapter;
    /**
     * Last page requested; reset to 1 by each onCreateView and each pull-down.
     */
    private int page = 1;
    private List<HomeContentBean> totallist;
    private SmartRefreshLayout smartRefreshLayout;
    private Context context;

    public static HomeContentFragment newInstance(HomeTitleBean homeTitleBean){
        HomeContentFragment homeContentFragment = new HomeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homecontent",homeTitleBean);
        homeContentFragment.setArguments(bundle);
        return homeContentFragment;
    }

    /**
     * The bean is read in onCreateView, not here, so homeTitleBean stays null until the first view
     * is made; refresh can only run after that, because its listener is attached with the view.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and wires the views. Later calls reuse root after removing it
        // from its old parent, since a View can have only one parent.
        if (root == null){
            root = inflater.inflate(R.layout.homecontent,container,false);
            initcontentview();
        }else {
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent!=null){
                parent.removeView(root);
            }
        }
        // Runs on every view creation, including when root is reused, so each return to this
        // fragment fetches page 1 again and replaces the list.
        homeTitleBean = (HomeTitleBean) getArguments().getSerializable("homecontent");
        page = 1;
        initdata(1,homeTitleBean.getNumber());
        return root;
    }

    private void initcontentview() {
        recyclerView = root.findViewById(R.id.contentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        totallist = new ArrayList<HomeContentBean>();

        smartRefreshLayout = root.findViewById(R.id.refreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(refreshLayout,true);
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout, boolean isPullDown) {
        refreshLayout.getLayout().postDelayed(() -> {
            if (isPullDown){
                Log.d("nu",""+homeTitleBean.getNumber());
                page = 1;
                initdata(1,homeTitleBean.getNumber());
                smartRefreshLayout.finishRefresh();
            }else {
                // Example: after page 2 is loaded, a pull-up makes page 3 and appends its goods.
                page++;
                initdata(page,homeTitleBean.getNumber());
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    /**
     * The parameter page hides the field, and the Runnable below reads the parameter. The clear
     * check therefore depends on the page this request asked for, not on the field's current
     * value.
     */
    public void initdata(int page,int cid){
        // HOME is joined straight to the page number; for example, page 2 and cid 5 give HOME +
        // "2&cid=5".
        String url = UrlUtil.HOME + page + "&cid=" + cid;
        Log.d("hm",url);
        HttpUtil.getdata(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted to the UI thread because OkHttp calls back off the main thread; skipped
                // once the fragment has no activity.
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read and parsed on the background thread before switching threads.
                String home_response = response.body().string();
                List<HomeContentBean> homeContentBeans = BeanUtil.gethomecontentlist(home_response);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // the first page replaces whatever was shown before
                            if (page == 1) {
                                totallist.clear();
                            }
                            totallist.addAll(homeContentBeans);
                            // After the first reply the adapter already exists and is only
                            // notified; the adapter and its click listener are made once.
                            if (recyclerView.getAdapter() != null) {
                                homeContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            homeContentAdapter = new HomeContentAdapter(totallist, context);
                            recyclerView.setAdapter(homeContentAdapter);
                            homeContentAdapter.setOnItemClickListener(new HomeContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The tapped item's tao_id is passed to TaobaoDetailActivity
                                    // under "goodsid".
                                    String new_id = totallist.get(position).getTao_id();
                                    Intent intent = new Intent(getActivity(), TaobaoDetailActivity.class);
                                    intent.putExtra("goodsid", new_id);
                                    startActivity(intent);
                                }
                            });
                        }
                    });

                }
            }
        });
    }

    @Override
    protected int getLayouId() {
        // Returns tabfragment, while onCreateView here inflates R.layout.homecontent itself.
        return R.layout.tabfragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {

    }


}
