/*
 * Shows the start-up guide layout with a policy dialog on top of it. Agreeing stores a flag in
 * shared preferences, opens MainActivity and closes this screen; refusing only closes the dialog.
 */
package com.example.shengqianseng.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.shengqianseng.R;

public class GuideActivity extends AppCompatActivity {
//启动的引导界面
    private AlertDialog alertDialog;
    private LayoutInflater layoutInflater;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        layoutInflater=LayoutInflater.from(this);
        view=layoutInflater.inflate(R.layout.policy,null);
        // show() has to come before the findViewById calls below, since the dialog builds its
        // content views only when it is first shown.
        alertDialog=new AlertDialog.Builder(GuideActivity.this).setView(view).show();
        final TextView privacywordview=alertDialog.findViewById(R.id.privacyword);
        final TextView privacytextview=alertDialog.findViewById(R.id.privacytext);
        final TextView refuseview=alertDialog.findViewById(R.id.refuse);
        TextView agreeview=alertDialog.findViewById(R.id.agree);

        // Tapping the link text switches both labels between privacy policy and user agreement,
        // using the current text as the only state.
        privacytextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String linkstr=privacytextview.getText().toString();
                if (linkstr.equals("隐私政策")){
                    privacytextview.setText("用户协议");
                    privacywordview.setText("用户协议");
                }else {
                    privacytextview.setText("隐私政策");
                    privacywordview.setText("隐私政策");
                }
            }
        });
        refuseview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dialog closes; this activity stays open and no preference is written.
                alertDialog.dismiss();
            }
        });
        agreeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setguide();
                Intent intent=new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Marks the guide as done by storing the string "false" under "guidecontent"; commit() writes
     * synchronously, so the value is saved before MainActivity starts.
     */
    private void setguide(){
        SharedPreferences sharedPreferences=getSharedPreferences("guidepref",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("guidecontent","false");
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        if (alertDialog.isShowing()==true){
            alertDialog.dismiss();
        }
    }
}
