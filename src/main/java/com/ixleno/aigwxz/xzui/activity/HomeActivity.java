package com.ixleno.aigwxz.xzui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.rxbus.EventAction;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.fragment.HomeFragmentV2;
import com.ixleno.aigwxz.xzui.fragment.MineNewFragment;
import com.ixleno.aigwxz.xzui.fragment.TemplateFragment;
import com.ixleno.aigwxz.xzui.fragment.ToolsFragment;
import com.ixleno.aigwxz.xzui.fragment.WritingFragmentV2;

/**
 * 首页：底部五个标签（首页、写作、工具、素材、我的）切换同一容器里的页面。
 * The extras "index", "showView", "materialTabNum" and "materialResourceScroll" pick the tab and
 * are handed on to its pages as "refresh" events, also when the pages start this screen again.
 */
public class HomeActivity extends BaseActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_WRITING = 1;
    public static final int TAB_TOOLS = 2;
    public static final int TAB_MATERIALS = 3;
    public static final int TAB_MINE = 4;
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_writing, R.id.tab_tools, R.id.tab_materials, R.id.tab_mine};

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        showTab(intent.getIntExtra("index", TAB_HOME));
        // The pages only hear these once they exist, so they go out after the tab is shown.
        forward(intent, "showView", EventAction.to_create);
        forward(intent, "materialTabNum", EventAction.material_tab_num);
        forward(intent, "materialResourceScroll", EventAction.material_resource_scroll);
    }

    private void forward(Intent intent, String extra, String type) {
        if (intent.hasExtra(extra)) {
            RefreshEvent event = new RefreshEvent(type);
            event.index = intent.getIntExtra(extra, 0);
            post(() -> RxBus.get().post("refresh", event));
        }
    }

    public void showWritingTab() {
        showTab(TAB_WRITING);
    }

    private void showTab(int index) {
        if (index < 0 || index >= TAB_IDS.length || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (tabs[i] == null) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i != index && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_home_content, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_WRITING:
                return new WritingFragmentV2();
            case TAB_TOOLS:
                return ToolsFragment.newInstance();
            case TAB_MATERIALS:
                return new TemplateFragment();
            case TAB_MINE:
                return new MineNewFragment();
            default:
                return new HomeFragmentV2();
        }
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (EventAction.HOME_INDEX.equals(event.type)) {
            showTab(event.index);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
