/*
 * Shows one swipeable tab per card category that the server returns. onCreate binds the TabLayout
 * and ViewPager, then starts an asynchronous OkHttp request. The response is parsed into CardBean
 * objects off the main thread. Each bean then becomes one AgioContentFragment page plus a tab
 * title on the UI thread. The adapter is built only after the data arrives, so the pager stays
 * empty until the request succeeds.
 */
package com.example.shengqianseng.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.AgioAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.CardBean;
import com.example.shengqianseng.fragment.AgioContentFragment;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AgioActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays null until a response has been handled; each response builds a new adapter over that
     * request's lists.
     */
    private AgioAdapter agioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.agio);
        tabLayout = findViewById(R.id.agiotab);
        viewPager = findViewById(R.id.agiopager);
        initdata();
    }

    /**
     * The two lists are created here but filled later inside the callback, so they must stay
     * index-aligned: the title at i belongs to the fragment at i.
     */
    private void initdata() {
        //fragment适配器，需要所有的fragment和标题
        List<Fragment> tabfragments = new ArrayList<>();
        List<String> titlelist = new ArrayList<>();
        // enqueue runs the call on an OkHttp worker thread, so neither callback may touch views
        // directly.
        HttpUtil.getdata(UrlUtil.CARDCATEGORY).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts need the main thread, hence runOnUiThread.
                runOnUiThread(() -> Toast.makeText(AgioActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            //获取返回的tab标题和所有碎片
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and it is read here on the worker thread before
                // switching threads.
                String json = response.body().string();
                // Parsing also happens on the worker thread; only the resulting list is passed to
                // the UI runnable.
                List<CardBean> cardBeans = BeanUtil.getcardcategorylist(json);
                AgioActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("cardbean", json);
                        // An empty category list leaves both lists empty, and the pager ends up
                        // with zero pages.
                        for (int i = 0; i < cardBeans.size(); i++) {
                            tabfragments.add(AgioContentFragment.newInstance(cardBeans.get(i)));
                            titlelist.add(cardBeans.get(i).getName());
                        }

                        //放入适配器
                        agioAdapter = new AgioAdapter(getSupportFragmentManager(), tabfragments, titlelist);
                        //给viewpager设置适配器
                        viewPager.setAdapter(agioAdapter);
                        //tablayout与viewpager关联
                        tabLayout.setupWithViewPager(viewPager);
                    }
                });
            }
        });
    }
}
