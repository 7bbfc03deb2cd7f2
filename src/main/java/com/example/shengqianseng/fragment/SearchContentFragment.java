/*
 * Shows one sort order of search results for a keyword as a two-column grid with pull-to-refresh
 * and load-more, and opens the detail screen for a tapped item. The SearchBean and keyword come in
 * through the two-argument constructor or the setters. loadData and refresh pass searchBean's sort
 * and the keyword to initdata, which requests a page and, on the UI thread, fills totallist, the
 * list the adapter shares. The view is inflated once and reused, so totallist and the page counter
 * outlive a view recreation.
 */
package com.example.shengqianseng.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.TaobaoDetailActivity;
import com.example.shengqianseng.adapter.SearchContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.SearchBean;
import com.example.shengqianseng.bean.SearchContentBean;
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

public class SearchContentFragment extends BaseFragment {

    private Context context;
    private View root;
    /**
     * Must be set before loadData or a refresh runs, since both call getSort on it.
     */
    private SearchBean searchBean;
    private RecyclerView recyclerView;
    private List<SearchContentBean> totallist;
    private SearchContentAdapter searchContentAdapter;
    /**
     * Load-more counter: refresh sets it back to 1, and each load-more adds 1 before requesting,
     * so the first load-more after page 1 asks for page 2.
     */
    private  int page =1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Kept as the caller gave it; initdata encodes it when building the URL.
     */
    private String keyword;

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchContentFragment() {
    }

    /**
     * These fields are not put into the arguments, so an instance the framework rebuilds through
     * the no-argument constructor has null searchBean and keyword until the setters run.
     */
    public SearchContentFragment(SearchBean searchBean,String keyword) {
        this.searchBean = searchBean;
        this.keyword=keyword;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here; onCreate runs before onCreateView, so it is set when initcontentview
        // builds the layout manager and header.
        context=getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same reuse as in ReportContentFragment: the first call inflates and wires the view, and
        // later calls detach the kept root from its old parent and return it.
        if (root == null){
            root = inflater.inflate(R.layout.searchcontent,container,false);
            initcontentview(root);
        }else {
            // 复用已创建的视图，先从旧父布局中移除
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null){
                parent.removeView(root);
            }
        }
        return root;
    }



    /**
     * Requests page 1 but leaves the field page as it is, so if page was 3 the next load-more asks
     * for page 4.
     */
    @Override
    protected void loadData() {
        initdata(1,searchBean.getSort(),keyword);
    }

    private void initcontentview(View inflate) {
        recyclerView = inflate.findViewById(R.id.searchrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        GridLayoutManager layoutManager=new GridLayoutManager(context,2);//设置两列布局
        recyclerView.setLayoutManager(layoutManager);
        // Created with root, so it is kept, not replaced, while the view is reused.
        totallist=new ArrayList<>();

        //实现上拉加载下拉刷新
        smartRefreshLayout = inflate.findViewById(R.id.searchfreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                refresh(refreshLayout,true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载数据
                refresh(refreshLayout,false);
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout, boolean isPullDown) {
        // There is the same 2000 ms delay, and finish* runs as soon as the request is queued, not
        // when results arrive. Refresh starts the page counter again at 1.
        refreshLayout.getLayout().postDelayed(()->{
            if (isPullDown){
                page=1;
                initdata(1,searchBean.getSort(),keyword);

                smartRefreshLayout.finishRefresh();
            }else {
                page=page+1;
                initdata(page,searchBean.getSort(),keyword);
                smartRefreshLayout.finishLoadMore();
            }

        },2000);

    }

    /**
     * The parameter page shadows the field, and the callback captures this parameter, so its page
     * == 1 test refers to the page this request asked for.
     */
    private void initdata(int page,String sort,String q) {
        // The keyword is URL-encoded. Page 3 with keyword "abc" gives SEARCHCONTENT + "3&sort=" +
        // sort + "&q=abc"; a keyword containing & or spaces stays one value.
        String urlpath=UrlUtil.SEARCHCONTENT+page+"&sort="+sort+"&q="+Uri.encode(q);
        Log.d("pn",urlpath);

        HttpUtil.getdata(urlpath)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Only a toast, saying the network request failed, while attached; the
                        // list and grid keep their items.
                        if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // This runs on a background thread. Page 1 replaces totallist and later
                        // pages are appended to it on the UI thread, and the adapter over it is
                        // made once, then notified. Nothing is shown if the fragment is already
                        // detached.
                        List<SearchContentBean> searchcontentlist = BeanUtil.getsearchcontentlist(response.body().string());
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (page == 1) {
                                        totallist.clear();
                                    }
                                    totallist.addAll(searchcontentlist);
                                    // After the first page the existing adapter holds totallist,
                                    // so a change notice redraws it.
                                    if (recyclerView.getAdapter() != null) {
                                        searchContentAdapter.notifyDataSetChanged();
                                        return;
                                    }

                                    searchContentAdapter = new SearchContentAdapter(totallist,context);
                                    recyclerView.setAdapter(searchContentAdapter);
                                    searchContentAdapter.notifyDataSetChanged();
                                    searchContentAdapter.setOnItemClickListener(new SearchContentAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            //点击事件
                                            String goodsid = totallist.get(position).getTao_id();
                                            Intent intent = new Intent(getActivity(), TaobaoDetailActivity.class);
                                            intent.putExtra("goodsid",goodsid);
                                            startActivity(intent);
                                        }
                                    });

                                }
                            });
                        }

                    }
                });

    }

    /**
     * onCreateView inflates R.layout.searchcontent itself, so this value only goes to
     * BaseFragment.
     */
    @Override
    protected int getLayouId() {
        return R.layout.tabfragment;
    }

    /**
     * Empty: view lookup is done in initcontentview.
     */
    @Override
    protected void initView(View view) {

    }
}
