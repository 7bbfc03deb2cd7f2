/*
 * Shows a two-column product grid that is filled page by page, with pull-to-refresh and load-more.
 * initdata(n) fetches page n asynchronously and parses it with BeanUtil. On the UI thread, page 1
 * replaces the contents of totallist and later pages append to it. The page field is the last page
 * asked for: refresh resets it to 1 and load-more increments it. The adapter is built from the
 * first response and only notified after that. Tapping an item opens the detail screen with that
 * item's goods id under the "wphid" extra.
 */
package com.example.shengqianseng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.WeipinhuiContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.WeipinhuiContentBean;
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

public class WeipinhuiActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<WeipinhuiContentBean> totallist;
    private WeipinhuiContentAdapter weipinhuiContentAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 1 to match the first request made in onCreate. Load-more asks for page + 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weipinhui);

        initview();
        initdata(1);
    }

    private void initview() {
        recyclerView =findViewById(R.id.weipinhuicontentrecyclerview);
        // Nested scrolling is turned off so the list does not run its own scroll inside the
        // refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        totallist = new ArrayList<>();
        // Two columns, so items fill the grid left to right and two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);



        smartRefreshLayout = findViewById(R.id.weipinhuirefreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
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

    /**
     * Both paths wait 2000 ms before fetching. The finish calls run right after the request is
     * queued, so the header or footer closes without waiting for the response.
     */
    private void refresh(RefreshLayout refreshLayout,boolean isrefresh) {
        refreshLayout.getLayout().postDelayed(() -> {
            if (isrefresh) {
                page = 1;
                // Resetting page to 1 here means the next load-more asks for page 2 again, not for
                // the page after the old position.
                initdata(1);
                smartRefreshLayout.finishRefresh();
            } else {
                // For example, starting at page 1, two load-mores request page 2 and then page 3,
                // and each result is appended after the earlier ones.
                page++;
                initdata(page);
                smartRefreshLayout.finishLoadMore();
            }
        },2000);
    }

    private void initdata(int thepage) {
        HttpUtil.getdata(UrlUtil.WEIPINHUI + thepage).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(WeipinhuiActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on a worker thread, so parsing happens here and view work is posted to
                // the UI thread below.
                String data = response.body().string();
                final List<WeipinhuiContentBean> weipinhuiContentBeans = BeanUtil.getweipinhuilist(data);



                // totallist is only changed on the UI thread, so the adapter never sees it while
                // it is half-updated.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //第一页重新加载时清空旧数据，避免重复
                        if (thepage == 1) {
                            totallist.clear();
                        }
                        totallist.addAll(weipinhuiContentBeans);

                        // The adapter reads totallist directly, so a grid position and a totallist
                        // index always refer to the same item. It is set once; later pages only
                        // notify it.
                        if (recyclerView.getAdapter() != null) {
                            weipinhuiContentAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Reached only on the first response, so the adapter and its click
                        // listener are created once.
                        weipinhuiContentAdapter = new WeipinhuiContentAdapter(totallist,WeipinhuiActivity.this);
                        recyclerView.setAdapter(weipinhuiContentAdapter);
                        weipinhuiContentAdapter.setOnItemClickListener(new WeipinhuiContentAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Position is used directly as a totallist index, which holds
                                // because the adapter reads this same list.
                                String wphid = totallist.get(position).getGoodsId();
                                Intent intent = new Intent(WeipinhuiActivity.this,WeipinhuiDetailActivity.class);
                                intent.putExtra("wphid",wphid);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

}
