/*
 * Shows the goods for one category number, taken from the fragment arguments, in a two-column
 * grid. onCreateView inflates the view once and wires the grid and the refresh layout in
 * initcontentview, then asks initdata for page 1. Pull-down and pull-up go through refresh, which
 * waits 2000 ms before asking for page 1 or for the next page. Each answer is parsed on an OkHttp
 * thread and merged into totallist on the UI thread: page 1 replaces the list and later pages
 * append. The adapter is made once and after that only notified, and the page field is the cursor
 * shared by refresh and load-more.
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
import com.example.shengqianseng.activity.JingdongDetailActivity;
import com.example.shengqianseng.adapter.JingdongContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.HomeTitleBean;
import com.example.shengqianseng.bean.JingdongContentBean;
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

/**
 * Two-column grid of JD goods for one category number, with pull-to-refresh and load-more.
 */
public class JingdongContentFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls, so the grid, its list and its scroll position survive when
     * the fragment's view is asked for again.
     */
    private View root;
    /**
     * Set from getActivity() in onCreate; used for the layout manager, the header and footer, the
     * toasts and the adapter.
     */
    private Context context;
    private HomeTitleBean homeTitleBean;
    private SmartRefreshLayout smartRefreshLayout;
    private JingdongContentAdapter jingdongContentAdapter;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter by reference, so clear and addAll here change what the grid shows once
     * notifyDataSetChanged runs.
     */
    private List<JingdongContentBean> totallist;
    /**
     * Last page asked for. It is reset to 1 by refresh and by onCreateView, and increased by
     * load-more.
     */
    private int page = 1;

    /**
     * The title bean is stored as a Serializable argument under "jingdongcontent".
     */
    public static JingdongContentFragment newInstance(HomeTitleBean homeTitleBean){
        // Arguments survive re-creation of the fragment, unlike constructor parameters, which is
        // why the bean goes into a Bundle.
        JingdongContentFragment jingdongContentFragment = new JingdongContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("jingdongcontent",homeTitleBean);
        jingdongContentFragment.setArguments(bundle);
        return jingdongContentFragment;
    }

    @Override
    protected void initView(@Nullable View root) {

    }

    @Override
    protected int getLayouId() {
        return R.layout.tabfragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getActivity() is set here.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated only once and detached from its old parent when reused.
        if (root == null){
            root = inflater.inflate(R.layout.jingdongcontent,container,false);
            initcontentview();
        }else {
            // A reused root still belongs to the old container, and adding a view that already has
            // a parent throws IllegalStateException, so it is taken out first.
            ViewGroup parant = (ViewGroup) root.getParent();
            if (parant!=null){
                parant.removeView(root);
            }
        }
        // The key must match the one newInstance writes.
        homeTitleBean = (HomeTitleBean) getArguments().getSerializable("jingdongcontent");
        page = 1;
        // Every new view asks for page 1 again. That answer replaces totallist rather than
        // appending to it.
        initdata(1,homeTitleBean.getNumber());
        return root;
    }

    private void initcontentview() {

        recyclerView = root.findViewById(R.id.jingdongrecyclerview);
        // Scrolling is left to the enclosing layout. Without focus the grid does not scroll the
        // screen to itself when it fills.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // Span count 2 puts two goods on each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Created once with the view. initdata adds into it, so it has to exist before the first
        // answer arrives.
        totallist = new ArrayList<>();

        smartRefreshLayout = root.findViewById(R.id.jingdongrefreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // autoRefresh fires onRefresh, so opening the tab asks for page 1 a second time after the
        // 2000 ms delay. The second answer replaces the first instead of doubling it.
        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh(refreshLayout,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(refreshLayout,true);
            }
        });
    }

    /**
     * Delays the request by 2000 ms, then closes the refresh or load-more indicator.
     */
    private void refresh(@NonNull RefreshLayout refreshLayout, Boolean isRefresh) {
        // The lambda runs on the UI thread after 2000 ms. finishRefresh and finishLoadMore are
        // called right after the request is queued, before its answer arrives.
        refreshLayout.getLayout().postDelayed(() ->{
            if (isRefresh){
                // Pull-down restarts at page 1, so the next load-more asks for page 2.
                page = 1;
                initdata(1,homeTitleBean.getNumber());
                smartRefreshLayout.finishRefresh();
            }else {
                // Load-more moves the cursor first, for example from 1 to 2, then asks for that
                // page. An empty page leaves the list unchanged, but the cursor stays advanced.
                page++;
                initdata(page,homeTitleBean.getNumber());
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    //加载数据
    public void initdata(int page,int cid) {
        // The URL is JINGDONG followed by the page number and the cid parameter; for page 2 and
        // cid 4 it ends in "2&cid=4".
        HttpUtil.getdata(UrlUtil.JINGDONG+page+"&cid="+cid)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // The failure toast is posted to the UI thread and dropped when the
                        // fragment is detached.
                        if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                        // string() reads the whole body, and it can be called only once per
                        // response.
                        String body = response.body().string();
                        List<JingdongContentBean> jingdongContentBeans = BeanUtil.getjingdonglist(body);

                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // the first page replaces whatever was shown before
                                    if (page == 1) {
                                        totallist.clear();
                                    }
                                    totallist.addAll(jingdongContentBeans);
                                    // Once the adapter exists only a notify is needed. Keeping the
                                    // same adapter object keeps the grid's scroll position.
                                    if (recyclerView.getAdapter() != null) {
                                        jingdongContentAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    jingdongContentAdapter = new JingdongContentAdapter(totallist,context);
                                    recyclerView.setAdapter(jingdongContentAdapter);

                                    //点击事件
                                    jingdongContentAdapter.setOnItemClickListener(new JingdongContentAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // The goods id goes as text under "jdgoodsid"; 2200004
                                            // becomes "2200004".
                                            String id = String.valueOf(totallist.get(position).getGoods_id());
                                            Intent intent = new Intent(getActivity(),JingdongDetailActivity.class);
                                            intent.putExtra("jdgoodsid",id);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }
}
