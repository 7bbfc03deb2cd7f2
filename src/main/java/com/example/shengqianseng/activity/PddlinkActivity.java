/*
 * Converts a pasted link through a signed request. The button handler rejects an empty box, and
 * getpddlink then builds a sorted parameter map and signs it with SignUtil using UrlUtil.SECRET.
 * It sends the timestamp, sign, pid and encoded link to PDDREPORTLINK through HttpUtil. The
 * response is parsed on OkHttp's background thread and handled on the UI thread: a null or empty
 * result shows a toast, and any other result is opened with ACTION_VIEW.
 */
package com.example.shengqianseng.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shengqianseng.R;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.SignUtil;
import com.example.shengqianseng.util.UrlUtil;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PddlinkActivity extends AppCompatActivity {

    private EditText pddedit;
    private Button pddbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pddlink);

        pddedit = findViewById(R.id.pddedit);
        pddbtn = findViewById(R.id.pddbtn);

        //输入框不为空才能进行跳转
        pddbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty box is rejected; text made only of spaces is signed and
                // sent.
                if(pddedit.getText().toString().isEmpty()){
                    Toast toast = Toast.makeText(PddlinkActivity.this,"请输入或粘贴拼多多链接",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else {
                    getpddlink();
                }
            }
        });
    }

    /**
     * 请求网络获取拼多多链接转链后的链接并打开
     */
    private void getpddlink(){

        /**
         * sign签名：请求参数按参数名排序后与SECRET一起拼接，做MD5后转成大写
         */
        String timestamp = String.valueOf(System.currentTimeMillis()/1000);//当前时间戳
        // TreeMap iterates its keys in natural string order, client_id, data_type, pid,
        // source_url, timestamp, type, whatever the order of the put calls below.
        TreeMap<String,Object> data = new TreeMap<>();
        data.put("client_id", UrlUtil.CLIENTID);
        data.put("data_type", "JSON");
        // The same timestamp string, in seconds (1700000000123 ms becomes 1700000000), goes into
        // both the sign and the URL. Reading the clock twice could let the seconds change between
        // the two, and the sign would then not match.
        data.put("timestamp",timestamp);
        data.put("type", "pdd.ddk.goods.detail");//指定拼多多接口
        data.put("pid", UrlUtil.PID);//推广位
        data.put("source_url",pddedit.getText().toString());//输入或粘贴的拼多多链接
        String sign = SignUtil.getMD5(SignUtil.getsignstring(data,UrlUtil.SECRET)).toUpperCase();

        // The timestamp is appended with no key, so PDDREPORTLINK must end right where its value
        // starts. source_url is encoded so that the server decodes the same typed string that was signed.
        Call call = HttpUtil.getdata(UrlUtil.PDDREPORTLINK+timestamp+"&sign="+sign+"&pid="+UrlUtil.PID+"&source_url="+Uri.encode(pddedit.getText().toString()));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(PddlinkActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed on the OkHttp worker thread before switching threads; only the resulting
                // string is handed to the UI thread.
                final String pddlink = BeanUtil.getpinduoduoreportlink(response.body().string());
                PddlinkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty parse result counts as a failed conversion.
                        if(pddlink == null||pddlink.isEmpty()){
                            Toast toast = Toast.makeText(PddlinkActivity.this,"转链失败,请检查拼多多链接是否有误",Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }else {
                            // ACTION_VIEW hands the converted link to whichever app handles its
                            // scheme.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(pddlink));
                            startActivity(intent);
                        }


                    }
                });

            }
        });
    }
}
