/*
 * Shows one product's detail screen for the id passed in the "fineid" extra, filled from HTTP GET
 * requests whose URLs are that id appended to a constant prefix. onCreate binds the views first,
 * then starts the detail request and the image-list request, and wires the buy buttons. Each
 * OkHttp callback parses the body on a worker thread and hands the result to the UI thread. The
 * buy, coupon and bottom buttons all fetch a purchase link and open it with ACTION_VIEW, while the
 * share button only works once the detail response has arrived, because its listener is set there.
 */
package com.example.shengqianseng.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.JingdongDetailAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.FineDetailBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.example.shengqianseng.view.FineBannerView;
import com.example.shengqianseng.view.TaobaoDetailListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FineDetailActivity extends AppCompatActivity {
    private ConvenientBanner convenientBanner;
    private TextView finalpriceview;
    private TextView originpriceview;
    private TextView salenumview;
    private TextView titleview;
    private RelativeLayout buylayout;
    private TextView buyview;
    private RelativeLayout ticketlayout;
    private TextView couponview;
    private TextView ticketview;
    private TextView limittimeview;
    private TaobaoDetailListView detailListView;
    /**
     * Product id from the launching intent, and every request URL ends with it; if the extra is
     * missing it is null and string concatenation makes the URLs end in the text "null".
     */
    private String fineid;
    /**
     * Reassigned by each request method just before its call, so it only holds the most recently
     * built URL; no callback reads it afterwards.
     */
    private String path;
    private TextView bottomview;
    private ImageView backview;
    private TextView shareview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finedetail);
        fineid=getIntent().getStringExtra("fineid");
        // initview must run first, because the request callbacks and the listeners set below all
        // use the view fields it fills.
        initview();
        initdata();
        initdetailimglist();
        intilistener();

    }

    private void initview() {
        convenientBanner=findViewById(R.id.finebanner);
        finalpriceview=findViewById(R.id.finefinalprice);
        originpriceview=findViewById(R.id.fineoriginprice);
        salenumview=findViewById(R.id.finesalenum);
        titleview=findViewById(R.id.finetitle);
        buylayout=findViewById(R.id.finebuylayout);
        buyview=findViewById(R.id.finebuy);
        ticketlayout=findViewById(R.id.fineticketlayout);
        couponview=findViewById(R.id.finecouppon);
        limittimeview=findViewById(R.id.finelimittime);
        ticketview=findViewById(R.id.fineticket);
        detailListView=findViewById(R.id.finedetailview);
        backview=findViewById(R.id.fineback);
        shareview=findViewById(R.id.fineshare);
        bottomview=findViewById(R.id.finebottom);
    }

    private void initdata() {
        path=UrlUtil.FINEDETAIL+fineid;
        Log.d("finepath",path);
        // enqueue runs the call off the main thread and calls back on a worker thread, so every
        // view change below is posted through runOnUiThread.
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(FineDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and can be consumed only once per
                // response.
                final String finestr=response.body().string();
                Log.d("finestr",finestr);
                final FineDetailBean fineDetailBean= BeanUtil.getfinedetail(finestr);
                final List<String> banners=fineDetailBean.getBanners();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One FineBannerView page is built per URL in banners; the carousel
                        // advances every 2000 ms, and the indicator uses the first drawable for
                        // other pages and the second for the current page.
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new FineBannerView();
                            }
                        },banners).startTurning(2000)
                                .setPageIndicator(new int[]{R.drawable.banneruncheck,R.drawable.bannercheck});
                        finalpriceview.setText(String.valueOf(fineDetailBean.getLowestCouponPrice()));
                        // OR-ing the strike-through flag into the existing paint flags crosses out
                        // the original price while keeping every flag already set.
                        originpriceview.getPaint().setFlags(originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        originpriceview.setText(String.valueOf(fineDetailBean.getPrice()));
                        salenumview.setText("已售"+fineDetailBean.getInOrderCount30Days()+"件");
                        titleview.setText(fineDetailBean.getSkuName());
                        // A discount of exactly 0 means no coupon, so the plain buy row shows and
                        // the bottom button reads "buy now"; any other value, for example 5, hides
                        // that row, shows the coupon row with "¥5" and sets the bottom button to
                        // "get coupon".
                        if (fineDetailBean.getDiscount()==0){
                            buylayout.setVisibility(View.VISIBLE);
                            ticketlayout.setVisibility(View.GONE);
                            bottomview.setText("立即购买");
                        }else {
                            buylayout.setVisibility(View.GONE);
                            ticketlayout.setVisibility(View.VISIBLE);
                            couponview.setText("¥"+fineDetailBean.getDiscount());
                            bottomview.setText("立即领券");
                        }
                        // Start and end times are read as milliseconds since the epoch and
                        // formatted in the device's default time zone, so the label takes the form
                        // yyyy-MM-dd-yyyy-MM-dd.
                        Date startdate=new Date(fineDetailBean.getStartTime());
                        Date enddate=new Date(fineDetailBean.getEndTime());
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                        String startstr=simpleDateFormat.format(startdate);
                        String endstr=simpleDateFormat.format(enddate);
                        limittimeview.setText(startstr+"-"+endstr);
                        // The listener is set here rather than in intilistener because it needs
                        // the parsed bean; until the detail response arrives, tapping share does
                        // nothing.
                        shareview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Shares the product name alone as plain text, both as subject and
                                // body, through a chooser titled with that name.
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT,fineDetailBean.getSkuName());
                                intent.putExtra(Intent.EXTRA_TEXT,fineDetailBean.getSkuName());
                                startActivity(Intent.createChooser(intent,fineDetailBean.getSkuName()));
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Loads the description image URLs and hands them to the detail list view; a failed request is
     * ignored, so the list simply stays empty.
     */
    private void initdetailimglist() {
        path=UrlUtil.JDIMGLIST+fineid;
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String imgliststr=response.body().string();
                final List<String> imglist=BeanUtil.getjingdongdetailimglist(imgliststr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JingdongDetailAdapter adapter=new JingdongDetailAdapter(imglist,FineDetailActivity.this);
                        detailListView.setAdapter(adapter);
                    }
                });
            }
        });
    }

    /**
     * Buy row, coupon row and bottom bar all trigger the same link lookup, so whichever one is
     * tapped the result is identical.
     */
    private void intilistener() {
        buyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getjingdonglink();
            }
        });
        ticketview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getjingdonglink();
            }
        });
        bottomview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getjingdonglink();
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Requests the purchase link again on every tap, with no caching, and opens it with
     * ACTION_VIEW so the system chooses a browser or an app that handles the URL.
     */
    private void getjingdonglink(){
        path=UrlUtil.JDLINK+fineid;
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(FineDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String linkstr=response.body().string();
                final String jdlink=BeanUtil.getjingdonglink(linkstr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("jdlink",jdlink);
                        Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(jdlink));
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
