/*
 * Shows a two-column, pull-to-refresh grid of products for the CardBean passed through the
 * fragment's arguments. Each load sends a GET with a page number and the bean's id. The body is
 * parsed into CardContentBean items on the network thread. Then, on the UI thread, the items
 * either replace (page 1) or extend totallist, which the adapter reads directly. Tapping an item
 * sends a second request for that product's link and opens it with an ACTION_VIEW intent. The
 * inflated view is cached in root, so the list and adapter survive when the view is created again.
 */
package com.example.shengqianseng.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.example.shengqianseng.adapter.AgioContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.CardBean;
import com.example.shengqianseng.bean.CardContentBean;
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

public class AgioContentFragment extends BaseFragment {
    private View root;
    private Context context;
    private CardBean cardBean;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private AgioContentAdapter agioContentAdapter;
    /**
     * Backing list shared by reference with the adapter. It is only changed on the UI thread, and
     * notifyDataSetChanged redraws from it.
     */
    private List<CardContentBean> totallist;
    /**
     * Last page requested. Pull-down resets it to 1, and each load-more adds 1.
     */
    private int page=1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, captured once and used for the layout manager, refresh widgets,
        // toasts and the adapter.
        context=getActivity();
    }

    /**
     * The bean travels in the arguments under "agiocontent" and is read back in onCreateView, so
     * CardBean must be Serializable.
     */
    public static AgioContentFragment newInstance(CardBean cardBean){
        AgioContentFragment agioContentFragment=new AgioContentFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("agiocontent",cardBean);
        agioContentFragment.setArguments(bundle);
        return agioContentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once. Later calls reuse the cached root together
        // with its list and adapter.
        if (root==null) {
            root = inflater.inflate(R.layout.agiocontent, container, false);
            initcontentview();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup group = (ViewGroup) root.getParent();
            if (group!=null) {
                group.removeView(root);
            }
        }
        // Every view creation starts again from page 1 for this bean's id, so totallist is cleared
        // and refilled when the reply arrives.
        cardBean= (CardBean) getArguments().getSerializable("agiocontent");
        page=1;
        initdata(1,cardBean.getId());
        return root;
    }

    private void initcontentview() {
        recyclerView=root.findViewById(R.id.agiocontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Two items per row.
        GridLayoutManager layoutManager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        totallist=new ArrayList<>();
        smartRefreshLayout = root.findViewById(R.id.agiorefreshlayout);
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
     * false, page advances and the footer is finished. After the 2000 ms delay, finish is called
     * straight after the request is queued, before its response arrives.
     */
    private void refresh(RefreshLayout refreshlayout, boolean isPullDown) {
        // The delayed block runs on the layout's main thread, so the page change and the finish
        // call both happen there.
        refreshlayout.getLayout().postDelayed(()->{
            if (isPullDown){
                page=1;
                initdata(1,cardBean.getId());
                smartRefreshLayout.finishRefresh();
            }else {
                page++;
                initdata(page,cardBean.getId());
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }
    private void initdata(int page,int cid) {
        // The URL is CARDCONTENT followed by the page and then "&cid="; page 2 with cid 7 gives
        // the suffix "2&cid=7". The page checked in the callback is this parameter, which shadows
        // the field, so each reply is judged by the page it asked for.
        HttpUtil.getdata(UrlUtil.CARDCONTENT+page+"&cid="+cid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity returns null once the fragment is detached, and the toast is then
                // skipped.
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on OkHttp's background thread. Only the list change
                // is posted to the UI thread.
                String contentstr=response.body().string();
                List<CardContentBean> cardContentBeans = BeanUtil.getcardcontentlist(contentstr);
                // If the fragment is no longer attached, the parsed items are dropped.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 replaces the list; later pages are appended to it.
                            if (page==1){
                                totallist.clear();
                            }
                            totallist.addAll(cardContentBeans);
                            // The adapter is built once over totallist; later responses only
                            // notify it.
                            if (recyclerView.getAdapter() != null) {
                                agioContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            agioContentAdapter=new AgioContentAdapter(totallist,context);
                            recyclerView.setAdapter(agioContentAdapter);
                            agioContentAdapter.setOnItemClickListener(new AgioContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // position indexes totallist as it is at tap time. product_id
                                    // must be a decimal integer string, or Integer.valueOf throws
                                    // NumberFormatException.
                                    String product_id = totallist.get(position).getProduct_id();
                                    getagiolink(Integer.valueOf(product_id));
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * When no installed app handles agiolink for ACTION_VIEW in the browsable category,
     * startActivity throws ActivityNotFoundException and a toast says so instead.
     */
    private void getagiolink(int product_id) {
        // The product id is appended straight onto CARDLINK, and BeanUtil.getcardlink pulls the
        // link out of the reply text.
        HttpUtil.getdata(UrlUtil.CARDLINK+product_id).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String agiolink=BeanUtil.getcardlink(response.body().string());
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent =new Intent();
                            // ACTION_VIEW with CATEGORY_BROWSABLE lets any app registered for that
                            // kind of link, such as a browser, open it.
                            intent.setAction(intent.ACTION_VIEW);
                            intent.addCategory(intent.CATEGORY_BROWSABLE);
                            Uri uri=Uri.parse(agiolink);
                            intent.setData(uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), "无法打开该链接", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Left empty, because this fragment builds its view in onCreateView.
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
     * Override required by BaseFragment. The onCreateView above inflates R.layout.agiocontent and
     * does not use this id.
     */
    @Override
    protected int getLayouId() {
        return R.layout.tabfragment;
    }


}
