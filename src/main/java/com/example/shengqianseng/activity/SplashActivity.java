/*
 * Shows a splash layout, then after 2000 ms opens either the guide screen or the main screen and
 * finishes itself. The choice is made once in onCreate from a saved preference: any stored value
 * other than "false" (in any letter case) counts as a first launch and leads to the guide. The
 * switch is delivered as a delayed message to a static Handler that holds the activity only
 * through a WeakReference, so the pending message does not keep the activity alive.
 */
package com.example.shengqianseng.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shengqianseng.R;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {
    /**
     * Message codes for the handler. Each one selects the screen to open when the delay runs out.
     */
    private static final int SWITCH_MAINACTIVITY=1000;
    private static final int SWITCH_GUIDACTIVITY=1001;
    private MyHandler myHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        myHandler=new MyHandler(SplashActivity.this);
        if (isFirstEnter(SplashActivity.this,getClass().getName())){
            myHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY,2000);
        }else{
            myHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY,2000);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending switch, so no screen opens afterwards.
        myHandler.removeCallbacksAndMessages(null);
    }
    private boolean isFirstEnter(Context context,String className){
        // A null context or an empty class name returns false, which sends the user straight to
        // the main screen.
        if (context==null||className==null||"".equalsIgnoreCase(className))return false;
        //判断是否为第一次启动该应用的步骤：1、创建偏好设置对象；2、取得对象记录的值。如果没有存储值，取系统设置的default
        String Info_cache;//缓存保存信息
        SharedPreferences sharedPreferences=context.getSharedPreferences("guidepref",MODE_PRIVATE);//创建偏好，guidepref设置偏好名
        Info_cache=sharedPreferences.getString("guidecontent","");//guidecontent设置键名
        // The default is "", so a missing key gives true and opens the guide. A stored "false" or
        // "FALSE" gives false and opens the main screen.
        return !Info_cache.equalsIgnoreCase("false");

    }
    private static class MyHandler extends Handler {
        private WeakReference<SplashActivity> mWeakReference;
        public MyHandler(SplashActivity splashActivity) {
            mWeakReference = new WeakReference<SplashActivity>(splashActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super .handleMessage(msg);
            // If the activity has already been collected, get() returns null and the message is
            // ignored.
            SplashActivity splashActivity = mWeakReference .get();
            if (splashActivity != null ) {
                switch (msg.what) {
                    case SWITCH_GUIDACTIVITY:
                        Intent guideintent = new Intent(splashActivity,
                                GuideActivity. class );
                        splashActivity.startActivity(guideintent);
                        // Finishing removes the splash from the back stack, so Back from the next
                        // screen does not return here.
                        splashActivity.finish();
                        break ;
                    case SWITCH_MAINACTIVITY:
                        Intent intent = new Intent(splashActivity,
                                MainActivity. class );
                        splashActivity.startActivity(intent);
                        splashActivity.finish();
                        break ;
                }
            }
        }
    }

}
