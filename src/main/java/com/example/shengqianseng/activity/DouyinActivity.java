/*
 * Shows a two-column, paginated grid of items fetched by page number, with pull-to-refresh and
 * load-more. totallist is the one list behind the adapter: page 1 replaces it and later pages
 * append to it. min_id tracks the page number across refresh and load-more. Tapping an item posts
 * its itemid to a link endpoint, and the returned link is handed to DouyinDetailActivity. Network
 * work runs on OkHttp threads, and every list or view change is posted back to the UI thread.
 */
package com.example.shengqianseng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.DouyinContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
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
import okhttp3.RequestBody;
import okhttp3.Response;

public class DouyinActivity extends AppCompatActivity {

    private DouyinContentAdapter douyinContentAdapter;
    private RecyclerView recyclerView;
    /**
     * Created in initcontentview, which onCreate calls before initdata, so the callbacks always
     * find it non-null.
     */
    private List<DouyinContentBean> totallist;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number for the next request; it starts at 1, is reset to 1 on refresh and is
     * incremented before each load-more.
     */
    private int min_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.douyincontent);
        //设置recyclerview
        initcontentview();
        //填充数据
        initdata(min_id);
    }

    //初始化展示数据的控件
    private void initcontentview() {
        recyclerView = findViewById(R.id.douyincontentrecyclerview);
        // Nested scrolling is switched off so that the surrounding SmartRefreshLayout receives the
        // drag gestures.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        //两列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        //初始化集合
        totallist = new ArrayList<>();
        //初始化refreshlayout
        smartRefreshLayout = findViewById(R.id.douyinrefreshlayout);
        //添加头和尾
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //自动刷新
        smartRefreshLayout.autoRefresh();
        //监听器
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(refreshLayout, true);
            }
        });
    }

    /**
     * Both gestures wait 2000 ms before acting, then call finishRefresh or finishLoadMore straight
     * after enqueueing, without waiting for the response.
     */
    private void refresh(RefreshLayout refreshLayout, boolean isRefresh) {
        //延迟
        refreshLayout.getLayout().postDelayed(() -> {
            //刷新加载
            if (isRefresh) {
                //刷新时从第一页重新加载，清空旧数据
                min_id = 1;
                totallist.clear();
                // The adapter is null until the first response arrives, so the notify is guarded.
                if (douyinContentAdapter != null) {
                    douyinContentAdapter.notifyDataSetChanged();
                }
                // Uses literal 1 because min_id was just reset; the page-1 branch of the response
                // clears the list again.
                initdata(1);
                smartRefreshLayout.finishRefresh();
            } else {
                //加载更多
                min_id++;
                // Example: after two load-mores from a fresh start, min_id goes 1 → 2 → 3 and page
                // 3 is requested.
                initdata(min_id);
                smartRefreshLayout.finishLoadMore();
            }


        }, 2000);

    }

    //初始化数据
    private void initdata(int minid) {
        // Page one replaces totallist; later pages append to it.
        HttpUtil.getdata(UrlUtil.DOUYINCONTENT + minid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(DouyinActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                //处理json
                List<DouyinContentBean> list = BeanUtil.getdouyincontentlist(str);
                // totallist and the adapter are only mutated on the UI thread, so no locking is
                // needed.
                DouyinActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page one replaces whatever was shown before, so the page one of
                        // onCreate and that of the opening refresh are not both shown.
                        if (minid == 1) {
                            totallist.clear();
                        }
                        //添加数据
                        totallist.addAll(list);
                        // The adapter is built over totallist once; later responses only notify it.
                        if (recyclerView.getAdapter() != null) {
                            // Returning here keeps the click listener and adapter from being
                            // created twice.
                            douyinContentAdapter.notifyDataSetChanged();
                            return;
                        }
                        // The adapter receives totallist itself, so the later clear and addAll
                        // calls on that list show up after notifyDataSetChanged.
                        douyinContentAdapter = new DouyinContentAdapter(totallist, DouyinActivity.this);
                        recyclerView.setAdapter(douyinContentAdapter);
                        //监听器，点击item的商品转链
                        douyinContentAdapter.setOnItemClickListener(new DouyinContentAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                // pos indexes totallist, the same list the adapter shows.
                                String itemid = totallist.get(pos).getItemid();
                                getdouyinlink(itemid);
                            }
                        });
                    }
                });

            }
        });
    }
    //获取抖音转链
    private void getdouyinlink(String itemid) {
        String address = UrlUtil.DOUYINLINK;
        Log.d("sr",address);
        // The item id is sent as a form field named itemid in a POST body.
        RequestBody body=new FormBody.Builder()
                .add("itemid",itemid)
                .build();
        HttpUtil.getpostdata(address,body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(DouyinActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                // The link is extracted on the worker thread; the Intent is then started on the UI
                // thread.
                String douyinlink = BeanUtil.getdouyinlink(str);
                DouyinActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("douyincontent",douyinlink);
                        //跳转，并传值
                        Intent intent=new Intent(DouyinActivity.this,DouyinDetailActivity.class);
                        // DouyinDetailActivity reads the link under the key douyinlink.
                        intent.putExtra("douyinlink",douyinlink);
                        startActivity(intent);
                    }
                });

            }
        });

    }
}
