/*
 * Shows one product's detail page for the goods sign passed in the launching Intent, and issues
 * three signed HTTP requests built the same way: product detail, up to six recommended items, and
 * a purchase link. For each request a TreeMap of parameters is signed with SignUtil and the
 * secret, and the uppercase MD5 goes into the query string. OkHttp callbacks parse the reply off
 * the main thread, then switch to the UI thread to fill views and attach listeners. The goodssign
 * field links the requests, and the view fields must be bound by initview before any callback
 * touches them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.DuoduoDetailAdapter;
import com.example.shengqianseng.adapter.DuoduoLikeAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.DuoduoDetailBean;
import com.example.shengqianseng.bean.DuoduoLikeBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.SignUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.example.shengqianseng.view.DuoduoBannerView;
import com.example.shengqianseng.view.TaobaoDetailListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DuoduoDetailActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the "goodssign" extra, then read by all three requests, so every
     * request on this screen concerns the same product.
     */
    private String goodssign;
    private ConvenientBanner convenientBanner;
    private TextView duoduofinalpricetextview;
    private TextView duoduooriginpricetextview;
    private TextView duoduosalenumtextview;
    private TextView duoduotitletextview;
    private TextView duoduocoupontextview;
    private TextView duoduolimittimetextview;
    private TextView duoduobuytextview;
    private TextView duoduotickettextview;
    private TextView duoduodescscoreview;
    private TextView duoduoservicescoreview;
    private TextView duoduosendscoreview;
    private RecyclerView duoduolikeview;
    private RelativeLayout duoduobuylayout;
    private RelativeLayout duoduoticketlayout;
    private TaobaoDetailListView duoduodetailview;
    private ImageView duoduobackview;
    private TextView duoduoshareview;
    private TextView duoduobottomview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature has to happen before setContentView, or the window
        // feature call fails once content is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.duoduodetail);
        //初始化商品id
        Intent intent=getIntent();
        // Recommended-item clicks relaunch this activity with the same extra key, so any screen
        // opening this page must use "goodssign" as the key.
        goodssign=intent.getStringExtra("goodssign");
        Log.d("goodssign",goodssign);
        //初始化控件
        initview();
        //初始化数据
        initdata();
        //初始化猜你喜欢列表
        initlikelist();
    }


    private void initview() {
        convenientBanner=findViewById(R.id.duoduobanner);
        duoduofinalpricetextview=findViewById(R.id.duoduofinalprice);
        duoduooriginpricetextview=findViewById(R.id.duoduooriginprice);
        duoduosalenumtextview=findViewById(R.id.duoduosalenum);
        duoduotitletextview=findViewById(R.id.duoduotitle);
        duoduocoupontextview=findViewById(R.id.duoduocouppon);
        duoduolimittimetextview=findViewById(R.id.duoduolimittime);
        duoduobuytextview=findViewById(R.id.duoduobuy);
        duoduotickettextview=findViewById(R.id.duoduoticket);
        duoduodescscoreview=findViewById(R.id.duoduodescscore);
        duoduoservicescoreview=findViewById(R.id.duoduoservicescore);
        duoduosendscoreview=findViewById(R.id.duoduosendscore);
        duoduolikeview=findViewById(R.id.duoduolikeview);
        duoduobuylayout=findViewById(R.id.duoduobuylayout);
        duoduoticketlayout=findViewById(R.id.duoduoticketlayout);
        duoduodetailview=findViewById(R.id.duoduodetailview);
        duoduobackview=findViewById(R.id.duoduoback);
        duoduoshareview=findViewById(R.id.duoduoshare);
        duoduobottomview=findViewById(R.id.duoduobottom);
        // With nested scrolling off, the recommendation grid scrolls with its enclosing layout
        // instead of on its own.
        duoduolikeview.setNestedScrollingEnabled(false);
        // Lays recommended items out three per row, so the six requested items fill two rows.
        GridLayoutManager layoutManager=new GridLayoutManager(DuoduoDetailActivity.this,3);
        duoduolikeview.setLayoutManager(layoutManager);
    }

    private void initdata() {
        // Dividing milliseconds by 1000 gives Unix seconds; the same string is both signed and
        // appended to the URL, so the two always match.
        String timestamp=String.valueOf(System.currentTimeMillis()/1000);
        // TreeMap keeps keys in ascending order, so SignUtil receives the parameters sorted by
        // name whatever order they are put in.
        TreeMap<String, Object> map=new TreeMap<>();
        map.put("client_id",UrlUtil.CLIENTID);
        map.put("data_type","JSON");
        map.put("timestamp",timestamp);
        map.put("type","pdd.ddk.goods.detail");
        map.put("goods_sign",goodssign);
        String sign=SignUtil.getsignstring(map,UrlUtil.SECRET);
        // The MD5 of the signing string is uppercased before it is sent; the other two requests do
        // the same.
        String MD5=SignUtil.getMD5(sign).toUpperCase();
        // The signed goodssign and timestamp are reused verbatim here; changing either value in
        // only one of the two places would make the sign not match the query.
        String address=UrlUtil.DUODUODETAIL+timestamp+"&sign="+MD5+"&"+"goods_sign="+goodssign;
        HttpUtil.getdata(address).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the Toast is posted to the UI
                // thread.
                runOnUiThread(() -> Toast.makeText(DuoduoDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading and parsing the body happen on the network thread; only the view updates
                // below run on the UI thread.
                final String duoduodetailstr=response.body().string();
                final DuoduoDetailBean duoduoDetailBean=BeanUtil.getduoduodetail(duoduodetailstr);
                DuoduoDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("duoduodetail",duoduodetailstr);
                        //设置轮播
                        final List<String> bannerlist=duoduoDetailBean.getBannerlist();
                        // Each banner page gets a new DuoduoBannerView holder; pages advance every
                        // 2000 ms, and the indicator array gives the unselected drawable first and
                        // the selected one second.
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new DuoduoBannerView();
                            }
                        }, bannerlist)
                                //开始自动翻页
                                .startTurning(2000)
                                //设置指示器图标
                                .setPageIndicator(new int[]{R.drawable.banneruncheck,R.drawable.bannercheck});
                        //设置价格
                        double price=Math.max(duoduoDetailBean.getMin_group_price()-duoduoDetailBean.getCoupon_discount(),0)/100.0;
                        // The price is in hundredths: group price 1990 with a 500 coupon gives
                        // 1490/100.0, shown as "¥14.9"; a coupon larger than the price is clamped
                        // to 0 and shows "¥0.0".
                        duoduofinalpricetextview.setText("¥"+price);
                        //原价加删除线
                        duoduooriginpricetextview.getPaint().setFlags(duoduooriginpricetextview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Unlike the final price, no currency sign is prepended.
                        double originprice=duoduoDetailBean.getMin_group_price()/100.0;
                        // Same hundredths scaling, for example 1990 becomes "19.9"; the
                        // strike-through was added by OR-ing into the existing paint flags, so
                        // other flags are kept.
                        duoduooriginpricetextview.setText(String.valueOf(originprice));
                        //已拼件数
                        duoduosalenumtextview.setText("已拼"+duoduoDetailBean.getSales_tip()+"件");
                        duoduotitletextview.setText(duoduoDetailBean.getGoods_name());
                        //设置有无优惠券
                        if (duoduoDetailBean.getCoupon_discount()==0){
                            // A zero coupon selects the plain-buy layout and hides the coupon
                            // layout; any other value swaps them and relabels the bottom button.
                            duoduobuylayout.setVisibility(View.VISIBLE);
                            duoduoticketlayout.setVisibility(View.GONE);
                            duoduobottomview.setText("立即购买");
                        }else {
                            duoduobuylayout.setVisibility(View.GONE);
                            duoduoticketlayout.setVisibility(View.VISIBLE);
                            duoduocoupontextview.setText("¥"+duoduoDetailBean.getCoupon_discount()/100);
                            duoduobottomview.setText("立即领券");
                        }
                        //优惠券有效期
                        Date startdate=new Date(duoduoDetailBean.getCoupon_start_time()*1000L);
                        Date enddate=new Date(duoduoDetailBean.getCoupon_end_time()*1000L);
                        // Coupon times arrive in seconds and were multiplied by 1000L into
                        // milliseconds; they are formatted with the device's default time zone,
                        // giving for example "2024-01-01-2024-01-31".
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                        String datestart=simpleDateFormat.format(startdate);
                        String dateend=simpleDateFormat.format(enddate);
                        duoduolimittimetextview.setText(datestart+"-"+dateend);
                        //设置三个评分
                        duoduodescscoreview.setText(duoduoDetailBean.getDesc_txt());
                        duoduoservicescoreview.setText(duoduoDetailBean.getServ_txt());
                        duoduosendscoreview.setText(duoduoDetailBean.getLgst_txt());
                        //设置详情列表
                        DuoduoDetailAdapter duoduoDetailAdapter=new DuoduoDetailAdapter(bannerlist,DuoduoDetailActivity.this);
                        // The detail list is filled from the same image list as the banner.
                        duoduodetailview.setAdapter(duoduoDetailAdapter);
                        //设置点击事件
                        //返回
                        duoduobackview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // The buy text, the coupon text and the bottom button all call
                        // getduoduolink, and each tap sends a new link request.
                        duoduobuytextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //获取购买链接
                                getduoduolink();
                            }
                        });
                        duoduotickettextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getduoduolink();
                            }
                        });
                        duoduobottomview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getduoduolink();
                            }
                        });
                        //分享事件
                        duoduoshareview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shares the product name as the subject and its description as
                                // plain text, through a chooser titled with the name.
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT,duoduoDetailBean.getGoods_name());
                                intent.putExtra(Intent.EXTRA_TEXT,duoduoDetailBean.getGoods_desc());
                                startActivity(Intent.createChooser(intent,duoduoDetailBean.getGoods_name()));
                            }
                        });
                    }
                });
            }
        });
    }

    private void initlikelist() {
        // The goods list is sent as the literal text ['sign'], and the same string is both signed
        // and appended to the URL.
        String goodlist="['"+goodssign+"']";
        String timestamp=String.valueOf(System.currentTimeMillis()/1000);
        TreeMap<String, Object> map=new TreeMap<>();
        map.put("client_id",UrlUtil.CLIENTID);
        map.put("data_type","JSON");
        map.put("timestamp",timestamp);
        map.put("type","pdd.ddk.goods.recommend.get");
        map.put("goods_sign_list",goodlist);
        // The limit is signed as the Integer 6 and appended to the URL as the literal "&limit=6",
        // so a change to one must be matched in the other.
        map.put("limit",6);
        String sign=SignUtil.getsignstring(map,UrlUtil.SECRET);
        String MD5=SignUtil.getMD5(sign).toUpperCase();
        // The recommendation address takes the timestamp straight after the base constant, then
        // the sign, goods list and limit.
        String address=UrlUtil.DUODUOLIKE+timestamp+"&sign="+MD5+"&goods_sign_list="+goodlist+"&limit=6";
        HttpUtil.getdata(address).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String likestr=response.body().string();
                Log.d("likestr",likestr);
                final List<DuoduoLikeBean> duoduoLikeBeans=BeanUtil.getduoduolikelist(likestr);
                DuoduoDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DuoduoLikeAdapter duoduoLikeAdapter=new DuoduoLikeAdapter(duoduoLikeBeans,DuoduoDetailActivity.this);
                        duoduolikeview.setAdapter(duoduoLikeAdapter);
                        duoduoLikeAdapter.setOnItemClickListener(new DuoduoLikeAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Opens a new instance of this same activity for the tapped item
                                // on top of the current one, so Back returns to the previous
                                // product.
                                String goodsignid=duoduoLikeBeans.get(position).getGoods_sign();
                                Intent intent=new Intent(DuoduoDetailActivity.this,DuoduoDetailActivity.class);
                                intent.putExtra("goodssign",goodsignid);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

    private void getduoduolink() {
        //商品列表
        String goodslist="['"+goodssign+"']";
        // Built like the other two requests, adding the promotion id, which is both signed and
        // appended after the goods list.
        String timestamp=String.valueOf(System.currentTimeMillis()/1000);
        TreeMap<String, Object> map=new TreeMap<>();
        map.put("client_id",UrlUtil.CLIENTID);
        map.put("data_type","JSON");
        map.put("timestamp",timestamp);
        map.put("type","pdd.ddk.goods.promotion.url.generate");
        map.put("goods_sign_list",goodslist);
        map.put("p_id",UrlUtil.PID);
        String sign=SignUtil.getsignstring(map,UrlUtil.SECRET);
        String MD5=SignUtil.getMD5(sign).toUpperCase();
        String address=UrlUtil.DUODUOLINK+timestamp+"&sign="+MD5+"&goods_sign_list="+goodslist+"&p_id="+UrlUtil.PID;
        // Logs the full request address, including the sign.
        Log.d("pddlink",address);
        HttpUtil.getdata(address).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(DuoduoDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String linkstr=response.body().string();
                Log.d("duoduolink",linkstr);
                // The link is extracted on the network thread, and the view intent is started from
                // the UI thread.
                final String url=BeanUtil.getduoduolink(linkstr);
                DuoduoDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ACTION_VIEW with the returned URL lets the system pick an app, such as a
                        // browser, to open the purchase page.
                        Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
