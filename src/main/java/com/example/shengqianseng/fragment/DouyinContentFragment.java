/*
 * Shows a two-column, pull-to-refresh grid of items fetched batch by batch with a min_id counter.
 * Each load sends a GET with min_id and parses the body into DouyinContentBean items on the
 * network thread. On the UI thread the items then replace (min_id 1) or extend totallist, which
 * the adapter reads directly. Tapping an item posts its itemid as a form field to fetch a link.
 * That link is handed to DouyinDetailActivity under the extra "douyinlink". The inflated root is
 * cached, so the list and adapter survive when the view is created again.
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
import com.example.shengqianseng.activity.DouyinDetailActivity;
import com.example.shengqianseng.adapter.DouyinContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.DouyinBean;
import com.example.shengqianseng.bean.DouyinContentBean;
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
import okhttp3.FormBody;
import okhttp3.Response;

public class DouyinContentFragment extends BaseFragment {
    private View root;
    private Context context;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private DouyinContentAdapter douyinContentAdapter;
    /**
     * Backing list shared by reference with the adapter. It is changed only on the UI thread.
     */
    private List<DouyinContentBean> totallist;
    private DouyinBean douyinBean;
    /**
     * Batch counter sent as the request parameter. Pull-down resets it to 1, and each load-more
     * raises it by 1.
     */
    private int min_id=1;

    /**
     * The bean is stored in the arguments under "douyincontent" and read back in onCreate, so a
     * fragment the system makes again has it too. DouyinBean must therefore be Serializable.
     */
    public static DouyinContentFragment newInstance(DouyinBean douyinBean) {
        DouyinContentFragment douyinContentFragment = new DouyinContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("douyincontent", douyinBean);
        douyinContentFragment.setArguments(bundle);
        return douyinContentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, captured once and used for the layout manager, refresh widgets,
        // toasts and the adapter.
        context=getActivity();
        douyinBean = (DouyinBean) getArguments().getSerializable("douyincontent");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call. Afterwards the cached root keeps its
        // list and adapter.
        if (root==null) {
            root = inflater.inflate(R.layout.douyincontent, container, false);
            initcontentview();
        } else {
            // A view can have only one parent, so the cached root is removed from its previous
            // container before it is returned.
            ViewGroup group = (ViewGroup) root.getParent();
            if (group!=null) {
                group.removeView(root);
            }
        }
        // No request is made here. The first batch comes from loadData or a refresh.
        return root;
    }

    private void initcontentview() {
        recyclerView=root.findViewById(R.id.douyincontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Two items per row.
        GridLayoutManager layoutManager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        totallist=new ArrayList<>();
        smartRefreshLayout=root.findViewById(R.id.douyinrefreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh(refreshlayout,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh(refreshlayout,true);
            }
        });

    }

    /**
     * When isPullDown is true, page 1 is reloaded and the header is finished. When isPullDown is
     * false, min_id advances and the footer is finished. Finish is called right after the request
     * is queued, not when it completes.
     */
    private void refresh(RefreshLayout refreshlayout, boolean isPullDown) {
        // The delayed block runs on the main thread, so min_id and the finish calls change there.
        refreshlayout.getLayout().postDelayed(()->{
            if (isPullDown){
                min_id=1;
                initdata(1);
                smartRefreshLayout.finishRefresh();
            }else {
                min_id++;
                initdata(min_id);
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    private void initdata(int min_id) {
        // The URL is DOUYINCONTENT with min_id appended; min_id 3 adds "3". The min_id tested in
        // the callback is this parameter, which shadows the field.
        HttpUtil.getdata(UrlUtil.DOUYINCONTENT+min_id).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // When the fragment is detached, getActivity is null and no toast is shown.
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading and parsing happen on the OkHttp worker thread. Only the list change
                // runs on the UI thread.
                String douyincontent = response.body().string();
                List<DouyinContentBean> douyinContentBeanList = BeanUtil.getdouyincontentlist(douyincontent);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // the first page replaces whatever was shown before
                            if (min_id==1){
                                totallist.clear();
                            }
                            totallist.addAll(douyinContentBeanList);
                            // The adapter and its click listener are created once over totallist.
                            // Later replies only notify it.
                            if (recyclerView.getAdapter() != null) {
                                douyinContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            douyinContentAdapter=new DouyinContentAdapter(totallist,context);
                            recyclerView.setAdapter(douyinContentAdapter);
                            douyinContentAdapter.setOnItemClickListener(new DouyinContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // position indexes totallist as it is at tap time, and the
                                    // itemid is sent unchanged.
                                    String itemid = totallist.get(position).getItemid();
                                    getdouyinlink(itemid);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    private void getdouyinlink(String itemid) {
        String url=UrlUtil.DOUYINLINK;
        Log.d("sr",url);
        // itemid is sent as a form-encoded POST body to DOUYINLINK, and BeanUtil.getdouyinlink
        // extracts the link from the reply.
        HttpUtil.getpostdata(url, new FormBody.Builder().add("itemid",itemid).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String douyinlink=BeanUtil.getdouyinlink(response.body().string());
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("douyincontent",douyinlink);
                            // The link is not opened here. DouyinDetailActivity receives it as the
                            // string extra "douyinlink".
                            Intent intent=new Intent(getActivity(),DouyinDetailActivity.class);
                            intent.putExtra("douyinlink",douyinlink);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {
        // Requests batch 1, which clears totallist when the reply arrives.
        initdata(1);
    }

    /**
     * Override required by BaseFragment. The onCreateView above inflates R.layout.douyincontent
     * instead.
     */
    @Override
    protected int getLayouId() {
        return R.layout.tabfragment;
    }
}
