/*
 * Shows a two-column, paged grid of results for one query name and one sort value, both passed in
 * through the fragment arguments. onCreateView reads the arguments and requests page 1.
 * Pull-to-refresh requests page 1 again and load-more requests the next page, each after a
 * two-second delay. Every request goes through HttpUtil, and the body is parsed into
 * HomeContentBean items on the worker thread. The UI thread then merges them into totallist, which
 * the adapter reads directly. Tapping an item opens TaobaoDetailActivity with that item's id.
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
import com.example.shengqianseng.bean.TaobaoSearchBean;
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

public class TaobaoBannerContentFragment extends BaseFragment {

    /**
     * Inflated once and reused on later view creations, so the grid, totallist and refresh layout
     * carry over.
     */
    private View root;
    private TaobaoSearchBean taobaoSearchBean;
    private String name;
    private Context context;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private HomeContentAdapter homeContentAdapter;
    /**
     * The same list object backs the adapter. It is only changed inside runOnUiThread blocks, and
     * it is created once in initcontentview.
     */
    private List<HomeContentBean> totallist;
    /**
     * Counter for load-more only. Each request receives the page it wants as an argument instead
     * of reading this field.
     */
    private int page = 1;

    /**
     * Stores the bean as a Serializable and the name as a string in the arguments, so both are
     * restored if the system recreates the fragment. onCreateView reads them back under the same
     * two keys.
     */
    public static TaobaoBannerContentFragment newInstance(TaobaoSearchBean bean,String name){
        TaobaoBannerContentFragment taobaoBannerContentFragment = new TaobaoBannerContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("taobaobannercontent",bean);
        bundle.putString("taobaobannername",name);
        taobaoBannerContentFragment.setArguments(bundle);
        return taobaoBannerContentFragment;
    }

    /**
     * The three BaseFragment hooks are empty. onCreateView is overridden below without calling
     * super, so the layout inflated is taobaobannercontent, not the one getLayouId returns.
     */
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
        // The hosting activity, captured at onCreate. It is the Context for the layout manager,
        // the refresh header and footer, the adapter and the toasts.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null){
            root = inflater.inflate(R.layout.taobaobannercontent,container,false);
            initcontentview();
        }else {
            // A view that still has a parent cannot be added to the new container, so the cached
            // root is detached from its old parent first.
            ViewGroup parant = (ViewGroup) root.getParent();
            if (parant!=null){
                parant.removeView(root);
            }
        }
        // The arguments are read on every view creation, and page 1 is requested each time. That
        // clears totallist and reloads it when the response arrives.
        taobaoSearchBean = (TaobaoSearchBean) getArguments().getSerializable("taobaobannercontent");
        name = getArguments().getString("taobaobannername");
        page = 1;
        initdata(1,taobaoSearchBean.getSort(),name);
        return root;
    }

    private void initcontentview() {

        recyclerView = root.findViewById(R.id.taobaocontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // Two columns. No adapter is set here; the first successful response installs it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        totallist = new ArrayList<>();

        smartRefreshLayout = root.findViewById(R.id.taobaorefreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Starts the refresh animation while the view is being set up. The listener that reacts to
        // refresh and load-more is attached just below.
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
     * Waits 2000 ms on the layout's handler, then queues the request and closes the header or
     * footer at once. The indicator closes when the request is queued, not when its response
     * arrives.
     */
    private void refresh(@NonNull RefreshLayout refreshLayout, Boolean isRefresh) {
        refreshLayout.getLayout().postDelayed(() ->{
            if (isRefresh){
                page = 1;
                initdata(1,taobaoSearchBean.getSort(),name);
                smartRefreshLayout.finishRefresh();
            }else {
                // page is incremented before the request, so the first load-more asks for page 2.
                // A refresh starts the counter again at page 1.
                page++;
                initdata(page,taobaoSearchBean.getSort(),name);
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    private void initdata(int page, String sort, String name) {
        // Example: page 2, sort "s" and name "n" give TBSEARCH + "2&sort=s&q=n", so the constant
        // ends right where the page value goes.
        String path = UrlUtil.TBSEARCH+page+"&sort="+sort+"&q="+name;
        Log.d("tbpath",path);
        // The callbacks run on an OkHttp worker thread. A failure leaves the list unchanged and
        // shows a toast.
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                // The body is read and parsed here on the worker thread. Only the list merge runs
                // on the UI thread.
                String body = response.body().string();
                List<HomeContentBean> homeContentBeans = BeanUtil.gethomecontentlist(body);

                // If the fragment is no longer attached, getActivity() is null and the parsed page
                // is dropped.
                if (getActivity()!=null){
                    // Inside run, page is the initdata parameter, which shadows the field. It
                    // therefore holds the page this request asked for, even if the field has moved
                    // on since.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Page 1 replaces earlier results, later pages are appended. The
                            // adapter is built over totallist once and then only notified.
                            if (page == 1) {
                                totallist.clear();
                            }
                            totallist.addAll(homeContentBeans);
                            // A non-null adapter means an earlier response already installed it
                            // and its click listener, so notifying is enough.
                            if (recyclerView.getAdapter() != null) {
                                homeContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            homeContentAdapter = new HomeContentAdapter(totallist,context);
                            recyclerView.setAdapter(homeContentAdapter);

                            //点击事件
                            homeContentAdapter.setOnItemClickListener(new HomeContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // position indexes totallist, the list the adapter was built
                                    // over. The item's tao id is sent as the goodsid extra.
                                    String id = totallist.get(position).getTao_id();
                                    Intent intent = new Intent(getActivity(), TaobaoDetailActivity.class);
                                    intent.putExtra("goodsid",id);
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
