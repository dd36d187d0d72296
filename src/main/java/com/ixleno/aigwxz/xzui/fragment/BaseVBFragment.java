/*
 * Base fragment that inflates its ViewBinding from the subclass's generic type and adds shared
 * loading-dialog and status-bar helpers. Each view creation registers RxBus (if a subclass
 * declares @Subscribe), runs initData, and tries onLazyLoad. onLazyLoad runs once per instance,
 * when the view exists and the fragment is resumed. Resume signals come from onResume, from the
 * view lifecycle observer, and from setUserVisibleHint(true). Views are released in onDestroyView,
 * which unregisters RxBus and clears binding, and destroyed guards dismissLoading after onDestroy.
 */
package com.ixleno.aigwxz.xzui.fragment;

import logging.core.util.AppLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import cn.gravity.android.aop.FragmentTrackHelper;

import com.dylanc.viewbinding.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.contract.PositionStore;
import com.ixleno.aigwxz.utils.GravityEngineHelper;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog3;

import java.lang.reflect.Method;

public abstract class BaseVBFragment<VB extends ViewBinding> extends Fragment implements ActivityCallback, PositionStore, ApiCall {

    /**
     * Set only in onDestroy; dismissLoading does nothing once it is true.
     */
    protected boolean destroyed = false;
    protected LoadingDialog3 loadingDialog;
    protected VB binding;

    private boolean viewCreated = false;
    /**
     * Never reset to false, so onLazyLoad runs at most once per instance, even after the view is
     * recreated.
     */
    private boolean lazyLoaded = false;
    private boolean resumed = false;

    /**
     * 子类覆盖此方法实现懒加载逻辑
     */
    protected void onLazyLoad() {
    }

    private void observeLifecycle() {
        // Attached to the view's lifecycle, which is new for each view, so it tracks resume and
        // pause alongside onResume and onPause.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    resumed = true;
                    tryLazyLoad();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    resumed = false;
                }
            }
        });
    }

    private boolean hasSubscribeMethod() {
        Class<?> clazz = this.getClass();
        // Walks from the runtime class up to, but not including, BaseVBFragment, and
        // getDeclaredMethods also finds private subscribers.
        while (clazz != null && clazz != BaseVBFragment.class && clazz != Object.class) {
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    private void registerRxBus() {
        if (hasSubscribeMethod()) {
            // Registration and unregistration use the same check, so they stay paired for each
            // view.
            RxBus.get().register(this);
        }
    }

    private void unregisterRxBus() {
        if (hasSubscribeMethod()) {
            RxBus.get().unregister(this);
        }
    }

    private void tryLazyLoad() {
        if (viewCreated && resumed && !lazyLoaded) {
            // Set before calling onLazyLoad, so a nested call from inside it cannot run it twice.
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    public void showLoading(String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    // The text is used only when the dialog is first created; later calls reuse
                    // that dialog unchanged.
                    loadingDialog = new LoadingDialog3(getActivity(), text, new LoadingDialog3.LoadingListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onDismiss() {

                        }

                    });
                }
                loadingDialog.show();
            }
        });
    }

    protected void initData() {
        // Called on every onViewCreated, unlike onLazyLoad, so loadContent reruns whenever the
        // view is recreated.
        loadContent();
    }

    protected void applyImmersiveBar(View view, boolean darkFont) {
        setupImmersiveBarForView(view, darkFont, true);
    }

    protected abstract void loadContent();

    protected void setupImmersiveBar(View view, boolean darkFont, boolean fitSystemWindow) {
        // Uses statusBarView, while setupImmersiveBarForView uses titleBar. Both resize the window
        // for the keyboard when fitSystemWindow is true.
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(darkFont).navigationBarDarkIcon(darkFont).keyboardEnable(fitSystemWindow).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    public VB getBinding() {
        return binding;
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        // After onDestroy or once detached from the activity, the dismiss is skipped entirely.
        if (!destroyed && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }


    protected void setupImmersiveBarForView(View view, boolean darkFont, boolean fitSystemWindow) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(darkFont).navigationBarDarkIcon(darkFont).keyboardEnable(fitSystemWindow).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    @Nullable

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflates the binding class given as VB in the subclass declaration. If that fails,
            // the error is logged and the Fragment default view is returned, leaving binding null.
            binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    protected void applyImmersiveBarDefault(View view) {
        applyImmersiveBar(view, true);
    }

    protected void applyImmersiveBarSimple(View view, boolean darkFont) {
        setupImmersiveBar(view, darkFont, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before binding is cleared, so subscribers do not receive events after the
        // views go away.
        unregisterRxBus();
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        tryLazyLoad();

        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // RxBus is registered before initData, so events posted during loading reach the subclass.
        registerRxBus();

        viewCreated = true;

        initData();

        // 监听视图生命周期
        observeLifecycle();
        tryLazyLoad();

        if (GravityEngineHelper.getInstance() != null) {
            GravityEngineHelper.getInstance().getGravityEngineSDK().trackViewScreen(this);
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint is treated like a resume, so pager pages can lazy-load when shown without
        // a lifecycle resume.
        if (isVisibleToUser) {
            resumed = true;
            tryLazyLoad();
        } else {
            resumed = false;
        }

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
