/*
 * Loads a two-column grid of products for one category number, taken from the HomeTitleBean in the
 * fragment arguments. The view is inflated once and reused, and each view creation requests page
 * 1. Pull-to-refresh requests page 1 again and load-more requests the next page, each two seconds
 * after the gesture. Responses are parsed on the OkHttp thread and handed to the UI thread, which
 * replaces or extends totallist and then either installs the adapter or notifies it. Tapping a
 * product opens TaobaoDetailActivity with its tao id.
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

public class TianmaoContentFragment extends BaseFragment {

    /**
     * The cached root view. Inflation and wiring happen only while it is null, so later view
     * creations keep the same grid, list and refresh layout.
     */
    private View root;
    private Context context;
    /**
     * Read from the arguments in onCreateView. Its getNumber() value is sent as cid on every
     * request this fragment makes.
     */
    private HomeTitleBean homeTitleBean;
    private SmartRefreshLayout smartRefreshLayout;
    private HomeContentAdapter homeContentAdapter;
    private RecyclerView recyclerView;
    private List<HomeContentBean> totallist;
    /**
     * Next page for load-more. It is reset to 1 on refresh and on every view creation, while each
     * request is told its page as an argument.
     */
    private int page = 1;

    /**
     * Puts the bean into the arguments as a Serializable, so it survives the fragment being
     * recreated. onCreateView reads it back under the same key.
     */
    public static TianmaoContentFragment newInstance(HomeTitleBean homeTitleBean){
        TianmaoContentFragment tianmaoContentFragment = new TianmaoContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tianmaocontent",homeTitleBean);
        tianmaoContentFragment.setArguments(bundle);
        return tianmaoContentFragment;
    }

    /**
     * These BaseFragment hooks are empty. onCreateView below inflates tianmaocontent itself and
     * does not call super.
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
        // The hosting activity, kept as the Context for the layout manager, the refresh header and
        // footer, the adapter and the toasts.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (root == null){
            root = inflater.inflate(R.layout.tianmaocontent,container,false);
            initcontentview();
        }else {
            // The cached root must leave its previous parent before it is returned, because a view
            // with a parent cannot be added to another container.
            ViewGroup parant = (ViewGroup) root.getParent();
            if (parant!=null){
                parant.removeView(root);
            }
        }
        // Read again on every view creation, followed by a page 1 request that replaces the list
        // contents when it returns.
        homeTitleBean = (HomeTitleBean) getArguments().getSerializable("tianmaocontent");
        page = 1;
        initdata(1,homeTitleBean.getNumber());
        return root;
    }

    private void initcontentview() {

        recyclerView = root.findViewById(R.id.tianmaocontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // Two columns. The adapter itself is installed by the first successful response.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);

        totallist = new ArrayList<>();


        smartRefreshLayout = root.findViewById(R.id.tianmaorefreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Starts the refresh animation during setup. The refresh and load-more listener is
        // attached right after this call.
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

    private void refresh(@NonNull RefreshLayout refreshLayout, Boolean isRefresh) {
        // Runs 2000 ms later on the layout's handler. The header or footer is closed right after
        // the request is queued, before any response.
        refreshLayout.getLayout().postDelayed(() ->{
            if (isRefresh){
                page = 1;
                initdata(1,homeTitleBean.getNumber());
                smartRefreshLayout.finishRefresh();
            }else {
                // The first load-more requests page 2. A refresh starts the counter again at page 1.
                page++;
                initdata(page,homeTitleBean.getNumber());
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    //加载数据
    public void initdata(int page,int cid) {
        // Example: page 3 with cid 7 requests TIANMAO + "3&cid=7".
        HttpUtil.getdata(UrlUtil.TIANMAO+page+"&cid="+cid)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // A failure leaves totallist as it was. The toast is posted to the UI
                        // thread only while an activity is attached.
                        if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                        // Reading and parsing happen on the OkHttp worker thread, before any
                        // switch to the UI thread.
                        String body = response.body().string();
                        List<HomeContentBean> homeContentBeans = BeanUtil.gethomecontentlist(body);

                        // With no attached activity the parsed items are discarded and the list
                        // stays as it was.
                        if (getActivity()!=null){
                            // page here is the parameter of this initdata call, not the field, so
                            // the clear-or-append choice follows the page that was requested.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Page 1 replaces the list, later pages are appended. The
                                    // adapter is installed over that list once, then notified.
                                    if (page == 1) {
                                        totallist.clear();
                                    }
                                    totallist.addAll(homeContentBeans);
                                    // Once the adapter is installed, later responses only notify
                                    // it. The listener set below is therefore attached a single
                                    // time.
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
                                            // position is an index into totallist, the list the
                                            // adapter displays. Its tao id becomes the goodsid
                                            // extra.
                                            String id = totallist.get(position).getTao_id();
                                            Intent intent = new Intent(getActivity(),TaobaoDetailActivity.class);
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
