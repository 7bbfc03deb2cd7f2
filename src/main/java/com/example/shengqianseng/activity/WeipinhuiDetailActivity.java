/*
 * Shows one product's detail page for the goods id passed in the "wphid" extra. onCreate starts
 * two independent asynchronous requests, which may finish in either order and touch different
 * views. The detail request fills the banner, prices, brand, title, validity dates and detail
 * images, and only then attaches the back, purchase, bottom and share handlers. The similar-items
 * request fills a three-column grid, and tapping one of those items opens a new instance of this
 * screen for that id. The purchase and bottom views each fetch a converted link and open it with a
 * VIEW intent.
 */
package com.example.shengqianseng.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.WeipinhuiDetailAdapter;
import com.example.shengqianseng.adapter.WeipinhuiLikeAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.WeipinhuiDetailBean;
import com.example.shengqianseng.bean.WeipinhuiLikeBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.example.shengqianseng.view.TaobaoDetailListView;
import com.example.shengqianseng.view.WeipinhuiBannerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WeipinhuiDetailActivity extends AppCompatActivity {

    private ConvenientBanner convenientBanner;

    private TextView weipinhuifinalpriceview;
    private TextView weipinhuioriginpriceview;
    private TextView weipinhuibrandtitleview;
    private TextView weipinhuititleview;
    private TextView weipinhuitimeview;
    private TextView weipinhuipurchaseview;
    private RecyclerView weipinhuilikeview;
    /**
     * Goods id taken from the launching intent and appended to each endpoint this screen calls:
     * detail, similar items and link.
     */
    private String wphid;
    private TaobaoDetailListView weipinhuidetailview;
    private ImageView weipinhuibackview;
    private TextView weipinhuishareview;
    private TextView weipinhuibottomview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weipinhuidetail);
        // If the extra is absent this is null, and Java string concatenation then appends the text
        // "null" to each request URL.
        wphid = getIntent().getStringExtra("wphid");

        initview();
        // Neither call waits for the other; they run in parallel and each posts its own UI update.
        initdata();
        initweipinhuilikelist();
    }

    private void initview() {
        convenientBanner = findViewById(R.id.weipinhuibanner);
        weipinhuifinalpriceview = findViewById(R.id.weipinhuifinalprice);
        weipinhuioriginpriceview = findViewById(R.id.weipinhuioriginprice);
        weipinhuibrandtitleview = findViewById(R.id.weipinhuibrandtitle);
        weipinhuititleview = findViewById(R.id.weipinhuititle);
        weipinhuitimeview = findViewById(R.id.weipinhuitime);
        weipinhuipurchaseview = findViewById(R.id.weipinhuipurchase);
        weipinhuilikeview = findViewById(R.id.weipinhuilikeview);
        weipinhuidetailview = findViewById(R.id.weipinhuidetailview);
        weipinhuibackview = findViewById(R.id.weipinhuiback);
        weipinhuishareview = findViewById(R.id.weipinhuishare);
        weipinhuibottomview = findViewById(R.id.weipinhuibottom);

        // Similar items are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        weipinhuilikeview.setLayoutManager(layoutManager);
    }

    private void initdata() {
        HttpUtil.getdata(UrlUtil.WEIPINDETAIL+wphid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(WeipinhuiDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                // The detail is parsed and its banner list read on the worker thread, so the UI
                // runnable only assigns values to views.
                final WeipinhuiDetailBean weipinhuiDetailBean = BeanUtil.getweipinhuidetail(data);
                final List<String> banners = weipinhuiDetailBean.getBanners();


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //设置轮播图
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new WeipinhuiBannerView();
                            }
                        },banners)
                                .startTurning(2000)
                                .setPageIndicator(new int[]{R.drawable.banneruncheck,R.drawable.bannercheck});


                        //设置价格
                        weipinhuifinalpriceview.setText("¥"+weipinhuiDetailBean.getVipPrice());  //拼团优惠价,秒杀特价
                        // OR-ing keeps the paint's existing flags and adds strike-through, so the
                        // market price shows as the crossed-out original price.
                        weipinhuioriginpriceview.getPaint().setFlags(weipinhuioriginpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //添加中划线
                        // The market price is shown as returned, without the "¥" prefix added to
                        // the VIP price above.
                        weipinhuioriginpriceview.setText(weipinhuiDetailBean.getMarketPrice());

                        //设置品牌名称
                        weipinhuibrandtitleview.setText(weipinhuiDetailBean.getBrandName());

                        //设置标题
                        weipinhuititleview.setText(weipinhuiDetailBean.getGoodsName());

                        //设置时间
                        Date starttime = new Date(weipinhuiDetailBean.getSchemeStartTime());
                        Date endtime = new Date(weipinhuiDetailBean.getSchemeEndTime());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String startstr = dateFormat.format(starttime);
                        String endstr = dateFormat.format(endtime);
                        weipinhuitimeview.setText(startstr+"-"+endstr);


                        //设置详情图片
                        List<String> detailimagesurlist = weipinhuiDetailBean.getDetailimages();
                        // The detail images are shown through a new adapter built from this
                        // response's URL list.
                        WeipinhuiDetailAdapter weipinhuiDetailAdapter = new WeipinhuiDetailAdapter(detailimagesurlist,WeipinhuiDetailActivity.this);
                        weipinhuidetailview.setAdapter(weipinhuiDetailAdapter);

                        //关闭按钮
                        weipinhuibackview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Closing this screen returns to whichever screen started it.
                                finish();
                            }
                        });

                        //购买按钮
                        weipinhuipurchaseview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {  //获取商品转链信息。
                                getweipinhuilink();
                            }
                        });

                        weipinhuibottomview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getweipinhuilink();
                            }
                        });

                        //分享按钮
                        weipinhuishareview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The shared text is just the goods name; no link is included.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT,weipinhuiDetailBean.getGoodsName());
                                intent.putExtra(Intent.EXTRA_TEXT,weipinhuiDetailBean.getGoodsName());
                                // Wrapping the intent in a chooser always shows the app picker,
                                // titled with the goods name, even if a default app is set.
                                startActivity(Intent.createChooser(intent,weipinhuiDetailBean.getGoodsName()));
                            }
                        });
                    }
                });
            }
        });
    }



    //商品相似推荐
    private void initweipinhuilikelist() {
        // Failures are ignored here, so the similar-items grid simply stays without an adapter.
        HttpUtil.getdata(UrlUtil.WEIPINHUILIKE+wphid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String likestr = response.body().string();
                final List<WeipinhuiLikeBean> likeBeans = BeanUtil.getweipinhuilikelist(likestr);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The raw response is logged under the "wphlike" tag.
                        Log.d("wphlike",likestr);

                        // A fresh adapter is built for this one response; the list is not paged or
                        // reloaded later.
                        WeipinhuiLikeAdapter adapter = new WeipinhuiLikeAdapter(likeBeans,WeipinhuiDetailActivity.this);
                        weipinhuilikeview.setAdapter(adapter);

                        adapter.setOnItemClickListener(new WeipinhuiLikeAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position is used as an index into likeBeans, the same list
                                // the adapter was given.
                                String id = likeBeans.get(position).getGoodsId(); //打开相似商品的详情页
                                // This starts a new instance on top of the current one, so
                                // pressing back returns to the product shown before.
                                Intent intent = new Intent(WeipinhuiDetailActivity.this,WeipinhuiDetailActivity.class);
                                intent.putExtra("wphid",id);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Requests the converted link for wphid and, on the UI thread, opens the returned string with
     * a VIEW intent so the system picks the handling app.
     */
    private void getweipinhuilink() {
        HttpUtil.getdata(UrlUtil.WPHLINK+wphid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(WeipinhuiDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                final String weipinhuilink = BeanUtil.getweipinhuilink(data);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(weipinhuilink);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
