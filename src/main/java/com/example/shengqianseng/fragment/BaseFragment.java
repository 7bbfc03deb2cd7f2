/*
 * Runs loadData at most once per fragment instance, however often the visibility flips or the view
 * is rebuilt. Two flags gate a single lazyload check, which is reached from both onViewCreated and
 * setUserVisibleHint.
 */
package com.example.shengqianseng.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载的基类：子类在自己的 onCreateView 里加载布局，loadData() 只在视图已创建且页面对用户可见时调用一次。
 * setUserVisibleHint(true) 可能在 onViewCreated 之前或之后到来，两处都会检查。
 */
public abstract class BaseFragment extends Fragment {
    private boolean isViewCreated;
    private boolean isLoaded;

    protected abstract int getLayouId();

    protected abstract void initView(View view);

    protected abstract void loadData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView and lazyload so the check can pass when the page is already visible.
        isViewCreated = true;
        initView(view);
        lazyload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view flag is cleared; isLoaded stays true, so a rebuilt view gets initView
        // again but no second loadData.
        isViewCreated = false;
    }

    //视图已创建并且可见时才加载，只加载一次
    private void lazyload() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            // Set before loadData so a visibility change during loading cannot start a second
            // load.
            isLoaded = true;
            loadData();
        }
    }
}
