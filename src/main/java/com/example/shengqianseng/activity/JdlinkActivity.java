/*
 * Takes a product link typed or pasted by the user, sends it URL-encoded to a conversion endpoint
 * and opens the converted link with ACTION_VIEW. Empty input is rejected with a centred toast
 * before any request is made; a network failure and a null or empty converted link each produce
 * their own toast instead of opening anything.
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

public class JdlinkActivity extends AppCompatActivity {
    private EditText jdedit;
    private Button jdbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdlink);
        jdedit=findViewById(R.id.jdedit);
        jdbtn=findViewById(R.id.jdbtn);
        jdbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editstr=jdedit.getText().toString();
                if (editstr.isEmpty()){
                    Toast toast=Toast.makeText(JdlinkActivity.this,"请输入或粘贴京东链接",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else {
                    getjdlink();
                }
            }
        });
    }

    private void getjdlink(){
        try {
            // UTF-8 encoding turns characters such as ?, & and / in the pasted link into percent
            // escapes, so the whole link arrives as one parameter value instead of breaking the
            // request URL.
            String encodestr=URLEncoder.encode(jdedit.getText().toString(),"utf-8");
            String jdpath=UrlUtil.JDREPORTLINK+encodestr;
            HttpUtil.getdata(jdpath).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> Toast.makeText(JdlinkActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String jdstr=response.body().string();
                    final String jdlink= BeanUtil.getjingdongreportlink(jdstr);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty result counts as a failed conversion and shows a
                            // centred toast; only a non-empty link is handed to the system to
                            // open.
                            if (jdlink==null||jdlink.isEmpty()){
                                Toast toast=Toast.makeText(JdlinkActivity.this, "转链失败,请检查京东链接是否有误", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }else {
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(jdlink));
                                startActivity(intent);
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
