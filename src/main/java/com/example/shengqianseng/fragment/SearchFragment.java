/*
 * Drives a product search screen with a text box, hot-word chips fetched from the network,
 * past-search chips kept in SharedPreferences, and a two-column result grid with sort tabs and
 * pull-to-refresh. A search can start from the search button or from a chip. It is recorded in the
 * comma-joined history buffer, loads page 1 with the first sort key, and then posts a
 * SearchMessage back to this fragment through EventBus. onSearchMessage then rebinds refresh and
 * load-more to that keyword and sort. Network callbacks run on OkHttp threads and switch to the UI
 * thread before touching views or the shared result list. The fragment must stay registered with
 * EventBus between onCreateView and onDestroyView for the tab and refresh binding to work.
 */
package com.example.shengqianseng.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.TaobaoDetailActivity;
import com.example.shengqianseng.adapter.SearchContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.SearchContentBean;
import com.example.shengqianseng.bean.SearchMessage;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment {

    /**
     * Inflated once and kept when the view is recreated, so every view field below stays bound to
     * the same hierarchy.
     */
    private View root;
    private Context context;
    private EditText searchedit;
    private ChipGroup searchgroup,historygroup;
    private TextView searchtext;
    /**
     * searchno and searchyes are swapped as a pair: every search shows searchyes and hides
     * searchno, and clearing the text does the reverse.
     */
    private LinearLayout searchno,searchyes,searchhistory,searchword;
    private TabLayout searchtab;
    private RecyclerView recyclerView;
    private SearchContentAdapter searchContentAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Backs the result grid. A new search replaces its contents, load-more appends to it, and the
     * item click handlers index into it, so it is only changed on the UI thread.
     */
    private List<SearchContentBean> totallist;
    private ImageView deleteview,historydelete;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Filled on an OkHttp thread, then read on the UI thread when the hot-word chips are built.
     */
    private List<String> tbwords;

    /**
     * Page of the current search. Each SearchMessage and each pull-down refresh reset it to 1, and
     * it is raised before each load-more request.
     */
    private int page=1;
    /**
     * titlelist and sortlist are parallel: the tab at index i sorts by sortlist.get(i), e.g. tab 1
     * uses total_sale_num_desc.
     */
    private List<String> titlelist=new ArrayList<>();
    private List<String> sortlist=new ArrayList<>();
    /**
     * Comma-joined history in which each entry is followed by a comma. It mirrors the
     * searchhistory preference and is written back in full whenever a word is added.
     */
    private StringBuffer stringBuffer=new StringBuffer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the Toasts and adapters created later inside network callbacks.
        context=getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the root is cached, initcontentview runs only once per fragment instance. A
        // reused root is first detached from its old parent, because a view can have only one
        // parent.
        if (root==null){
            root=inflater.inflate(R.layout.search,container,false);
            initcontentview();
        }else {
            ViewGroup viewGroup= (ViewGroup) root.getParent();
            if (viewGroup!=null){
                viewGroup.removeView(root);
            }
        }
        // Paired with the unregister in onDestroyView. EventBus throws if an object registers
        // while it is already registered, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        return root;
    }

    private void initcontentview() {
        searchedit=root.findViewById(R.id.searchedit);
        searchtext=root.findViewById(R.id.searchtext);
        searchgroup=root.findViewById(R.id.searchgroup);
        searchno=root.findViewById(R.id.searchno);
        searchyes=root.findViewById(R.id.searchyes);
        searchtab=root.findViewById(R.id.searchtab);
        recyclerView=root.findViewById(R.id.searchrecyclerview);
        smartRefreshLayout=root.findViewById(R.id.searchfreshlayout);
        deleteview=root.findViewById(R.id.searchdelete);
        searchhistory=root.findViewById(R.id.searchhistory);
        searchword=root.findViewById(R.id.searchword);
        historydelete=root.findViewById(R.id.historydelete);
        historygroup=root.findViewById(R.id.historygroup);


        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        // Two results per row.
        recyclerView.setLayoutManager(gridLayoutManager);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Starts the refresh indicator; the refresh listener itself is only attached later, by
        // onSearchMessage.
        smartRefreshLayout.autoRefresh();
        totallist=new ArrayList<>();


        // History lives under the key searchhistory in the hisrecord file, and this one editor is
        // reused for every write.
        sharedPreferences= getActivity().getSharedPreferences("hisrecord",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // Runs before any search can happen, because it seeds stringBuffer from storage, and later
        // additions append to that buffer.
        inithistorys();
        inithistorylistener();


        // Fills sortlist, which every chip, button and tab handler indexes.
        inittabdata();
        inithotwords();
        initeditlistener();
        initbuttonlistener();

    }



    private void inittabdata() {
        titlelist.add("综合");
        titlelist.add("销量");
        titlelist.add("折扣");
        titlelist.add("价格");
        sortlist.add("new");
        sortlist.add("total_sale_num_desc");
        sortlist.add("commission_rate_desc");
        sortlist.add("price_asc");
        for (int i=0;i<titlelist.size();i++){
            searchtab.addTab(searchtab.newTab().setText(titlelist.get(i)));
        }

    }

    private void inithistorys() {
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("hisrecord",Context.MODE_PRIVATE);
        String records=sharedPreferences.getString("searchhistory","");
        stringBuffer.append(records);

        // stored history is comma separated, newest last
        List<String> reclist=new ArrayList<>();
        // Example: the stored string "shoes,bag," splits to [shoes, bag], since split drops the
        // trailing empty piece, and reverses to [bag, shoes], newest first. An empty stored string
        // gives a single empty element, so get(0) below always exists.
        String words[]=stringBuffer.toString().split(",");
        for (int i=0;i<words.length;i++){
            reclist.add(words[i]);
        }
        Collections.reverse(reclist);

        Log.d("emp",reclist.get(0));

        // The first entry is empty only when no history is stored, so it decides whether the
        // history panel is shown.
        if (!reclist.get(0).isEmpty()){
            searchhistory.setVisibility(View.VISIBLE);
        }else{
            searchhistory.setVisibility(View.GONE);
        }


        for (int i=0;i<reclist.size();i++){
            historygroup.addView(createchiptag(reclist.get(i)));
        }
        historygroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // findViewById returns null when a chip was unchecked rather than checked, so
                // unchecking starts no search.
                Chip tag=group.findViewById(checkedId);
                if (tag==null){
                    return;
                }
                // History chips search without adding to the history, since their word is already
                // stored.
                searchedit.setText(tag.getText().toString());
                searchno.setVisibility(View.GONE);
                searchyes.setVisibility(View.VISIBLE);
                // Searches page 1 with the first sort key. inittablistener then binds the tabs and
                // the refresh gestures to this word.
                initsearchlist(1,sortlist.get(0),searchedit.getText().toString());
                inittablistener();
            }
        });


    }

    private void inithistorylistener() {
        historydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchhistory.setVisibility(View.GONE);
                // clear() removes every key in "hisrecord", not just the history. commit() writes
                // synchronously. The buffer the next search appends to is emptied too.
                editor.clear().commit();
                stringBuffer.setLength(0);
            }
        });
    }

    private void inithotwords() {
        tbwords=new ArrayList<>();
        // The failure handler is empty, so after a network error no hot-word chips appear.
        HttpUtil.getdata(UrlUtil.TBWORDS).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data=response.body().string();
                List<String> sortword=BeanUtil.gettaobaokeywords(data);
                tbwords.clear();
                tbwords.addAll(sortword);
                // The fragment may be detached before the response arrives; in that case nothing
                // is shown.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i=0;i<tbwords.size();i++){
                                searchgroup.addView(createchiptag(tbwords.get(i)));
                            }
                            searchgroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(ChipGroup group, int checkedId) {
                                    Chip tag=group.findViewById(checkedId);
                                    if (tag==null){
                                        return;
                                    }
                                    searchedit.setText(tag.getText().toString());
                                    searchno.setVisibility(View.GONE);
                                    searchyes.setVisibility(View.VISIBLE);
                                    // The check is a substring test on the whole buffer. After
                                    // "shoes," a later "shoe" is not recorded, and an empty word
                                    // is never recorded.
                                    if (!stringBuffer.toString().contains(tag.getText().toString()) && !tag.getText().toString().isEmpty()){
                                        stringBuffer.append(tag.getText().toString()).append(",");
                                        editor.putString("searchhistory",stringBuffer.toString());
                                        editor.commit();
                                    }
                                    initsearchlist(1,sortlist.get(0),searchedit.getText().toString());
                                    inittablistener();
                                }
                            });
                        }
                    });
                }
            }
        });
    }


    private void initeditlistener(){
        searchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if (s.length()==0){
                    deleteview.setVisibility(View.GONE);
                }else {
                    deleteview.setVisibility(View.VISIBLE);
                }

            }
        });
        deleteview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also returns to the searchno panel; totallist keeps its items.
                searchedit.setText("");
                searchno.setVisibility(View.VISIBLE);
                searchyes.setVisibility(View.GONE);
            }
        });
    }


    private void initbuttonlistener(){
        searchtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchyes.setVisibility(View.VISIBLE);
                searchno.setVisibility(View.GONE);
                // Same recording rule as for the hot-word chips: substring test, no empty words.
                if (!stringBuffer.toString().contains(searchedit.getText().toString()) && !searchedit.getText().toString().isEmpty()){
                    stringBuffer.append(searchedit.getText().toString()).append(",");
                    editor.putString("searchhistory",stringBuffer.toString());
                    editor.commit();
                }
                // An empty keyword is still searched, but it is not recorded.
                initsearchlist(1,sortlist.get(0),searchedit.getText().toString());
                inittablistener();
                // The keyboard is hidden only after the search has been started.
                InputMethodManager inputMethodManager=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchedit.getWindowToken(),0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchMessage(SearchMessage searchMessage){
        // Runs on the main thread. Each message replaces the refresh and load-more listener with
        // one that captures its sort and keyword, so later pulls repeat the latest search.
        // Example: message (1, "bag") makes the first load-more request page 2 of "bag" sorted by
        // total_sale_num_desc.
        page=1;
        int position=searchMessage.getPosition();
        String sort=sortlist.get(position);
        String keyword=searchMessage.getWord();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initmorelist(page,sort,keyword);
                // Stops the footer at once; the new items arrive later through initmorelist.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                initsearchlist(1,sort,keyword);
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Chips must be checkable for the ChipGroup checked-change listeners to fire.
     */
    private Chip createchiptag(String text){
        Chip chip=new Chip(getActivity());
        chip.setText(text);
        chip.setTextSize(14);
        chip.setCheckable(true);
        chip.setTextColor(ContextCompat.getColor(getActivity(),R.color.colortag));
        return chip;
    }

    private void inittablistener(){
        // Acts only while results are shown, which every caller ensures by making searchyes
        // visible first.
        if (searchyes.getVisibility()==View.VISIBLE){
            // Binds refresh and load more to the search just made, which uses the first sort key.
            EventBus.getDefault().post(new SearchMessage(0,searchedit.getText().toString()));
            searchtab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position=tab.getPosition();
                    Log.d("tabindex",""+position);
                    // Reloads page 1 with the tab's sort key, then posts a message so that later
                    // pulls use the same sort.
                    initsearchlist(1,sortlist.get(position),searchedit.getText().toString());
                    EventBus.getDefault().post(new SearchMessage(position,searchedit.getText().toString()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

    private void initsearchlist(int pageno,String sort,String keyword) {
        // The page number is appended directly to the base string, followed by the sort key and
        // the URL-encoded keyword; e.g. a space in the keyword becomes %20.
        String path=UrlUtil.SEARCHCONTENT+pageno+"&sort="+sort+"&q="+Uri.encode(keyword);
        Log.d("mypath",path);
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown on the UI thread, and only while the fragment is attached
                // to an activity.
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data=response.body().string();
                List<SearchContentBean> searchContentBeans=BeanUtil.getsearchcontentlist(data);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new search replaces the list and installs a new adapter rather
                            // than appending.
                            totallist.clear();
                            totallist.addAll(searchContentBeans);
                            Log.d("dat",""+totallist.size());
                            searchContentAdapter=new SearchContentAdapter(totallist,context);
                            recyclerView.setAdapter(searchContentAdapter);
                            searchContentAdapter.setOnItemClickListener(new SearchContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Positions index totallist, so the tap opens the detail
                                    // screen with that item's tao id.
                                    String id=totallist.get(position).getTao_id();
                                    Intent intent=new Intent(getActivity(), TaobaoDetailActivity.class);
                                    intent.putExtra("goodsid",id);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }

            }
        });
    }



    private void initmorelist(int pageno,String sort,String keyword) {
        String path=UrlUtil.SEARCHCONTENT+pageno+"&sort="+sort+"&q="+Uri.encode(keyword);
        Log.d("mypath",path);
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) getActivity().runOnUiThread(() -> Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data=response.body().string();
                List<SearchContentBean> searchContentBeans=BeanUtil.getsearchcontentlist(data);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // Appends to the list that the attached adapter already holds, so
                            // notifying it is enough. A new adapter is built here only if no
                            // results have been shown yet.
                            totallist.addAll(searchContentBeans);
                            Log.d("dat",""+totallist.size());
                            if (recyclerView.getAdapter() != null) {
                                searchContentAdapter.notifyDataSetChanged();
                                return;
                            }
                            searchContentAdapter=new SearchContentAdapter(totallist,context);
                            recyclerView.setAdapter(searchContentAdapter);
                            searchContentAdapter.setOnItemClickListener(new SearchContentAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    String id=totallist.get(position).getTao_id();
                                    Intent intent=new Intent(getActivity(), TaobaoDetailActivity.class);
                                    intent.putExtra("goodsid",id);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }

            }
        });
    }


    @Override
    protected int getLayouId() {
        // initView and loadData below are empty; this fragment builds its view in onCreateView.
        return R.layout.tabfragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView; EventBus holds a reference to the fragment until
        // this runs.
        EventBus.getDefault().unregister(this);
    }

}
