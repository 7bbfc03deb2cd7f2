/*
 * Shows a product detail page for the id in the "goodsid" extra. onCreate binds the views, then
 * starts two independent requests: one for a three-column list of similar items and one for the
 * detail. Each callback parses on the worker thread and posts the view updates to the UI thread.
 * The detail response drives several things: the banner and the detail list both come from one
 * '|'-separated image string, the coupon amount decides whether the buy block or the coupon block
 * is shown, and the coupon dates are normalised through SimpleDateFormat. Every purchase button
 * goes through gettaobaolink, which requests a link for goodsid and opens it with ACTION_VIEW.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.TaobaoDetailAdapter;
import com.example.shengqianseng.adapter.TaobaoLikeAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.HomeContentBean;
import com.example.shengqianseng.bean.TaobaoLikeBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.example.shengqianseng.view.TaobaoBannerView;
import com.example.shengqianseng.view.TaobaoDetailListView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TaobaoDetailActivity extends AppCompatActivity{
    private TextView tbfinalpricetextview,tboriginpricetextview,tbsalenumtextview,tbtitletextview,tbjianjietextview,tbcoupontextview,tblimittimetextview,tbdescscoreview,tbservicescoreview,tbsendscoreview;//商品最终价格，商品原价，商品销量，商品标题，商品简介，商品优惠券金额，优惠券时间，跟描分，服务分，发货分,
    private ConvenientBanner convenientBanner;//商品轮播图
    /**
     * Only one of these two layouts is visible at a time. initdata chooses which one from the
     * coupon amount.
     */
    private RelativeLayout taobaobuylayout,taobaoticketlayout;//存在价格时显示立即购买，存在优惠券时显示优惠券
    private TextView tbbuytextview,tbtickettextview;//立即购买，领取优惠券
    private TaobaoDetailListView taobaodetailview;//商品与细节展示
    private TextView taobaobottomview,taobaoshareview;//详情页底部的购买，分享
    private ImageView taobaobackview;//返回按钮
    private RecyclerView tblikeview;//猜你喜欢
    /**
     * Comes from the intent extra and is appended unencoded to the detail, recommendation and link
     * request URLs.
     */
    private String goodsid;//商品id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taobaodetail);
        goodsid=getIntent().getStringExtra("goodsid");
        Log.d("goodsid",goodsid);
        //加载控件
        initview();
        // Both requests start right after initview, because their posted runnables write to the
        // view fields it assigns. The two responses may arrive in either order.
        initlikelist();
        //设置商品详情
        initdata();

    }
    private void initview(){
        convenientBanner=findViewById(R.id.taobaobanner);
        tbfinalpricetextview=findViewById(R.id.taobaofinalprice);//优惠券后价
        tboriginpricetextview=findViewById(R.id.taobaooriginprice);//原价
        tbsalenumtextview=findViewById(R.id.taobaosalenum);//已拼多少件
        tbtitletextview=findViewById(R.id.taobaotitle);//商品标题
        tbjianjietextview=findViewById(R.id.taobaojianjie);//商品简介
        tbcoupontextview=findViewById(R.id.taobaocouppon);//优惠券的金额
        tblimittimetextview=findViewById(R.id.taobaolimittime);//优惠券使用时间范围
        tbbuytextview=findViewById(R.id.taobaobuy);//立即抢购
        tbtickettextview=findViewById(R.id.taobaoticket);//立即领取
        tbdescscoreview=findViewById(R.id.tbdescscore);//跟描分
        tbservicescoreview=findViewById(R.id.tbservicescore);//服务分
        tbsendscoreview=findViewById(R.id.tbsendscore);//发货分
        tblikeview=findViewById(R.id.tblikeview);

        taobaobuylayout=findViewById(R.id.taobaobuylayout);
        taobaoticketlayout=findViewById(R.id.taobaoticketlayout);
        taobaodetailview=findViewById(R.id.tbdetailview);
        taobaobackview=findViewById(R.id.tbback);
        taobaoshareview=findViewById(R.id.tbshare);
        taobaobottomview=findViewById(R.id.tbbottom);
        // With nested scrolling off, the grid scrolls together with the outer page rather than on
        // its own.
        tblikeview.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager=new GridLayoutManager(TaobaoDetailActivity.this,3);
        tblikeview.setLayoutManager(layoutManager);
    }

    private void initdata(){
        // A failed request only shows a toast. The banner, texts and click listeners are then
        // never set, so the buttons do nothing.
        HttpUtil.getdata(UrlUtil.TBDETAIL+goodsid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(TaobaoDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once on the worker thread, since an OkHttp body cannot be read
                // a second time.
                final String tbstr =response.body().string();
                final HomeContentBean homeContentBean=BeanUtil.gethomecontentbean(tbstr);
                TaobaoDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("tbtime",homeContentBean.getCoupon_start_time()+"-"+homeContentBean.getCoupon_end_time());
                        //设置商品轮播图
                       String bannerstr[]=homeContentBean.getSmall_images().split("\\|");
                       final List<String>bannerlist=new ArrayList<>();
                       for (int i=0;i<bannerstr.length;i++){
                           bannerlist.add(bannerstr[i]);
                       }
                        // Each URL gets a TaobaoBannerView. The banner auto-advances every 2000
                        // ms, and the two drawables are the indicator's unselected and selected
                        // images.
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new TaobaoBannerView();
                            }
                        }, bannerlist).startTurning(2000).setPageIndicator(new int []{R.drawable.banneruncheck,R.drawable.bannercheck});
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }
                        });
                        //设置显示文字
                        tbfinalpricetextview.setText("¥"+homeContentBean.getQuanhou_jiage());
                        // The strike-through flag is OR-ed into the current paint flags, so flags
                        // already set are kept.
                        tboriginpricetextview.getPaint().setFlags(tboriginpricetextview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tboriginpricetextview.setText(homeContentBean.getSize());
                        // The sales volume is wrapped in fixed text on both sides, for example a
                        // volume of 120 appears between the prefix and the unit.
                        tbsalenumtextview.setText("已拼"+homeContentBean.getVolume()+"件");
                        tbtitletextview.setText(homeContentBean.getTitle());
                        tbjianjietextview.setText("推荐理由:"+homeContentBean.getJianjie());
                        //判断优惠券是否为空来显示不同的购买或者优惠券
                        if (homeContentBean.getCoupon_info_money()==null||homeContentBean.getCoupon_info_money().equals("0")){
                            taobaobuylayout.setVisibility(View.VISIBLE);
                            taobaoticketlayout.setVisibility(View.GONE);
                            taobaobottomview.setText("立即购买");
                        }else{
                            taobaobuylayout.setVisibility(View.GONE);
                            taobaoticketlayout.setVisibility(View.VISIBLE);
                            tbcoupontextview.setText("¥"+homeContentBean.getCoupon_info_money());
                            taobaobottomview.setText("立即领券");
                        }
                        //设置日期格式
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                        Date startdate,enddate;
                        try {
                            startdate=simpleDateFormat.parse(homeContentBean.getCoupon_start_time());
                            enddate=simpleDateFormat.parse(homeContentBean.getCoupon_end_time());
                            String startime=simpleDateFormat.format(startdate);
                            String endtime=simpleDateFormat.format(enddate);
                            Log.d("mytime",startime+"-"+endtime);
                            // If either date fails to parse, the catch below only logs the error,
                            // this view keeps its layout text, and the code after the try still
                            // runs.
                            tblimittimetextview.setText(startime+"-"+endtime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                            tbdescscoreview.setText(homeContentBean.getScore1());//跟描分
                            tbservicescoreview.setText(homeContentBean.getScore2());//服务分
                            tbsendscoreview.setText(homeContentBean.getScore3());//发货分
                            Log.d("lis",bannerlist.toString());
                            //商品详情
                            TaobaoDetailAdapter taobaoDetailAdapter=new TaobaoDetailAdapter(bannerlist,TaobaoDetailActivity.this);
                            taobaodetailview.setAdapter(taobaoDetailAdapter);
                            //立即购买
                        tbbuytextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    gettaobaolink();
                            }
                        });
                        //立即领券
                            tbtickettextview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        gettaobaolink();
                                }
                            });
                            taobaobottomview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                        gettaobaolink();
                                }
                            });

                        taobaobackview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // Shares the title as subject and the recommendation text as body through
                        // the system chooser, with the title as the chooser's heading.
                        taobaoshareview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转手机自带的共享
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT,homeContentBean.getTitle());
                                intent.putExtra(Intent.EXTRA_TEXT,homeContentBean.getJianjie());
                                startActivity(Intent.createChooser(intent,homeContentBean.getTitle()));
                            }
                        });


                    }
                });

            }
        });

    }
//猜你喜欢
private void initlikelist(){
    // onFailure is empty, so if this request fails the grid stays blank and no message is shown.
    HttpUtil.getdata(UrlUtil.TBLIKE+goodsid).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Parsing runs on the worker thread. The list is final so the item listener can look
            // up entries by position.
            final List<TaobaoLikeBean>taobaolikelist=BeanUtil.gettaobaolikelist(response.body().string());
            TaobaoDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TaobaoLikeAdapter likeAdapter=new TaobaoLikeAdapter(taobaolikelist,TaobaoDetailActivity.this);
                    tblikeview.setAdapter(likeAdapter);
                    likeAdapter.setOnItemClickListener(new TaobaoLikeAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The tapped item's tao_id becomes the "goodsid" extra of a new
                            // instance of this activity, which is pushed on top of the current
                            // one.
                            String tbgoodsid=taobaolikelist.get(position).getTao_id();
                            Intent intent=new Intent(TaobaoDetailActivity.this,TaobaoDetailActivity.class);
                            intent.putExtra("goodsid",tbgoodsid);
                            startActivity(intent);

                        }
                    });

                }
            });
        }
    });
}
    //生成购买链接
    private void gettaobaolink(){
        // The link is requested by goodsid alone, so all three buttons open the same product. Each
        // tap sends a new request.
        HttpUtil.getdata(UrlUtil.TBLINK+goodsid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(TaobaoDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final  String tabaolink=BeanUtil.gettaobaolink(response.body().string());
                TaobaoDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("link",tabaolink);
                        Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Uri.parse turns the returned string into the data URI, and ACTION_VIEW
                        // leaves the choice of app to the system.
                        intent.setData(Uri.parse(tabaolink));
                        startActivity(intent);
                    }
                });
            }
        });
    }

}
