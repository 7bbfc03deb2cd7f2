/*
 * Fetches a list of goods categories from a signed API and shows one DuoduoContentFragment tab per
 * category. The request parameters go into a sorted map, and an upper-case MD5 of the string
 * SignUtil builds from them and SECRET becomes the sign. The URL is made from the UrlUtil.DUODUO
 * prefix, the timestamp and that sign. When the parsed DuoduoCatBean list arrives, fragments and
 * titles are added on the UI thread, and the adapter is attached only the first time.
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
import com.example.shengqianseng.adapter.DuoduoAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.DuoduoCatBean;
import com.example.shengqianseng.fragment.DuoduoContentFragment;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.SignUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DuoduoActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Null means no pager adapter has been attached yet; the response handler uses this to attach
     * it at most once.
     */
    private DuoduoAdapter duoduoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        setContentView(R.layout.duoduo);
        tabLayout = findViewById(R.id.duoduotab);
        viewPager = findViewById(R.id.duoduopager);
        initdata();
    }

    private void initdata() {
        List<Fragment> tabfragments = new ArrayList<>();
        List<String> titlelist = new ArrayList<>();
        // Seconds since the epoch, e.g. 12345678 ms → "12345"; the same string is signed and sent,
        // so the two must come from this one value.
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // TreeMap keeps keys in ascending order, so getsignstring sees client_id, data_type,
        // parent_cat_id, timestamp, type in that order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("client_id", UrlUtil.CLIENTID);
        map.put("data_type", "JSON");
        map.put("parent_cat_id", "0");
        map.put("timestamp", stamp);
        // The method name is signed along with the other parameters; changing any value here
        // changes the sign.
        map.put("type", "pdd.goods.cats.get");
        // The MD5 of what getsignstring builds from the map and SECRET is upper-cased and appended as
        // the sign parameter.
        String sign = SignUtil.getMD5(SignUtil.getsignstring(map, UrlUtil.SECRET));
        // Only the sign is upper-cased; the timestamp goes into the URL as it is.
        sign=sign.toUpperCase();
        // The timestamp is appended directly after the UrlUtil.DUODUO prefix, followed by the sign
        // parameter.
        HttpUtil.getdata(UrlUtil.DUODUO + stamp + "&sign=" + sign).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(DuoduoActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed once here on the OkHttp worker thread.
                String str = response.body().string();
                Log.d("ddstr",str);
                List<DuoduoCatBean> duoduoCatBeans = BeanUtil.getduoduocatlist(str);
                DuoduoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Titles come from getCat_name and line up by index with the fragments.
                        for (int i = 0; i < duoduoCatBeans.size(); i++) {
                            tabfragments.add(DuoduoContentFragment.newInstance(duoduoCatBeans.get(i)));
                            titlelist.add(duoduoCatBeans.get(i).getCat_name());
                        }
                        //防止重复加载子控件
                        if (duoduoAdapter == null) {
                            // The adapter gets the two lists filled just above; a later response
                            // would add to them but attach nothing new.
                            duoduoAdapter = new DuoduoAdapter(getSupportFragmentManager(), tabfragments, titlelist);
                            //给viewpager设置适配器
                            viewPager.setAdapter(duoduoAdapter);
                            //tablayout与viewpager关联
                            tabLayout.setupWithViewPager(viewPager);

                        }
                    }
                });


            }
        });

    }
}
