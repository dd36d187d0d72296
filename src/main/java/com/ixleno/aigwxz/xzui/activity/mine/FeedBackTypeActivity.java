/*
 * Shows a fixed list of six feedback categories in a vertical RecyclerView and opens
 * FeedBackActivity2 for the one the user taps. The screen also has a contact button and a plain
 * submit button. initView looks up the views first, then calls initTypeList and
 * bindClickListeners, because both of those use the view fields it assigns. A tapped row passes
 * its title to the next screen under "key2", while the submit button opens the same screen without
 * that extra.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.TextBean2;
import com.ixleno.aigwxz.ui.adapter.rv.MineOptionAdapter;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter; the order of the add calls below is the order the rows
     * are shown in.
     */
    List<TextBean2> feedTypes = new ArrayList<>();

    private void initTypeList() {
        // 重复扣款
        feedTypes.add(new TextBean2("重复扣款", null, 0, R.mipmap.ic_feed_type_1));
        // 支付成功会员未到账
        feedTypes.add(new TextBean2("支付成功会员未到账", null, 1, R.mipmap.ic_feed_type_2));
        // 设备登录限制冲突
        feedTypes.add(new TextBean2("设备登录限制冲突", null, 2, R.mipmap.ic_feed_type_3));
        // 购买了会员但功能无法使用
        feedTypes.add(new TextBean2("购买了会员但功能无法使用", null, 3, R.mipmap.ic_feed_type_4));
        // 发票开具问题
        feedTypes.add(new TextBean2("发票开具问题", null, 4, R.mipmap.ic_feed_type_5));
        // 其他问题
        feedTypes.add(new TextBean2("其他问题", null, 5, R.mipmap.ic_feed_type_6));

        typeAdapter = new MineOptionAdapter();
        typeAdapter.setList(feedTypes);
        // The listener reads the row back from typeAdapter by position, so the title sent comes
        // from the adapter's list; e.g. tapping position 4 sends the fifth entry's title.
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(FeedBackTypeActivity.this, FeedBackActivity2.class);
                intent.putExtra("key2", typeAdapter.getItem(position).title);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(typeAdapter);
        // Vertical, non-reversed layout, so index 0 is the top row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    public void bindClickListeners() {
        contactTv.setOnClickListener(view -> onContactClick(view));
        submitTv.setOnClickListener(view -> onSubmitClick(view));
    }

    /**
     * There are three outcomes. If remote config reports customer service, Utils.goService is
     * called with 0. Otherwise a logged-in user opens WeChatServiceActivity and anyone else is
     * sent to login. The click is tracked in every case, after navigation has started.
     */
    private void onContactClick(View view) {
        if (RemoteConfig.getInstance().isCustomerService()) {
            Utils.goService(0, FeedBackTypeActivity.this);
        } else {
            if (UserSession.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, WeChatServiceActivity.class);
                startActivity(intent);
            } else {
                Utils.goLogin(this);
            }
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts the feedback form with no "key2" extra, unlike a row tap, so the next screen gets no
     * category title.
     */
    private void onSubmitClick(View view) {
        startActivity(new Intent(FeedBackTypeActivity.this, FeedBackActivity2.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_type;
    }

    LinearLayout titleBar;
    TextView titleTv;
    ImageView backIv;
    RecyclerView recyclerView;
    TextView contactTv;
    TextView submitTv;
    MineOptionAdapter typeAdapter;

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.include_title);
        titleTv = findViewById(R.id.m_title_tv);
        backIv = findViewById(R.id.m_back_iv);
        recyclerView = findViewById(R.id.rv);
        contactTv = findViewById(R.id.contact_tv);
        submitTv = findViewById(R.id.submit_tv);

        Utils.setStatusBar(this, titleBar);
        // The back arrow gets its image here, but no click listener is set on backIv in this
        // class.
        backIv.setImageResource(R.mipmap.icon_arrow_left_white);

        initTypeList();
        bindClickListeners();
    }
}
