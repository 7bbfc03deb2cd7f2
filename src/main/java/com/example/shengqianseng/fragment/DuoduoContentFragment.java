/*
 * Shows a two-column, pull-to-refresh grid of products for the DuoduoCatBean passed through the
 * arguments. Each load builds a signed GET. The request parameters go into a key-sorted TreeMap,
 * and SignUtil turns them and UrlUtil.SECRET into a string. That string's MD5 is upper-cased and
 * sent as sign, together with the same timestamp and page. The parsed DuoduoContentBean items
 * replace totallist for page 1 or are appended for later pages, on the UI thread. Tapping an item
 * opens DuoduoDetailActivity with that item's goods_sign.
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
import com.example.shengqianseng.activity.DuoduoDetailActivity;
import com.example.shengqianseng.adapter.DuoduoContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.DuoduoCatBean;
import com.example.shengqianseng.bean.DuoduoContentBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.SignUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DuoduoContentFragment extends BaseFragment{
    private View root;
    private Context context;
    private DuoduoCatBean duoduoCatBean;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private DuoduoContentAdapter duoduoContentAdapter;
    /**
     * Backing list shared by reference with the adapter. It is changed only on the UI thread.
     */
    private List<DuoduoContentBean> totallist;
    /**
     * Last page requested. Pull-down resets it to 1, and each load-more adds 1.
     */
    private int page=1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
    }

    public static DuoduoContentFragment newInstance(DuoduoCatBean duoduoCatBean){
        DuoduoContentFragment duoduoContentFragment=new DuoduoContentFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("duoduocontent",duoduoCatBean);
        duoduoContentFragment.setArguments(bundle);
        return duoduoContentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once. Later calls reuse the cached root with its
        // list and adapter.
        if (root==null) {
            root = inflater.inflate(R.layout.duoduocontent, container, false);
            initcontentview();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container first.
            ViewGroup group = (ViewGroup) root.getParent();
            if (group!=null) {
                group.removeView(root);
            }
        }
        // Each view creation restarts from page 1 for the bean's cat_id, so totallist is cleared
        // when the reply arrives.
        duoduoCatBean= (DuoduoCatBean) getArguments().getSerializable("duoduocontent");
        page=1;
        initdata(1,duoduoCatBean.getCat_id());
        return root;
    }

    private void initcontentview() {
        recyclerView=root.findViewById(R.id.duoduocontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Two items per row.
        GridLayoutManager layoutManager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        totallist=new ArrayList<>();
        smartRefreshLayout = root.findViewById(R.id.duoduorefreshlayout);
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
     * false, page advances and the footer is finished. Finish is called as soon as the request is
     * queued.
     */
    private void refresh(RefreshLayout refreshlayout, boolean isPullDown) {
        // The delayed block runs on the main thread, where the page and the finish calls change.
        refreshlayout.getLayout().postDelayed(()->{
            if (isPullDown){
                page=1;
                initdata(1,duoduoCatBean.getCat_id());
                smartRefreshLayout.finishRefresh();
            }else {
                page++;
                initdata(page,duoduoCatBean.getCat_id());
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    private void initdata(int page,long cid) {
        // Unix time in seconds; 12345678 ms becomes "12345". The same string is both signed and
        // sent, so the two always match.
        String datetime=String.valueOf(System.currentTimeMillis()/1000);
        //签名参数按键名排序
        TreeMap<String,Object> treeMap=new TreeMap<String,Object>();
        // TreeMap orders the keys cat_id, client_id, data_type, page, page_size, timestamp, type,
        // whatever the insertion order.
        treeMap.put("cat_id",duoduoCatBean.getCat_id());
        treeMap.put("client_id",UrlUtil.CLIENTID);
        treeMap.put("data_type","JSON");
        treeMap.put("page",page);
        treeMap.put("page_size",20);
        treeMap.put("timestamp",datetime);
        treeMap.put("type","pdd.ddk.goods.search");
        String signstring = SignUtil.getsignstring(treeMap, UrlUtil.SECRET);
        // The MD5 hex is upper-cased before sending. Changing any key or value in the map changes
        // the sign, so the map must match the query below.
        String md5sign=SignUtil.getMD5(signstring).toUpperCase();

        // datetime goes straight after the DUODUOCONTENT prefix, followed by sign, cat_id, page
        // and a page_size of 20. The page_size must equal the signed value.
        HttpUtil.getdata(UrlUtil.DUODUOCONTENT+datetime+"&sign="+md5sign+"&cat_id="+duoduoCatBean.getCat_id()+"&page="+page+"&page_size=20").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp worker thread before anything is
                // posted to the UI thread.
                String duoduostr = response.body().string();
                List<DuoduoContentBean> duoduoContentBeans = BeanUtil.getduoduocontentlist(duoduostr);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("duoduostr",duoduostr);
                            // the first page replaces whatever was shown before
                            if (page==1) {
                                totallist.clear();
                            }
                            totallist.addAll(duoduoContentBeans);
                            // The adapter and its click listener are created once over totallist.
                            // Later replies only notify it.
                            if (recyclerView.getAdapter() != null) {
                                duoduoContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            duoduoContentAdapter=new DuoduoContentAdapter(totallist,context);
                            recyclerView.setAdapter(duoduoContentAdapter);
                            duoduoContentAdapter.setOnItemClickListener(new DuoduoContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // position indexes totallist as it is at tap time. The
                                    // goods_sign is passed on unchanged as the "goodssign" extra.
                                    String goodssign = totallist.get(position).getGoods_sign();
                                    Intent intent=new Intent(getActivity(),DuoduoDetailActivity.class);
                                    intent.putExtra("goodssign",goodssign);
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
     * Left empty, because the view is built in onCreateView.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * Left empty, because loading starts from onCreateView and the refresh listener.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Override required by BaseFragment. The onCreateView above inflates R.layout.duoduocontent
     * instead.
     */
    @Override
    protected int getLayouId() {
        return R.layout.tabfragment;
    }
}
