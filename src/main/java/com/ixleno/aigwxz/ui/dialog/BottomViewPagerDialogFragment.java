/*
 * Shows caller-supplied page fragments in a full-width dialog anchored to the bottom of the
 * screen, with a title indicator above a ViewPager, and passes item picks from the list pages to
 * one listener. Call setData, and usually setOnExampleItemClickListener, before the dialog is
 * shown, because onViewCreated builds the pager from the fragments and titles fields at that
 * moment. onCreateDialog styles the window, onCreateView supplies the content, and onViewCreated
 * wires the close button, pager and indicator. The lifecycle overrides only add tracking calls,
 * and a dialog restored from saved state dismisses itself.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.FragmentTrackHelper;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ExampleItem;
import com.ixleno.aigwxz.utils.widget.MyCommonNavigator;
import com.ixleno.aigwxz.xzui.activity.tools.ExampleListFragment;
import com.ixleno.aigwxz.xzui.activity.tools.ExampleListFragmentV2;
import com.ixleno.aigwxz.ui.adapter.ExtractIndicatorTitleAdapter;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class BottomViewPagerDialogFragment extends DialogFragment  {


    private ViewPager viewPager;
    /**
     * Pages and tab titles stay empty until setData replaces these references, and the pager is
     * built from whatever they hold when the view is created.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private PagerAdapter pagerAdapter;
    /**
     * Read when a click happens, not captured by the page callbacks, so a listener set after the
     * pager is built still gets clicks; while it is null, picks are dropped.
     */
    private OnExampleItemClickListener listener;

    public interface OnExampleItemClickListener {
        void onItemClick(ExampleItem data, int position);
    }
    /**
     * This method and onExampleItemClickV2 each pass the item and position unchanged to the
     * listener, one for each list-page type.
     */
    private void onExampleItemClick(ExampleItem data, int position) {
        if (listener != null) {
            listener.onItemClick(data,position);
        }
    }

    private void onExampleItemClickV2(ExampleItem data, int position) {
        if (listener != null) {
            listener.onItemClick(data,position);
        }
    }





    /**
     * Builds the adapter on the child fragment manager so the pages belong to this dialog, and
     * hooks each ExampleListFragment or ExampleListFragmentV2 to the matching forwarding method.
     * It then gives the titles to the indicator. Pages of any other type are shown but report no
     * picks.
     */
    private void setupViewPager(ViewPager viewPager, MagicIndicator magicIndicator) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and
        // the rest stay STARTED.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment=fragments.get(i);
            if (fragment instanceof ExampleListFragment){
                ((ExampleListFragment) fragments.get(i)).setOnExampleSelectedListener((item, position) -> {
                    onExampleItemClick(item, position);
                });
            }
            if (fragment instanceof ExampleListFragmentV2){
                ((ExampleListFragmentV2)fragments.get(i)).setOnItemClickListener((item, position) -> {
                    onExampleItemClickV2(item,position);
                });
            }
        }

        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive while the user swipes. With an empty list the limit is 0, which
        // ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        BaseTitleNavigatorAdapter adapter = new ExtractIndicatorTitleAdapter();
        adapter.setViewPager(viewPager);
        adapter.addTitles(titles);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        magicIndicator.l丨(0);
        // Binding makes the indicator follow pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Returns this so it chains with setData before show.
     */
    public BottomViewPagerDialogFragment setOnExampleItemClickListener(OnExampleItemClickListener listener){
        this.listener=listener;
        return this;
    }


    /**
     * The pages, titles and listener come from setData and the caller and are not saved, so a
     * dialog that the system recreates closes instead of showing empty.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);

        // 设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);

        // 设置 Dialog 内容视图
        dialog.setContentView(R.layout.dialog_example_dialog);

        // 设置位置、宽度和动画
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity, match-parent width and wrap-content height make a full-width sheet
            // along the bottom edge; the transparent background lets the layout's own drawing
            // show.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.DialogAnimation);
        }
        return dialog;
    }

    /**
     * DialogFragment makes the returned view the dialog's content, replacing the copy of the same
     * layout set in onCreateDialog, and onViewCreated searches this view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 通常 onCreateDialog 已经设置了 ContentView，直接 inflate 也可以
        return inflater.inflate(R.layout.dialog_example_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // m_slide_tab, vpPage and ivClose must exist in dialog_example_dialog, because they are
        // used below without null checks.
        magicIndicator = view.findViewById(R.id.m_slide_tab);
        viewPager = view.findViewById(R.id.vpPage);

        // 关闭按钮
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            // Dismisses first, then records the click.
            dismiss();
            GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
        });

        // 初始化 ViewPager
        setupViewPager(viewPager, magicIndicator);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Keeps the caller's lists as given, without copying; must run before the view is created to
     * have any effect on the pager.
     */
    public BottomViewPagerDialogFragment setData(ArrayList<Fragment>fragments, List<String>titles){
        this.fragments=fragments;
        this.titles=titles;
        return this;
    }

    /**
     * 取 fragment onHiddenChanged 方法作为隐藏和显示统计
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
    /**
     * 取 fragment setUserVisibleHint 方法作为隐藏和显示统计
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
