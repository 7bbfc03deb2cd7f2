/*
 * Converts a Taobao link typed or pasted by the user into another link and opens it. On a button
 * tap, empty input gets a centered toast. Otherwise gettblink URL-encodes the text as UTF-8 and
 * appends it to the TBREPORTLINK prefix. The response is reduced to a link on the worker thread.
 * On the UI thread a non-empty link opens with ACTION_VIEW, while a null or empty one shows a
 * centered failure toast.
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//该页面是淘宝链接转换的页面，通过输入淘宝链接来获取转换后的链接并打开
public class TblinkActivity extends AppCompatActivity {
    private EditText tbedit;//输入框
    private Button tbbtn;//转链接按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tblink);
        tbedit=findViewById(R.id.tbedit);
        tbbtn=findViewById(R.id.tbbtn);
        tbbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length field is rejected. Input made of spaces alone passes and is
                // sent.
                if (tbedit.getText().toString().isEmpty()){
                    Toast toast =Toast.makeText(TblinkActivity.this,"请输入或粘贴淘宝链接",Toast.LENGTH_LONG);
                    // Gravity.CENTER with zero offsets places the toast in the middle of the
                    // screen instead of its default position.
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else{
                    gettblink();
                }
            }
        });

    }

    //转链接函数
    private void gettblink(){
        try {
            // URLEncoder applies form encoding, so a space becomes '+', and characters such as
            // '?', '&' and '/' become percent escapes before they are appended to the query. UTF-8
            // is a charset every Java platform must support.
            String editstr=URLEncoder.encode(tbedit.getText().toString(),"utf-8");
            HttpUtil.getdata(UrlUtil.TBREPORTLINK+editstr).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure toast is posted to the UI thread because OkHttp calls onFailure
                    // on a worker thread.
                    runOnUiThread(() -> Toast.makeText(TblinkActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                final String tblink=BeanUtil.gettaobaoreportlink(response.body().string());
                TblinkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both null and "" count as a failed conversion and lead to the toast
                        // instead of starting an activity.
                        if (tblink!=null&&!tblink.isEmpty()){
                            Intent intent=new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(tblink));
                            startActivity(intent);
                        }else {
                            Toast toast =Toast.makeText(TblinkActivity.this,"转链失败,请检查淘宝链接是否有误",Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }

                    }
                });

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
