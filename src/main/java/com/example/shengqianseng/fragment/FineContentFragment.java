/*
 * Shows a two-column grid of items for one FineBean, fetched page by page from a web service, and
 * opens FineDetailActivity when an item is tapped. The bean travels in the fragment arguments, and
 * its eliteId picks which list is requested. pageIndex holds the last page asked for: a pull-down
 * goes back to page 1 and a pull-up asks for the next page, each after a 2000 ms delay. Replies
 * arrive on an OkHttp thread and are handed to the UI thread before totallist or the adapter
 * change. The inflated view is kept in root, so making the view again reuses it instead of
 * rebuilding the list.
 */
package com.example.shengqianseng.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.FineDetailActivity;
import com.example.shengqianseng.adapter.FineContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.FineBean;
import com.example.shengqianseng.bean.FineContentBean;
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

public class FineContentFragment extends BaseFragment {
    /**
     * Inflated once and kept for the fragment's lifetime, so the list, the adapter and the pages
     * already loaded survive when the view is destroyed and made again.
     */
    private View root;
    private RecyclerView recyclerView;
    private FineContentAdapter fineContentAdapter;
    private List<FineContentBean> totallist;
    private SmartRefreshLayout smartRefreshLayout;
    private Context context;

    /**
     * Last page requested: 1 after the first load or a pull-down, and one higher for each pull-up.
     */
    private int pageIndex = 1;
    private FineBean fineBean;
    /**
     * The bean is stored in the arguments under "finecontent" and read back in onCreate, so a
     * fragment the system makes again has it too. FineBean must therefore be Serializable.
     */
    public static FineContentFragment newInstance(FineBean fineBean) {
        FineContentFragment fineContentFragment = new FineContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("finecontent", fineBean);
        fineContentFragment.setArguments(bundle);
        return fineContentFragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Precondition: the fragment must be made through newInstance, because only it sets these
        // arguments.
        fineBean = (FineBean) getArguments().getSerializable("finecontent");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and wires the views. Later calls return the same root after
        // removing it from the parent left by the previous view, since a View can have only one
        // parent and adding it again would throw.
        if (root == null){
            root = inflater.inflate(R.layout.finecontent,container,false);
            initcontentview();
        }else {
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent!=null){
                parent.removeView(root);
            }
        }

        return root;
    }
    private void initcontentview() {
        recyclerView = root.findViewById(R.id.finecontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        totallist = new ArrayList<FineContentBean>();

        smartRefreshLayout = root.findViewById(R.id.finerefreshlayout);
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
        // The request starts 2000 ms after the gesture. finishRefresh and finishLoadMore run right
        // after it is queued, so the indicator closes without waiting for the reply, and the list
        // changes later in onResponse.
        refreshLayout.getLayout().postDelayed(() -> {
            if (isPullDown){
                pageIndex = 1;
                initdata(1,fineBean.getEliteId());
                smartRefreshLayout.finishRefresh();
            }else {
                // Example: with pages 1 and 2 loaded, pageIndex is 2, so a pull-up makes it 3 and
                // requests page 3, whose items are appended to the list.
                pageIndex++;
                initdata(pageIndex,fineBean.getEliteId());
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    @Override
    protected void loadData() {
        initdata(1,fineBean.getEliteId());
    }

    private void initdata(int page,int eliteId) {
        // UrlUtil.FINE is joined straight to the page number, so it must end where a number fits;
        // for example, page 3 and eliteId 22 give FINE + "3&eliteId=22".
        String url = UrlUtil.FINE + page + "&eliteId=" + eliteId;
        HttpUtil.getdata(url).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls back off the main thread, so the toast is posted to the UI thread,
                // and it is skipped once the fragment has no activity.
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read and parsed here on the background thread; only the list and
                // adapter changes are moved to the UI thread.
                String fine_lists = response.body().string();
                List<FineContentBean> fineContentBeanList = BeanUtil.getfinecontentlist(fine_lists);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // the first page replaces whatever was shown before
                            if (page == 1) {
                                totallist.clear();
                            }
                            totallist.addAll(fineContentBeanList);
                            // Once an adapter is attached it is only notified, so the adapter and
                            // its click listener are created on the first reply only.
                            if (recyclerView.getAdapter() != null) {
                                fineContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            fineContentAdapter = new FineContentAdapter(totallist,context);
                            recyclerView.setAdapter(fineContentAdapter);
                            fineContentAdapter.setOnItemClickListener(new FineContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // position indexes totallist, which the adapter was built on;
                                    // the skuId goes to FineDetailActivity as a String under
                                    // "fineid".
                                    String id = String.valueOf(totallist.get(position).getSkuId());
                                    Intent intent = new Intent(getActivity(), FineDetailActivity.class);
                                    intent.putExtra("fineid", id);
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
        return R.layout.tabfragment;
    }

    @Override
    protected void initView(View view) {

    }


}
