/*
 * Shows one goods item: its goods id comes from the launching intent and is appended to the URLs
 * of up to four HTTP requests made through HttpUtil. onCreate binds the views first, then starts
 * the recommended-list, detail-image and detail requests, which run concurrently and may finish in
 * any order. Each request parses its body on OkHttp's background thread and hands the result to
 * the UI thread with runOnUiThread. The buy, coupon and bottom buttons all trigger a fourth
 * request for a purchase link, which is opened with ACTION_VIEW. Items in the recommended grid
 * open another instance of this same activity for the tapped goods id.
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
import com.example.shengqianseng.adapter.JingdongDetailAdapter;
import com.example.shengqianseng.adapter.JingdongLikeAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.JingdongDetailBean;
import com.example.shengqianseng.bean.JingdongLikeBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.example.shengqianseng.view.JingdongBannerView;
import com.example.shengqianseng.view.TaobaoDetailListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JingdongDetailActivity extends AppCompatActivity {

    /**
     * Read once in onCreate; if the extra is absent it stays null, and string concatenation then
     * puts the text "null" into every request URL.
     */
    private String jdgoodsid;
    private ConvenientBanner jdconvenientBanner;//轮播图
    private TextView jdfinalpricetextview;//最低券后价
    private TextView jdoriginpricetextview;//原价
    private TextView jdsalenumtextview;//销售量
    private TextView jdtitletextview;//商品标题
    private TextView jdcoupontextview;//优惠券金额
    private TextView jdlimittimetextview;//优惠券使用时间
    private TextView jdbuytextview;//立即购买按钮
    private TextView jdtickettextview;//立即领券按钮
    private TextView jddescscoreview;//描述评分
    private TextView jdservicescoreview;//服务评分
    private TextView jdsendscoreview;//物流评分
    private RecyclerView jdlikeview;//猜你喜欢
    private TaobaoDetailListView jddetailview;//商品详情图
    private RelativeLayout jdbuylayout;//立即购买布局
    private RelativeLayout jdticketlayout;//立即领券布局
    private ImageView jdbackview;//返回按钮
    private TextView jdshareview;//分享按钮
    private TextView jdbottomview;//商品详情底部按钮
    /**
     * Order matters: initview must run before any request starts, because every callback writes to
     * the view fields it assigns. The three requests started here are asynchronous, so onCreate
     * returns before any data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jingdongdetail);

        jdgoodsid = getIntent().getStringExtra("jdgoodsid");

        initview();
        initjingdonglikelist();
        initdetailimglist();
        initdata();
        intilistener();

    }

    /**
     * Only looks up views and configures the grid; no data is set here, so until the responses
     * arrive the screen shows whatever the layout defines.
     */
    private void initview(){
        jdconvenientBanner = findViewById(R.id.jdbanner);
        jdfinalpricetextview = findViewById(R.id.jdfinalprice);
        jdoriginpricetextview = findViewById(R.id.jdoriginprice);
        jdsalenumtextview = findViewById(R.id.jdsalenum);
        jdtitletextview  = findViewById(R.id.jdtitle);
        jdcoupontextview = findViewById(R.id.jdcouppon);
        jdlimittimetextview = findViewById(R.id.jdlimittime);
        jdbuytextview = findViewById(R.id.jdbuy);
        jdtickettextview = findViewById(R.id.jdticket);
        jddescscoreview = findViewById(R.id.jddescscore);
        jdservicescoreview = findViewById(R.id.jdservicescore);
        jdsendscoreview = findViewById(R.id.jdsendscore);
        jdlikeview = findViewById(R.id.jdlikeview);
        jdbuylayout = findViewById(R.id.jdbuylayout);
        jdticketlayout = findViewById(R.id.jdticketlayout);
        jddetailview = findViewById(R.id.jddetailview);
        jdbackview = findViewById(R.id.jdback);
        jdshareview = findViewById(R.id.jdshare);
        jdbottomview = findViewById(R.id.jdbottom);

        //禁止recyclerview内部嵌套滑动
        jdlikeview.setNestedScrollingEnabled(false);
        // Three columns: recommended items fill rows left to right, so seven items take three
        // rows, the last row holding one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        jdlikeview.setLayoutManager(gridLayoutManager);
    }

    /**
     * Parsing happens on OkHttp's background thread, and all view updates are posted to the UI
     * thread. A failed request leaves the views as the layout defines them and shows a toast.
     */
    private void initdata(){

        // The goods id is appended directly to the JDDETAIL base, so that constant must end
        // exactly where the id value starts.
        Call call = HttpUtil.getdata(UrlUtil.JDDETAIL+jdgoodsid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(JingdongDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed off the UI thread; the bean and the banner list are final so that the
                // Runnable below can read them.
                final JingdongDetailBean jingdongDetailBean = BeanUtil.getjingdongdetail(response.body().string());
                final List bannerlist = jingdongDetailBean.getUrllist();
                JingdongDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            // The holder creator makes a new JingdongBannerView for each page.
                            // Pages auto-advance every 2000 ms, and the indicator uses the first
                            // drawable for unselected dots and the second for the selected one.
                            jdconvenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new JingdongBannerView();
                            }
                        },bannerlist).startTurning(2000).setPageIndicator(new int[]{R.drawable.banneruncheck,R.drawable.bannercheck});

                            jdfinalpricetextview.setText("¥"+jingdongDetailBean.getLowestCouponPrice());//最低券后价
                            // OR-ing the strike-through bit into the current flags keeps whatever
                            // flags the paint already has.
                            jdoriginpricetextview.getPaint().setFlags(jdoriginpricetextview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
                           jdoriginpricetextview.setText(String.valueOf(jingdongDetailBean.getGoods_price()));//原价
                           jdsalenumtextview.setText("已拼"+jingdongDetailBean.getInOrderCount30Days()+"件");//30天销售量
                           jdtitletextview.setText(jingdongDetailBean.getSkuName());//标题
                           // A discount of exactly zero means no coupon: only the buy layout shows
                           // and the bottom button gets the buy label. Any other value, say 5,
                           // shows the coupon layout with "¥5" and gives the bottom button the
                           // coupon label. Both paths reach getjingdonglink through the listeners
                           // set in intilistener.
                           if(jingdongDetailBean.getDiscount_price()==0){
                               jdbuylayout.setVisibility(View.VISIBLE);
                               jdticketlayout.setVisibility(View.GONE);
                               jdbottomview.setText("立即购买");
                           }else {
                               jdbuylayout.setVisibility(View.GONE);
                               jdticketlayout.setVisibility(View.VISIBLE);
                               jdcoupontextview.setText("¥"+jingdongDetailBean.getDiscount_price());//优惠券金额
                               jdbottomview.setText("立即领券");
                           }

                           // Date(long) takes milliseconds since the epoch, and the formatter uses
                           // the device's default time zone, so the day shown can differ between
                           // zones. Start and end are joined with a hyphen, the same character
                           // used inside each date.
                           Date startdate = new Date(jingdongDetailBean.getUseStartTime());
                            Date enddate = new Date(jingdongDetailBean.getUseEndTime());
                           SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                           String startstr = simpleDateFormat.format(startdate);
                           String endstr = simpleDateFormat.format(enddate);
                           jdlimittimetextview.setText(startstr+"-"+endstr);
                           // The three scores are shown as their plain string values, with no
                           // rounding and no suffix.
                           jddescscoreview.setText(String.valueOf(jingdongDetailBean.getUserEvaluateScore()));
                           jdservicescoreview.setText(String.valueOf(jingdongDetailBean.getAfterServiceScore()));
                           jdsendscoreview.setText(String.valueOf(jingdongDetailBean.getLogisticsLvyueScore()));

                           // The share listener is attached only here, after the detail has
                           // loaded, so the share button has no listener before that. The chooser
                           // title, subject and text are all the item name.
                           jdshareview.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   Intent shareintent = new Intent();
                                   shareintent.setAction(Intent.ACTION_SEND);
                                   shareintent.setType("text/plain");
                                   shareintent.putExtra(Intent.EXTRA_SUBJECT,jingdongDetailBean.getSkuName());
                                   shareintent.putExtra(Intent.EXTRA_TEXT,jingdongDetailBean.getSkuName());
                                   startActivity(Intent.createChooser(shareintent,jingdongDetailBean.getSkuName()));
                               }
                           });
                    }
                });

            }
        });

    }

    /**
     * Fills the recommended grid; a failed request is ignored, leaving the grid empty with no
     * message.
     */
    private void initjingdonglikelist(){
        Call call = HttpUtil.getdata(UrlUtil.JDLIKE+jdgoodsid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final List jingdongLikeBeanList = BeanUtil.getjingdonglikelist(response.body().string());
                JingdongDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is created on the UI thread from the parsed list, and the
                        // click listener reads from that same list, so a clicked position maps to
                        // the item at that index.
                        final JingdongLikeAdapter adapter = new JingdongLikeAdapter(jingdongLikeBeanList,JingdongDetailActivity.this);
                        jdlikeview.setAdapter(adapter);
                        adapter.setOnItemClickListener(new JingdongLikeAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Each tapped item starts a new instance of this activity on top
                                // of the current one, so going back returns to the previous item.
                                String goodsid = String.valueOf(((JingdongLikeBean)jingdongLikeBeanList.get(position)).getGoods_id());
                                Intent intent = new Intent(JingdongDetailActivity.this,JingdongDetailActivity.class);
                                intent.putExtra("jdgoodsid",goodsid);
                                startActivity(intent);
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Loads the detail images into the list view; as with the recommended grid, a failure is
     * silent and the list stays empty.
     */
    private void initdetailimglist() {
        Call call = HttpUtil.getdata(UrlUtil.JDIMGLIST+jdgoodsid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final List imglist = BeanUtil.getjingdongdetailimglist(response.body().string());

                JingdongDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JingdongDetailAdapter adapter = new JingdongDetailAdapter(imglist,JingdongDetailActivity.this);//设置adapter
                        jddetailview.setAdapter(adapter);
                    }
                });

            }
        });
    }

    /**
     * Requests the purchase link afresh on every call, so each tap on any of the three buttons
     * sends its own request; nothing is kept between taps.
     */
    private void getjingdonglink(){
        Call call = HttpUtil.getdata(UrlUtil.JDLINK+jdgoodsid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(JingdongDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String jdlink = BeanUtil.getjingdonglink(response.body().string());
                JingdongDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The link is logged under the tag jdlink and then opened by whichever app
                        // handles its scheme.
                        Log.d("jdlink",jdlink);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(jdlink));
                        startActivity(intent);
                    }
                });
            }
        });
    }
    /**
     * The buy, coupon and bottom buttons share one action. Whichever of the buy or coupon layouts
     * is set to GONE keeps its listener, but a GONE view receives no taps.
     */
    private void intilistener(){

        jdbuytextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getjingdonglink();
            }
        });

        jdtickettextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getjingdonglink();
            }
        });

        jdbottomview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getjingdonglink();
            }
        });

        jdbackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this instance; earlier detail pages opened from the
                // recommended grid stay on the back stack.
                finish();
            }
        });

    }
}
