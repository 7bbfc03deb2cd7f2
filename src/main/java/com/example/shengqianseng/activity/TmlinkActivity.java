/*
 * Turns a pasted code into a link and opens it. A click first rejects empty input, and then
 * gettmlink URL-encodes the text and appends it to a conversion endpoint. The request runs
 * asynchronously through HttpUtil. Its callback arrives off the main thread, so it parses the
 * reply with BeanUtil and then switches to the UI thread. There it either shows a failure toast or
 * hands the returned link to the system with a VIEW intent.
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

public class TmlinkActivity extends AppCompatActivity {

    private EditText tmedit;
    private Button tmbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmlink);
        tmedit = findViewById(R.id.tmedit);
        tmbtn = findViewById(R.id.tmbtn);


        tmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a truly empty field is rejected; input made of spaces still passes and is
                // sent.
                if (tmedit.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(TmlinkActivity.this,"请输入或粘贴喵口令",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                } else {
                    gettmlink();
                }
            }
        });


    }

    private void gettmlink() {
        try {
            // Encoding keeps characters such as spaces, '&' or '#' in the pasted text from
            // breaking the query string built by appending to the base URL. UTF-8 must exist on
            // every Java platform, so the catch below is not expected to run.
            String tmlongcode = URLEncoder.encode(tmedit.getText().toString(), "utf-8");
            HttpUtil.getdata(UrlUtil.TBREPORTLINK+tmlongcode).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp calls back on a worker thread, and a Toast must be shown from the UI
                    // thread.
                    runOnUiThread(() -> Toast.makeText(TmlinkActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so the whole text is taken here and then
                    // parsed.
                    String tmlongcodejson = response.body().string();
                    String tmlink = BeanUtil.gettaobaoreportlink(tmlongcodejson);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null and an empty result are both treated as a failed conversion,
                            // so no VIEW intent is built from them.
                            if (tmlink==null||tmlink.isEmpty()) {
                                Toast toast = Toast.makeText(TmlinkActivity.this,"转链失败,请检查天猫链接是否有误",Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            } else {
                                Intent intent = new Intent();
                                // A VIEW intent with only a URI and no component lets the system
                                // pick whichever installed app handles that link.
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse(tmlink);
                                intent.setData(uri);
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
