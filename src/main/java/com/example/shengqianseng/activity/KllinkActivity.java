/*
 * Lets the user paste a link, sends it to the KLREPORTLINK service through HttpUtil, and opens the
 * converted link that comes back. The button handler checks the text box, and getkllink reads the
 * box again when it builds the request. The response is parsed on OkHttp's background thread, then
 * handled on the UI thread, which either shows a toast or starts an ACTION_VIEW intent.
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
import com.example.shengqianseng.util.UrlUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class KllinkActivity extends AppCompatActivity {

    private EditText kledit;
    private Button klbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kllink);

        kledit = findViewById(R.id.kledit);
        klbtn = findViewById(R.id.klbtn);

        //输入框不为空才能进行跳转
        klbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty box is rejected; text made only of spaces passes the
                // check and is sent as it is.
                if(kledit.getText().toString().isEmpty()){
                    Toast toast = Toast.makeText(KllinkActivity.this,"请输入或粘贴考拉链接",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else{
                    getkllink();
                }
            }
        });
    }

    /**
     * 请求网络获取考拉链接转链后的链接并打开
     */
    private void getkllink(){

        // The input is encoded so that its own '?', '&', '#' and spaces stay inside the url value.
        Call call = HttpUtil.getdata(UrlUtil.KLREPORTLINK+Uri.encode(kledit.getText().toString()));
        // The callbacks run on an OkHttp worker thread, so both the failure toast and the result
        // handling are posted to the UI thread before they touch views or start activities.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(KllinkActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed before switching threads; only the resulting string crosses to the UI
                // thread.
                final String kllink = BeanUtil.getkaolareportlink(response.body().string());
                KllinkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty parse result counts as a failed conversion.
                        if(kllink == null||kllink.isEmpty()){
                            Toast toast = Toast.makeText(KllinkActivity.this,"转链失败,请检查考拉链接是否有误",Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }else {
                            // ACTION_VIEW lets the system pick an app that handles the link's
                            // scheme.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(kllink));
                            startActivity(intent);
                        }


                    }
                });

            }
        });
    }
}
