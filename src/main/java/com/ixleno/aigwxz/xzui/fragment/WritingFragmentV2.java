/*
 * Hosts the writing section as a left navigation list beside a content area. Seven fixed
 * categories each get one child fragment. Choosing a category hides every visible child and shows
 * or adds the chosen one in fl_right_content. onCreateView binds views, registers with RxBus and
 * builds the content, and onDestroy unregisters. Refresh events with type to_create and an
 * in-range index select that category the same way a navigation tap does.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.AggregateSearchActivity;
import com.ixleno.aigwxz.ui.adapter.NavAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 写作页：左侧导航 + 右侧内容（show/hide 切换子页面）。
 */
public class WritingFragmentV2 extends BaseFragment {

    private TextView searchView;
    private RecyclerView leftNavList;
    private ViewGroup rightContainer;

    private NavAdapter leftNavAdapter;
    /**
     * Holds one fragment per entry of textBeans and titles, at the same index. showFragment uses
     * these instances only when the child FragmentManager holds none under that position's tag.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    List<TextBean> textBeans = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Set by showFragment to the last in-range position it was asked for, even when the
     * transaction is then skipped.
     */
    private int currentIndex = 0;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_writing_v2, null);
        bindViews(rootView);
        RxBus.get().register(this);
        initContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(final RefreshEvent event) {
        if (event.type.equals("to_create")) {
            int index = event.index;
            // Out-of-range indexes are ignored. textBeans has one entry per fragment, so this
            // matches the bounds that showFragment checks.
            if (index >= 0 && index < textBeans.size()) {
                leftNavAdapter.setSelectedIndex(index);
                showFragment(index);
            }
        }
    }

    private void initContent() {
        applyDefaultImmersionBar();
        textBeans.clear();
        titles.clear();
        fragments.clear();
        loadTextBeans();

        for (TextBean bean : this.textBeans) {
            titles.add(bean.title);
            // Ids 0 and 1 get their own fragments, and ids 2 to 6 each get a SortFragment for that
            // id.
            switch (bean.id) {
                case 0:
                    fragments.add(DocumentSubFragment.newInstance("", ""));
                    break;
                case 1:
                    fragments.add(WorkPlaceFragment.newInstance("", ""));
                    break;
                default:
                    fragments.add(SortFragment.newInstance(bean.id));
                    break;
            }
        }

        leftNavAdapter = new NavAdapter(requireContext());
        leftNavList.setLayoutManager(new LinearLayoutManager(requireContext()));
        leftNavList.setAdapter(leftNavAdapter);
        leftNavAdapter.setItems(titles);
        // Selection is set before showFragment(0), so the highlighted item and the shown page both
        // start at the first category.
        leftNavAdapter.setSelectedIndex(0);

        showFragment(0);

        leftNavAdapter.setOnItemClickListener(position -> onNavSelected(position));

        searchView.setOnClickListener(v -> openSearch(v));
    }

    private void loadTextBeans() {
        textBeans.add(new TextBean(0, "党政机关"));
        textBeans.add(new TextBean(1, "办公场景"));
        textBeans.add(new TextBean(2, "媒体撰稿"));
        textBeans.add(new TextBean(3, "短视频作品"));
        textBeans.add(new TextBean(4, "教务工作"));
        textBeans.add(new TextBean(5, "推广文案"));
        textBeans.add(new TextBean(6, "民生日常"));
    }

    private void bindViews(View view) {
        leftNavList = view.findViewById(R.id.rv_left_nav);
        rightContainer = view.findViewById(R.id.fl_right_content);
        searchView = view.findViewById(R.id.tv_search);
    }

    private void onNavSelected(int position) {
        leftNavAdapter.setSelectedIndex(position);
        showFragment(position);
    }

    private void showFragment(int position) {
        if (position < 0 || position >= fragments.size()) return;
        currentIndex = position;

        FragmentManager fm = getChildFragmentManager();
        // Committing a transaction after state is saved throws IllegalStateException, so the
        // switch is dropped. currentIndex has already been updated by then.
        if (fm.isStateSaved()) return;

        FragmentTransaction ft = fm.beginTransaction();
        ft.setReorderingAllowed(true);

        String tag = fragmentTag(position);
        // A fragment the manager already holds under this tag, such as one restored with the view,
        // is reused. This avoids adding a second copy from the fresh list.
        Fragment target = fm.findFragmentByTag(tag);
        if (target == null) {
            target = fragments.get(position);
        }

        // Hides every visible child, not only the previous one, so after the commit the target is
        // the only added child left visible.
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                ft.hide(f);
            }
        }

        // On the first visit the fragment is added to the right container under its tag. Later
        // visits only show it, keeping its state.
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(rightContainer.getId(), target, tag);
        }

        ft.commit();
    }

    private String fragmentTag(int position) {
        // Combines position and category id, so position 2 with id 2 gives WritingFragmentV2_2_2.
        return "WritingFragmentV2_" + position + "_" + textBeans.get(position).id;
    }

    private void openSearch(View view) {
        Intent intent = new Intent(requireActivity(), AggregateSearchActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
