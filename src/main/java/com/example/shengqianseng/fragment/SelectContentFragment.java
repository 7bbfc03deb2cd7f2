/*
 * Shows one product pool as a two-column grid that loads 20 items per page, with pull-down refresh
 * and load-more. newInstance puts a SelectTitleBean into the arguments, and onCreateView reads it
 * back and loads page 1 each time the view is created. Refresh and load-more wait two seconds and
 * then call initdata. initdata fetches on an OkHttp thread, then on the UI thread replaces the
 * list for page 1 or appends for later pages. Tapping an item opens SelectDetailActivity with that
 * item's goods id.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.SelectDetailActivity;
import com.example.shengqianseng.adapter.SelectContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.SelectContentBean;
import com.example.shengqianseng.bean.SelectTitleBean;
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

public class SelectContentFragment extends BaseFragment{

    private Context context;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private View root;
    private List<SelectContentBean> totallist;
    private SelectContentAdapter selectContentAdapter;
    private SelectTitleBean selectTitleBean;
    /**
     * Last page requested; set back to 1 on view creation and on refresh.
     */
    private int pageNo=1;

    public static SelectContentFragment newInstance(SelectTitleBean data){
        SelectContentFragment selectContentFragment=new SelectContentFragment();
        Bundle args=new Bundle();
        // onCreateView reads the bean back from the arguments under this same key.
        args.putSerializable("selectcontent",data);
        selectContentFragment.setArguments(args);
        return selectContentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the root is cached, the view setup runs only once per instance. A reused root is
        // detached from its old parent first.
        if (root==null){
            root=inflater.inflate(R.layout.selectcontent,container,false);
            initcontentview();
        }else{
            ViewGroup viewGroup= (ViewGroup) root.getParent();
            if (viewGroup!=null){
                viewGroup.removeView(root);
            }
        }
        // Read on every onCreateView, so a reused root still reloads page 1 from the arguments.
        selectTitleBean= (SelectTitleBean) getArguments().getSerializable("selectcontent");
        pageNo=1;
        initdata(1,selectTitleBean.getPoolid());

        return root;
    }

    private void initcontentview(){
        recyclerView=root.findViewById(R.id.selectcontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        totallist=new ArrayList<>();
        smartRefreshLayout=root.findViewById(R.id.selectrefreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // If this reaches onRefresh, page 1 is loaded a second time. Since page 1 clears the list
        // first, the two loads do not duplicate items.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh(refreshLayout,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh(refreshLayout,true);
            }
        });

    }

    // true reloads the first page, false loads the next one
    private void refresh(final RefreshLayout refreshLayout, boolean isPullDown) {
        // The delay runs on the layout's handler, so the request is sent only after 2000 ms.
        // finishRefresh and finishLoadMore then stop the indicator before the response arrives.
        refreshLayout.getLayout().postDelayed(()->{
            if (isPullDown){
                pageNo=1;
                initdata(1,selectTitleBean.getPoolid());
                smartRefreshLayout.finishRefresh();
            }else {
                // pageNo counts the pages shown; a refresh starts it again at 1.
                pageNo++;
                initdata(pageNo,selectTitleBean.getPoolid());
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }


    private void initdata(int pageno, String poolid) {
        // The pool id comes from selectTitleBean and the page size is fixed, e.g. load-more after
        // page 2 requests pageNo=3 with pageSize=20.
        String path=UrlUtil.KAOLA+selectTitleBean.getPoolid()+"&pageNo="+pageno+"&pageSize=20";
        HttpUtil.getdata(path).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data=response.body().string();
                List<SelectContentBean> selectContentBeanList= BeanUtil.getselectlist(data);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("sel",path);
                            // Page 1 replaces the list and any other page appends; e.g. a refresh
                            // followed by two load-mores holds up to 60 items, at 20 per response.
                            if (pageno==1){
                                totallist.clear();
                            }
                            totallist.addAll(selectContentBeanList);
                            // An attached adapter already holds totallist, so notifying it is
                            // enough to show the new items.
                            if (recyclerView.getAdapter() != null) {
                                selectContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            selectContentAdapter=new SelectContentAdapter(totallist,context);
                            recyclerView.setAdapter(selectContentAdapter);
                            selectContentAdapter.setOnItemClickListener(new SelectContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The numeric goods id is turned into a string before it goes
                                    // into the intent extra.
                                    String goodsId=String.valueOf(totallist.get(position).getGoodsId());
                                    Intent intent=new Intent(getActivity(), SelectDetailActivity.class);
                                    intent.putExtra("selectgoodsid",goodsId);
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
        // initView and loadData below are empty; the view is built in onCreateView instead.
        return R.layout.tabfragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {

    }
}
