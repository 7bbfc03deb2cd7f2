/*
 * Shows one category of deal reports as a two-column grid that pages through a remote list, and
 * opens the link of a tapped item in whatever app handles it. newInstance stores a ReportBean in
 * the arguments, and onCreateView reads it back and loads page 1 of its type. Pull-to-refresh and
 * load-more go through refresh, which after a delay calls initdata with the page held in min_id.
 * initdata fetches on an OkHttp background thread, then on the UI thread fills totallist, the list
 * the grid adapter shares. A tap picks gettaobaoreportlink or getjingdongreportlink by the item's
 * source; each resolves the item URL through a second request and fires an ACTION_VIEW intent.
 */
package com.example.shengqianseng.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.ReportContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.ReportBean;
import com.example.shengqianseng.bean.ReportContentBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportContentFragment extends BaseFragment {

    /**
     * Page number for load-more. A pull-to-refresh sets it back to 1, so the next load-more asks
     * for page 2.
     */
    private  int min_id=1;
    /**
     * Set in onCreate from getActivity and used for the layout manager, refresh header and footer,
     * adapter and toasts; it is null until onCreate has run.
     */
    private Context context;
    /**
     * Inflated only on the first onCreateView and reused afterwards; recyclerView,
     * smartRefreshLayout and totallist are created with it in initcontentview, so they live as
     * long as this view.
     */
    private View root;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The one list the adapter holds. Items are cleared and appended in place and the list is
     * never replaced, so the adapter and the click listener always see current data.
     */
    private List<ReportContentBean> totallist;
    /**
     * Read from the arguments in onCreateView; getType supplies the type query value of every page
     * request.
     */
    private ReportBean reportBean;
    /**
     * Null until the first response arrives, because the adapter is built then and not earlier.
     */
    private ReportContentAdapter reportContentAdapter;
    public ReportContentFragment() {
        // Required empty public constructor
    }


    /**
     * The bean goes into the arguments under "reportcontent", the key onCreateView reads;
     * arguments survive when the framework recreates the fragment, so a rebuilt page keeps its
     * category.
     */
    public static ReportContentFragment newInstance(ReportBean reportBean) {
        ReportContentFragment fragment = new ReportContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("reportcontent",reportBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so context is already set when initcontentview builds
        // views with it.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (root == null){
            root = inflater.inflate(R.layout.reportcontent,container,false);
            initcontentview();
        }else {
            // A reused root may still be attached to its old container; a view can have only one
            // parent, and adding it again while attached throws IllegalStateException, so it is
            // detached first.
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null){
                parent.removeView(root);
            }
        }
        //解析reportbean
        reportBean = (ReportBean) getArguments().getSerializable("reportcontent");
        // This runs on every onCreateView call, including when root is reused. Page 1 replaces
        // what totallist held.
        min_id = 1;
        // Page 1 is requested each time the view is created, separately from the request that the
        // refresh listener makes after autoRefresh.
        initdata(1,reportBean.getType());//初始化数据
        return root;
    }


    private void initcontentview() {
        recyclerView = root.findViewById(R.id.reportcontentrecyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Two columns, so items fill the grid left to right, two per row.
        GridLayoutManager layoutManager=new GridLayoutManager(context,2);//设置两列布局
        recyclerView.setLayoutManager(layoutManager);
        totallist=new ArrayList<>();
        smartRefreshLayout = root.findViewById(R.id.reportrefreshlayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                refresh(refreshLayout,true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载数据
                refresh(refreshLayout,false);
            }
        });
    }

    /**
     * Both directions wait 2000 ms on the layout's handler, then queue a request and close the
     * header or footer right away, not when the data comes back; the result appears later through
     * initdata's callback.
     */
    private void refresh(RefreshLayout refreshLayout, boolean isPullDown) {
        refreshLayout.getLayout().postDelayed(()->{
            if (isPullDown){
                min_id = 1;
                initdata(1,reportBean.getType());
                smartRefreshLayout.finishRefresh();
            }else{
                // The counter is advanced before the request, so starting from 1 the first
                // load-more asks for page 2 and the next for page 3.
                min_id = min_id + 1;
                initdata(min_id,reportBean.getType());
                smartRefreshLayout.finishLoadMore();
            }

        },2000);

    }

    /**
     * onCreateView inflates R.layout.reportcontent itself, so this value is what BaseFragment
     * receives, not what this fragment shows.
     */
    @Override
    protected int getLayouId() {
        return R.layout.tabfragment;
    }

    /**
     * Empty: views are looked up in initcontentview instead.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * The parameter min_id shadows the field, and the callback captures this parameter, so its
     * page-1 test is about the page this request asked for, not the field's value when the reply
     * lands. Page 2 of type 3 gives REPORT + "2&type=3".
     */
    private void initdata(int min_id,int type) {
        String urlpath=UrlUtil.REPORT+min_id+"&type="+type;
        Log.d("re",urlpath);
        HttpUtil.getdata(urlpath)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The toast, saying the network request failed, is shown only while the
                        // fragment is attached; totallist and the grid stay as they were.
                        if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read and parsed on the background thread; only list changes
                        // and adapter work move to the UI thread, where RecyclerView must be
                        // touched.
                        List<ReportContentBean> reportcontentlist = BeanUtil.getreportcontentlist(response.body().string());
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page 1 replaces earlier items, later pages are appended. The
                                    // adapter is built once and then notified. The click listener
                                    // reads totallist at click time, so a position always indexes
                                    // the list the grid shows.
                                    if (min_id == 1) {
                                        totallist.clear();
                                    }
                                    totallist.addAll(reportcontentlist);
                                    // The adapter already holds totallist, so after the first page
                                    // a change notice is all that is needed.
                                    if (recyclerView.getAdapter() != null) {
                                        reportContentAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    reportContentAdapter = new ReportContentAdapter(totallist, context);
                                    recyclerView.setAdapter(reportContentAdapter);
                                    reportContentAdapter.setOnItemClickListener(new ReportContentAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Source 1 goes to gettaobaoreportlink; every other
                                            // source value goes to getjingdongreportlink.
                                            if (totallist.get(position).getSource()==1){
                                                String url = totallist.get(position).getUrl();
                                                gettaobaoreportlink(url);
                                            }else{
                                                String url = totallist.get(position).getUrl();
                                                getjingdongreportlink(url);
                                            }

                                        }
                                    });

                                }
                            });
                        }

                    }
                });

    }

    /**
     * The item URL is appended to TBREPORTLINK as it is, with no encoding. The reply is logged,
     * parsed by BeanUtil into a link, and opened with an ACTION_VIEW intent on the UI thread.
     */
    private void gettaobaoreportlink(String url) {
        String urlpath=UrlUtil.TBREPORTLINK+url;
        Log.d("tbpath",urlpath);
        HttpUtil.getdata(urlpath)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        Log.d("mytb",body);
                        // Parsed before the attachment check, on the background thread.
                        String tblink = BeanUtil.gettaobaoreportlink(body); //获得淘宝跳转链接

                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    //跳转至淘宝app
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(tblink);
                                    intent.setData(content_url);
                                    // An empty link, or one no installed app handles, throws
                                    // ActivityNotFoundException; a toast says so instead.
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(getActivity(), "无法打开该链接", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }

                    }
                });
    }

    private void getjingdongreportlink(String url) {
        //url编码
        try {
           // Encoding keeps the item URL's own ?, & and = inside one query value; URLEncoder turns
           // "a b&c" into "a+b%26c".
           String encodeurl= URLEncoder.encode(url,"utf-8");
            HttpUtil.getdata(UrlUtil.JDREPORTLINK+encodeurl)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The link is parsed on the background thread; the intent is built and
                            // started on the UI thread only while the fragment is attached.
                            String jdlink = BeanUtil.getjingdongreportlink(response.body().string());

                            if (getActivity()!=null){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(jdlink);
                                        intent.setData(content_url);
                                        // As in gettaobaoreportlink, an empty link or one no
                                        // installed app handles throws ActivityNotFoundException,
                                        // and a toast saying the link cannot be opened is shown
                                        // instead.
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(getActivity(), "无法打开该链接", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        }

                    });

        } catch (UnsupportedEncodingException e) {
            // URLEncoder.encode with a charset name declares this exception, but UTF-8 is a
            // charset every Java platform must support.
            e.printStackTrace();
        }
    }

    /**
     * Empty: loading starts in onCreateView and refresh instead.
     */
    @Override
    protected void loadData() {

    }
}
