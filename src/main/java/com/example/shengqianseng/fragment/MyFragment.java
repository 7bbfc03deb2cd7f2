/*
 * Shows a page of six entries, each of which starts one activity with no extras. onCreateView
 * inflates R.layout.my and looks up the six TextViews, and onViewCreated then attaches a click
 * listener to each, so the fields must be set before it runs. Nothing is fetched or kept beyond
 * the views.
 */
package com.example.shengqianseng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.shengqianseng.R;
import com.example.shengqianseng.activity.JdlinkActivity;
import com.example.shengqianseng.activity.KllinkActivity;
import com.example.shengqianseng.activity.PddlinkActivity;
import com.example.shengqianseng.activity.TblinkActivity;
import com.example.shengqianseng.activity.TmlinkActivity;
import com.example.shengqianseng.activity.WphlinkActivity;

/**
 * 我的：六个转链入口，各自打开对应的转链页面。
 */
public class MyFragment extends Fragment {
    private View root;
    private TextView tblinkview,tmlinkview,jdlinkview,pddlinkview,kllinkview,wphlinkview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        root = inflater.inflate(R.layout.my, container, false);
        tblinkview = root.findViewById(R.id.mytblink);
        tmlinkview = root.findViewById(R.id.mytmlink);
        jdlinkview = root.findViewById(R.id.myjdlink);
        pddlinkview = root.findViewById(R.id.mypddlink);
        kllinkview = root.findViewById(R.id.mykllink);
        wphlinkview = root.findViewById(R.id.mywphlink);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached once the view exists. Each listener differs only in the activity
        // class it starts.
        tblinkview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() serves as the Context for the explicit Intent.
                Intent intent = new Intent(getActivity(), TblinkActivity.class);
                startActivity(intent);
            }
        });

        tmlinkview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TmlinkActivity.class);
                startActivity(intent);
            }
        });

        jdlinkview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JdlinkActivity.class);
                startActivity(intent);
            }
        });

        pddlinkview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PddlinkActivity.class);
                startActivity(intent);
            }
        });

        kllinkview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KllinkActivity.class);
                startActivity(intent);
            }
        });

        wphlinkview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WphlinkActivity.class);
                startActivity(intent);
            }
        });
    }
}
