/*
 * Search screen for goods. A keyword can come from the edit box with the findtext button, a
 * saved-history chip or a server hot-word chip. Each of these paths swaps the panels, may save the
 * keyword in the "findrecord" preferences, loads page 1 through initsearchlist and then calls
 * inittablistener. inittablistener posts a SearchMessage that onSearchMessage receives, which
 * binds pull-to-refresh and load-more to that keyword and sort. Every request is a signed GET, and
 * the results land in the shared totallist: initsearchlist replaces its contents and initmorelist
 * appends to them.
 */
package com.example.shengqianseng.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.R;
import com.example.shengqianseng.adapter.DuoduoContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.DuoduoContentBean;
import com.example.shengqianseng.bean.SearchMessage;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.SignUtil;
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
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindActivity extends AppCompatActivity {

    private EditText findedit;
    private ImageView finddelete;
    private TextView findtext;
    private TabLayout findtab;
    /**
     * Every adapter built here wraps this same list instance, so item clicks look up goods in
     * whatever the latest response put here.
     */
    private List<DuoduoContentBean>totallist;
    private SmartRefreshLayout findfreshlayout;
    private RecyclerView findrecyclerview;
    private DuoduoContentAdapter duoduoContentAdapter;
    /**
     * Next page number for load-more. onRefresh and onSearchMessage (a new search or a tab change)
     * reset it to 1.
     */
    private int page=1;
    /**
     * Parallel to sortlist: the tab at position i shows titlelist[i] and sends sortlist[i] as
     * sort_type. For example, tab 3 "销量" sends 6.
     */
    private List<String>titlelist=new ArrayList<>();
    private List<Integer>sortlist=new ArrayList<>();
    private ChipGroup findgroup;
    private List<String>pddwords;
    /**
     * findno and findyes are two panels. Each handler here sets one to VISIBLE and the other to
     * GONE: findyes for results, findno after the box is cleared.
     */
    private LinearLayout findno;
    private LinearLayout findyes;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private LinearLayout findhistory;
    private ImageView findhistorydelete;
    private ChipGroup findhistorygroup;
    /**
     * In-memory copy of the "findhistory" preference, a comma-terminated list such as "a,b,". New
     * keywords are appended to it and the whole buffer is written back.
     */
    private StringBuffer stringBuffer=new StringBuffer();
    private LinearLayout findword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        setContentView(R.layout.find);
        // Paired with the unregister in onDestroy; without it onSearchMessage never runs and
        // refresh/load-more stay unbound.
        EventBus.getDefault().register(this);//订阅

        initcontentview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//清除订阅
    }

    private void initcontentview() {
        findedit=findViewById(R.id.findedit);
        finddelete=findViewById(R.id.finddelete);
        findtext=findViewById(R.id.findtext);
        findno=findViewById(R.id.findno);

        findhistory=findViewById(R.id.findhistory);
        findhistorydelete=findViewById(R.id.findhistorydelete);
        findhistorygroup=findViewById(R.id.findhistorygroup);
        findword=findViewById(R.id.findword);
        findgroup=findViewById(R.id.findgroup);
        findyes=findViewById(R.id.findyes);
        findtab=findViewById(R.id.findtab);
        findfreshlayout=findViewById(R.id.findfreshlayout);
        findrecyclerview=findViewById(R.id.findrecyclerview);

        findrecyclerview.setNestedScrollingEnabled(false);
        findrecyclerview.setFocusable(false);//默认view不获取，防止滚动到底部

        // Two-column grid of goods.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        findrecyclerview.setLayoutManager(gridLayoutManager);
        findfreshlayout.setRefreshHeader(new ClassicsHeader(this));
        findfreshlayout.setRefreshFooter(new ClassicsFooter(this));
        findfreshlayout.autoRefresh();

        totallist=new ArrayList<>();
        //SharedPreferences 存储历史搜索词
        sharedPreferences=getSharedPreferences("findrecord", Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        // inithistorys fills stringBuffer from the stored value before any chip or button handler
        // appends to it. inittabdata fills sortlist, which those handlers read at index 0.
        inithistorys();
        inithistorylistener();
        inittabdata();
        inithotwords();
        initeditlistener();
        initbuttonlistener();
    }

    /**
     * Reads the history into chips, newest first. Example: "a,b," splits to ["a","b"] because
     * Java's split drops trailing empty strings; reversing gives ["b","a"].
     */
    private void inithistorys() {
        SharedPreferences find=getSharedPreferences("findrecord",Context.MODE_PRIVATE);
        String historywords=find.getString("findhistory","");
        stringBuffer=stringBuffer.append(historywords);
        List<String>strings=new ArrayList<>();
        // An empty stored value splits to [""]. split always returns at least one element, so
        // strings.get(0) below has an element to read.
        String[] words=stringBuffer.toString().split(",");
        for (int i=0;i<words.length;i++){
            strings.add(words[i]);
        }
        //取出上一个记录
        Collections.reverse(strings);
        Log.d("emp",strings.get(0));
        // After reversal, element 0 is the newest keyword. If it is empty there is no history, so
        // the panel is hidden.
        if (!strings.get(0).isEmpty())
            findhistory.setVisibility(View.VISIBLE);
        else
            findhistory.setVisibility(View.GONE);

        for (int i=0;i<strings.size();i++){
            findhistorygroup.addView(createchiptag(strings.get(i)));
        }
        // A history chip runs a search without appending to the history again.
        findhistorygroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                Chip chip=group.findViewById(checkedId);
                if (chip==null) return;//取消选中时没有对应的chip
                findedit.setText(chip.getText().toString());
                findno.setVisibility(View.GONE);
                findyes.setVisibility(View.VISIBLE);
                // Every new search starts at page 1 with sortlist.get(0), which is sort 0 ("综合"),
                // whichever tab is currently selected.
                initsearchlist(1,sortlist.get(0),findedit.getText().toString());
                inittablistener();
            }
        });
    }

    private void inithistorylistener() {
        findhistorydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findhistory.setVisibility(View.GONE);
                // clear() removes every key in the "findrecord" file, not only findhistory.
                // commit() writes synchronously.
                editor.clear().commit();
                // Emptying the buffer keeps later contains checks and writes from bringing back
                // the deleted words. The existing chips are only hidden.
                stringBuffer.setLength(0);
            }
        });
    }

    /**
     * The two lists are filled in matching order; a tab's position is later used as the index into
     * sortlist.
     */
    private void inittabdata() {
        titlelist.add("综合");
        titlelist.add("折扣");
        titlelist.add("价格");
        titlelist.add("销量");
        titlelist.add("优惠券");
        titlelist.add("描述评分");
        titlelist.add("物流评分");
        titlelist.add("服务评分");
        sortlist.add(0);
        sortlist.add(2);
        sortlist.add(3);
        sortlist.add(6);
        sortlist.add(7);
        sortlist.add(16);
        sortlist.add(18);
        sortlist.add(20);
        for (int i=0;i<titlelist.size();i++){
            findtab.addTab(findtab.newTab().setText(titlelist.get(i)));
        }
    }

    private void inithotwords() {
        pddwords=new ArrayList<>();
        // If the request fails, no chips are added and no message is shown.
        HttpUtil.getdata(UrlUtil.PDDWORDS).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on OkHttp's callback thread; only the list and view
                // changes are posted to the UI thread.
                String json=response.body().string();
                List<String>words=BeanUtil.getpinduoduowords(json);
                FindActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pddwords.clear();
                        pddwords.addAll(words);
                        for (int i=0;i<pddwords.size();i++){
                            findgroup.addView(createchiptag(pddwords.get(i)));
                        }
                        // The listener is attached after the chips exist, so only the chips from
                        // this response can trigger it.
                        findgroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(ChipGroup group, int checkedId) {
                                Chip chip=group.findViewById(checkedId);
                                if (chip==null) return;//取消选中时没有对应的chip
                                findedit.setText(chip.getText().toString());
                                findno.setVisibility(View.GONE);
                                findyes.setVisibility(View.VISIBLE);
                                // contains checks the substring against the whole buffer. With
                                // "handbag," stored, selecting "bag" is not saved.
                                if(!stringBuffer.toString().contains(chip.getText().toString())){
                                    if (!chip.getText().toString().isEmpty()) {
                                        stringBuffer.append(chip.getText().toString() + ",");
                                        editor.putString("findhistory", stringBuffer.toString());
                                        editor.commit();
                                    }
                                }
                                initsearchlist(1,sortlist.get(0),findedit.getText().toString());
                                inittablistener();
                            }
                        });
                    }
                });
            }
        });
    }

    private void initeditlistener() {
        findedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box has text.
                if (s.length()==0){
                    finddelete.setVisibility(View.GONE);
                }else{
                    finddelete.setVisibility(View.VISIBLE);
                }
            }
        });
        finddelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged above, which hides finddelete.
                findedit.setText("");
                findno.setVisibility(View.VISIBLE);
                findyes.setVisibility(View.GONE);
            }
        });
    }

    private void initbuttonlistener() {
        findtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findyes.setVisibility(View.VISIBLE);
                findno.setVisibility(View.GONE);
                // The same substring check and non-empty rule as the hot-word chips decide whether
                // the typed keyword is saved.
                if (!stringBuffer.toString().contains(findedit.getText().toString())){
                    if (!findedit.getText().toString().isEmpty()){
                        stringBuffer.append(findedit.getText().toString()+",");
                        editor.putString("findhistory",stringBuffer.toString());
                        editor.commit();
                    }
                }
                initsearchlist(1,sortlist.get(0),findedit.getText().toString());
                inittablistener();
                // The soft keyboard is hidden after submitting, so the results grid is not
                // covered.
                InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(findedit.getWindowToken(),0);
            }
        });
    }

    /**
     * The chip is checkable so that its ChipGroup's OnCheckedChangeListener fires when it is
     * tapped.
     */
    private Chip createchiptag(String word) {
        Chip chip=new Chip(FindActivity.this);
        chip.setText(word);
        chip.setTextSize(14);
        chip.setCheckable(true);
        chip.setTextColor(ContextCompat.getColor(this, R.color.colortag));
        return chip;
    }

    /**
     * Called after every search. Each call adds another listener; none is replaced. It also binds
     * refresh and load-more to the new search (sort index 0).
     */
    private void inittablistener() {
        // Position 0 matches the sort used by the search just issued, so onSearchMessage resets
        // page to 1 and binds paging to sort 0 and this keyword.
        EventBus.getDefault().post(new SearchMessage(0,findedit.getText().toString()));
        // This if governs only the addOnTabSelectedListener statement.
        if (findyes.getVisibility()==View.VISIBLE)
        findtab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabindex=tab.getPosition();
                Log.d("tabindex",tabindex+"");
                // A tab change reloads page 1 with that tab's sort. The message then rebinds
                // refresh and load-more to the same sort.
                initsearchlist(1,sortlist.get(tabindex),findedit.getText().toString());
                EventBus.getDefault().post(new SearchMessage(tabindex,findedit.getText().toString()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initsearchlist(int page, int sort, String keyword) {//爬取第一页内容
        // Seconds since the epoch. The same string is both signed and sent in the URL.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // TreeMap iterates its keys in ascending order, and it is passed that way to
        // SignUtil.getsignstring.
        TreeMap<String , Object> parameter=new TreeMap<>();
        parameter.put("client_id",UrlUtil.CLIENTID);
        parameter.put("data_type","JSON");
        parameter.put("page",page);
        // The size 20 here must match the page_size=20 written into the URL below.
        parameter.put("page_size",20);
        parameter.put("pid",UrlUtil.PID);
        parameter.put("timestamp",timestamp);
        parameter.put("type","pdd.ddk.goods.search");
        parameter.put("sort_type",sort);
        parameter.put("keyword",keyword);
        String str_sign= SignUtil.getsignstring(parameter,UrlUtil.SECRET);
        String mad_str=SignUtil.getMD5(str_sign);
        // The MD5 result is upper-cased before it is sent as sign.
        String sign=mad_str.toUpperCase();
        // The timestamp value is appended directly, so UrlUtil.FINDCONTENT has to end where that
        // value belongs. The keyword is sent encoded, so the server decodes the same text that was
        // signed.
        String path=UrlUtil.FINDCONTENT+
                timestamp+
                "&sign="+
                sign+
                "&page="+
                page+
                "&page_size=20&pid="+
                UrlUtil.PID+
                "&sort_type="+
                sort+
                "&keyword="+
                Uri.encode(keyword);
        Log.d("path",path);
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toast is shown through runOnUiThread because this callback does not run on the
                // main thread.
                runOnUiThread(() -> Toast.makeText(FindActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json=response.body().string();
                List<DuoduoContentBean> duoduoContentBeans= BeanUtil.getduoduocontentlist(json);//解析获取的json
                FindActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new search replaces the list and sets a fresh adapter, so the grid
                        // shows only page 1.
                        totallist.clear();
                        totallist.addAll(duoduoContentBeans);
                        duoduoContentAdapter=new DuoduoContentAdapter(totallist,FindActivity.this);
                        findrecyclerview.setAdapter(duoduoContentAdapter);
                        duoduoContentAdapter.setOnItemClickListener(new DuoduoContentAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position from the adapter indexes totallist; the goods_sign
                                // value is passed to DuoduoDetailActivity under "goodssign".
                                String goodssign=totallist.get(position).getGoods_sign();
                                Intent intent=new Intent(FindActivity.this,DuoduoDetailActivity.class);
                                intent.putExtra("goodssign",goodssign);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Builds and signs the request the same way as initsearchlist, but adds the results to the
     * current list instead of replacing it.
     */
    private void initmorelist( int page ,int sort, String keyword) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000 );
        TreeMap<String , Object> parameter=new TreeMap<>();
        parameter.put("client_id",UrlUtil.CLIENTID);
        parameter.put("data_type","JSON");
        parameter.put("page",page);
        parameter.put("page_size",20);
        parameter.put("pid",UrlUtil.PID);
        parameter.put("timestamp",timestamp);
        parameter.put("type","pdd.ddk.goods.search");
        parameter.put("sort_type",sort);
        parameter.put("keyword",keyword);
        String str_sign= SignUtil.getsignstring(parameter,UrlUtil.SECRET);
        String mad_str=SignUtil.getMD5(str_sign);
        String sign=mad_str.toUpperCase();
        String path=UrlUtil.FINDCONTENT+timestamp+"&sign="+sign+"&page="+page+"&page_size=20&pid="+UrlUtil.PID+"&sort_type="+sort+"&keyword="+Uri.encode(keyword);
        HttpUtil.getdata(path).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(FindActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json=response.body().string();
                List<DuoduoContentBean>morelist=BeanUtil.getduoduocontentlist(json);
                FindActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The grid's adapter is told of the grown list, so it keeps its place.
                        totallist.addAll(morelist);
                        // If an adapter is already set, it still wraps totallist, so a notify is
                        // enough. A new adapter is built only when none is set yet.
                        if (findrecyclerview.getAdapter() != null) {
                            duoduoContentAdapter.notifyDataSetChanged();
                            return;
                        }
                        duoduoContentAdapter=new DuoduoContentAdapter(totallist,FindActivity.this);
                        findrecyclerview.setAdapter(duoduoContentAdapter);
                        duoduoContentAdapter.setOnItemClickListener(new DuoduoContentAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                String goodssign=totallist.get(position).getGoods_sign();
                                Intent intent=new Intent(FindActivity.this,DuoduoDetailActivity.class);
                                intent.putExtra("goodssign",goodssign);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchMessage(SearchMessage msg){
        // position indexes sortlist, so it must be between 0 and 7.
        int position=msg.getPosition();
        page=1;
        int sort_type=sortlist.get(position);
        String keyword=msg.getWord();
        // Each message replaces the previous listener, so paging always follows the most recent
        // keyword and sort.
        findfreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pre-increment: after the reset to 1, the first load-more requests page 2.
                initmorelist(++page,sort_type,keyword);
                // finishLoadMore is called as soon as the request is queued, not when its data
                // arrives.
                findfreshlayout.finishLoadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes the next load-more after a refresh request page 2 again.
                page=1;
                initsearchlist(1,sort_type,keyword);
                findfreshlayout.finishRefresh();
            }
        });

    }

}
