/*
 * Shows a product detail page for the id passed in the "selectgoodsid" extra. onCreate binds every
 * view first, then starts two independent OkHttp requests: one for the "guess you like" grid and
 * one for the detail itself. Each callback reads and parses the body on the worker thread, then
 * posts the view updates to the UI thread. The buy buttons call getselectlink, which requests a
 * purchase link and hands it to the system with ACTION_VIEW. Tapping a recommended item opens
 * another instance of this same activity for that item's id.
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
import com.example.shengqianseng.adapter.SelectDetailAdapter;
import com.example.shengqianseng.adapter.SelectLikeAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.SelectDetailBean;
import com.example.shengqianseng.bean.SelectLikeBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.example.shengqianseng.view.SelectBannerView;
import com.example.shengqianseng.view.TaobaoDetailListView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//考拉精选详情界面
public class SelectDetailActivity extends AppCompatActivity{
    private TextView bottomview,shareview;
    private ImageView backview;
    private ConvenientBanner convenientBanner;//轮播图
    private TextView brandnameview,titleview,jianjieview,importtypeview;//品牌名字，商品标题，描述，跨境类型
    private TextView finalpriceview,originpriceview;
    private TextView ticketview;
    private TaobaoDetailListView detailListView;
    private RecyclerView likeview;//猜你喜欢
    /**
     * Set once in onCreate and appended unencoded to both request URLs. If the extra is absent,
     * getStringExtra returns null and the concatenation puts the text "null" into the URL.
     */
    private String selectgoodsid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selectdetail);
        // This must be read before initlikelist and initdata, because both build their request
        // URLs from it.
        selectgoodsid=getIntent().getStringExtra("selectgoodsid");
        // initview has to run first: the posted runnables in the two request methods use the view
        // fields it assigns.
        initview();
        initlikelist();
        initdata();

    }

    private void initview(){
        convenientBanner=findViewById(R.id.selectbanner);
        finalpriceview=findViewById(R.id.selectfinalprice);
        originpriceview=findViewById(R.id.selectoriginprice);
        brandnameview=findViewById(R.id.selectbrandname);
        titleview=findViewById(R.id.selecttitle);
        jianjieview=findViewById(R.id.selectjianjie);
        importtypeview=findViewById(R.id.selectimporttype);
        ticketview=findViewById(R.id.selectticket);
        detailListView=findViewById(R.id.selectdetailview);
        backview=findViewById(R.id.selectback);
        shareview=findViewById(R.id.selectshare);
        bottomview=findViewById(R.id.selectbottom);
        likeview=findViewById(R.id.selectdetaillikerecyclerview);
        // With nested scrolling off, the grid does not scroll on its own inside the page and moves
        // with the outer scroll.
        likeview.setNestedScrollingEnabled(false);
        // The recommendations are laid out three per row.
        likeview.setLayoutManager(new GridLayoutManager(SelectDetailActivity.this,3));

    }
    private void initdata(){
        // OkHttp runs both callbacks on a worker thread. A failed request shows a toast, and the
        // page keeps its layout defaults.
        HttpUtil.getdata(UrlUtil.KAOLADETAIL+selectgoodsid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(SelectDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory on this worker thread, and a response
                // body can be read only once.
                final String responsestr=response.body().string();
                // Parsing happens here, off the UI thread; only the finished bean is passed into
                // the runnable.
                final SelectDetailBean selectDetailBean=BeanUtil.getselectdetail(responsestr);
                SelectDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("sel",responsestr);
                        //轮播图
                        final  List<String>bannerlist=selectDetailBean.getBannerlist();
                        List<String>detaillist=selectDetailBean.getDetailimglist();
                        // ConvenientBanner builds one SelectBannerView per URL in bannerlist.
                        // startTurning(2000) advances the pages every 2000 ms, and the two
                        // drawables are the indicator's unselected and selected states.
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new SelectBannerView();
                            }
                        }, bannerlist).startTurning(2000).setPageIndicator(new int []{R.drawable.banneruncheck,R.drawable.bannercheck});
                        //设置显示文字
                        finalpriceview.setText("¥"+selectDetailBean.getCurrentPrice());
                        // The strike-through flag is OR-ed into the existing paint flags, so flags
                        // already set such as anti-aliasing are kept.
                        originpriceview.getPaint().setFlags(originpriceview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        originpriceview.setText(String.valueOf(selectDetailBean.getMarketPrice()));
                        brandnameview.setText(selectDetailBean.getBrandName());
                        titleview.setText(selectDetailBean.getGoodsTitle());
                        jianjieview.setText(selectDetailBean.getGoodsSubTitle());
                        //根据类型来显示跨境类型
                        if (selectDetailBean.getImportType()==0){
                            importtypeview.setText("直邮");
                        }else if (selectDetailBean.getImportType()==1){
                            importtypeview.setText("保税");
                        }else if (selectDetailBean.getImportType()==2){
                            importtypeview.setText("海淘");
                        }
                        else if (selectDetailBean.getImportType()==3){
                            importtypeview.setText("国内贸易");
                        }else {
                            importtypeview.setText("个人清关");
                        }
                        //设置适配器以来进行展示商品的详情
                        SelectDetailAdapter selectDetailAdapter=new SelectDetailAdapter(detaillist,SelectDetailActivity.this);
                        detailListView.setAdapter(selectDetailAdapter);
                        // The ticket view and the bottom bar do the same thing: each tap requests
                        // a fresh link for the same share URL.
                        ticketview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //获取购买链接并打开
                                getselectlink(selectDetailBean.getShareUrl());
                            }
                        });
                        bottomview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getselectlink(selectDetailBean.getShareUrl());
                            }
                        });
                        backview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // Starts a plain-text share through the system chooser, with the title as
                        // subject and the subtitle as body. The title is also the chooser's
                        // heading.
                        shareview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT,selectDetailBean.getGoodsTitle());
                                intent.putExtra(Intent.EXTRA_TEXT,selectDetailBean.getGoodsSubTitle());
                                startActivity(Intent.createChooser(intent,selectDetailBean.getGoodsTitle()));
                            }
                        });
                    }
                });
            }
        });

    }
    //猜你喜欢
    private void initlikelist(){
        // onFailure is empty here, so if the request fails the grid keeps no adapter and stays
        // blank, with no toast.
        HttpUtil.getdata(UrlUtil.SELECTLIKE+selectgoodsid).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The list is final so the click listener below can look up the tapped item by
                // position.
                final List<SelectLikeBean>selectlikelist=BeanUtil.getselectlikelist(response.body().string());
                SelectDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SelectLikeAdapter likeAdapter=new SelectLikeAdapter(selectlikelist,SelectDetailActivity.this);
                        likeview.setAdapter(likeAdapter);
                        likeAdapter.setOnItemClickListener(new SelectLikeAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Starts a new instance on top of this one, so Back returns to the
                                // current product.
                                Intent intent=new Intent(SelectDetailActivity.this,SelectDetailActivity.class);
                                // The item's goods id is turned into a string because this
                                // activity reads its extra with getStringExtra.
                                intent.putExtra("selectgoodsid",String.valueOf(selectlikelist.get(position).getGoodsId()));
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }
    //获取购买链接
    private void getselectlink(String url){
        // Each tap starts a new request. The share URL is appended to the SELECTLINK prefix encoded.
        HttpUtil.getdata(UrlUtil.SELECTLINK+Uri.encode(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(SelectDetailActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is reduced to a single URL string before switching to the UI
                // thread.
                final String kaolalink=BeanUtil.getselectlink(response.body().string());
                SelectDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // ACTION_VIEW with the parsed URI lets the system choose the app that
                        // opens the link.
                        intent.setData(Uri.parse(kaolalink));
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
