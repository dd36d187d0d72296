/*
 * Runs lazyLoad once the view exists, the fragment is resumed and added, and no load has happened
 * yet. It keeps its own flags, separate from the parent's onLazyLoad flags. Destroying the view
 * clears dataLoaded, so a recreated view loads again.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.utils.GravityEngineHelper;

public abstract class BaseLazyFragment<VB extends ViewBinding> extends BaseVBFragment<VB> {

    private boolean viewCreated2 = false;
    private boolean resumed2 = false;
    private boolean dataLoaded = false;
    boolean viewDestroyed;

    // 子类必须实现
    protected abstract void lazyLoad();

    /**
     * Still needs the view and the resumed state, so when paused it only clears the flag and the
     * load waits for onResume.
     */
    public void forceLoad() {
        dataLoaded = false;
        tryLoad();
    }

    /**
     * 强制刷新（不检查是否处于 resume 状态）
     */
    public void forceLoadIfAdded() {
        // Skips the resume check, so a hidden or paused fragment can refresh as long as its view
        // exists.
        dataLoaded = false;

        // 只要 View 已创建，并且 Fragment 已添加，就可以刷新
        if (viewCreated2 && isAdded()) {
            lazyLoad();
            dataLoaded = true;
        }
    }

    /**
     * 外部查询是否加载过
     */
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (GravityEngineHelper.getInstance() != null) {
            GravityEngineHelper.getInstance().getGravityEngineSDK().trackViewScreen(this);
        }
        // Set after super.onViewCreated, so the parent's initData and onLazyLoad run before this
        // class's lazyLoad.
        viewCreated2 = true;
        viewDestroyed = false;
        tryLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed2 = true;
        tryLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing dataLoaded here makes the next onViewCreated and onResume pair load again.
        viewCreated2 = false;
        resumed2 = false;
        dataLoaded = false;
        viewDestroyed = true;
    }

    public boolean isViewDestroyedOrDetached() {
        return  isDetached() || viewDestroyed;
    }

    /**
     * 条件：
     * 1. View 已创建
     * 2. Fragment 已 attach
     * 3. Fragment 在 resume 状态
     * 4. 尚未加载数据
     */
    private void tryLoad() {
        if (
                viewCreated2 &&
                        resumed2 &&
                        !dataLoaded &&
                        isAdded()
        ) {
            // The flag is set after lazyLoad, so a nested tryLoad from inside lazyLoad would call
            // it again.
            lazyLoad();
            dataLoaded = true;
        }
    }
}
