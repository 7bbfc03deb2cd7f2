/*
 * Converts a pasted product URL into a link and opens it. Clicking the button rejects an empty
 * field, and otherwise getwphlink URL-encodes the text and appends it to a conversion endpoint.
 * The request runs asynchronously through HttpUtil. The callback arrives on a worker thread,
 * parses the reply with BeanUtil, and moves to the UI thread. There it either shows a failure
 * toast or opens the result with a VIEW intent.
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

public class WphlinkActivity extends AppCompatActivity {

    private EditText wphedit;
    private Button wphbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wphlink);
        wphedit = findViewById(R.id.wphedit);
        wphbtn = findViewById(R.id.wphbtn);

        wphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; whitespace-only input is still sent to the
                // endpoint.
                if (wphedit.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(WphlinkActivity.this,"请输入或粘贴唯品会链接",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                } else {
                    getwphlink();
                }
            }
        });
    }

    private void getwphlink() {
        try {
            // The whole pasted URL becomes one query value, so its own '/', '?', '&' and '=' must
            // be percent-encoded. Otherwise they would split the request's query. UTF-8 is always
            // available on Java, so the catch is not expected to run.
            String wphurl = URLEncoder.encode(wphedit.getText().toString(), "utf-8");
            HttpUtil.getdata(UrlUtil.WPHREPORTLINK+wphurl).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp callbacks come on a worker thread, so the Toast is posted to the UI
                    // thread.
                    runOnUiThread(() -> Toast.makeText(WphlinkActivity.this, "网络请求失败,请检查网络", Toast.LENGTH_LONG).show());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be consumed only once, so it is read fully into a
                    // string before parsing.
                    String wphjson = response.body().string();
                    final String wphlink = BeanUtil.getweipinhuireportlink(wphjson);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A null and an empty result both mean the conversion failed, and the
                            // user gets a centred toast instead of an intent.
                            if (wphlink ==null || wphlink.isEmpty()) {
                                Toast toast = Toast.makeText(WphlinkActivity.this,"转链失败,请检查唯品会链接是否有误",Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }else {
                                Intent intent = new Intent();
                                // A VIEW intent with only the parsed URI lets the system choose
                                // the app that handles the returned link.
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse(wphlink);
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
