/*
 * Shows the user's subscription bills. On each resume, if the user is logged in, a request with
 * platformcode "ALI" is posted and its JSON parsed into a list of HistoryBean. That list is stored
 * in bills and message 1000 is sent to a Handler, which gives the list to the adapter and
 * refreshes it. emptyLayout is shown while the list has no rows. Tapping a row opens
 * QuitSubscribeActivity with that bill's status, id and deduct time, read from bills by position.
 * The adapter's own item callback opens FeedBackTypeActivity instead.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Iu4e28IL11;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.api.ApiPath;
import com.ixleno.aigwxz.api.RequestHelper;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.BaseNetBean;
import com.ixleno.aigwxz.network.requests.bean.Bills;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.SubscribeAdapter;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;

/**
 * 订阅记录
 */
public class SubscribeRecordActivity extends BaseActivity implements ItemsClickListener {

    private LinearLayout rootLayout;
    SubscribeAdapter adapter;
    /**
     * Replaced as a whole on each successful load. The row click listener indexes into it by
     * position, so it has to match what the adapter was last given.
     */
    public List<Bills.HistoryBean> bills;
    private TextView titleText;
    private ImageView backView;
    private ListViewForScrollView listView;
    private LinearLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_record;
    }


    private void initViews(View view) {
        this.rootLayout = view.findViewById(R.id.m_root_ll);
        this.titleText = view.findViewById(R.id.m_title_tv);
        this.listView = view.findViewById(R.id.m_subscribe_lv);
        this.emptyLayout = view.findViewById(R.id.m_empty_ll);
        this.backView = view.findViewById(R.id.m_back_iv);

        backView.setOnClickListener(v -> onBackClick(v));
    }


    /**
     * The Handler is created with the looper of the thread that builds the activity. Returning
     * false lets Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive while the activity is finishing are dropped, so the adapter and
            // toasts are not touched on a closing screen.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                adapter.setBeans(bills);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2000) {
                String msgStr = (String) msg.obj;
                ToastUtil.showToast(SubscribeRecordActivity.this, msgStr);
            }
            return false;
        }
    });

    private void loadBills() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("platformcode", "ALI");
        RequestHelper.postRequest(this, ApiPath.BASE.getPath(), "10407", hashMap, new TextCallback() {
            @Override
            public void onFailed(String s) {
                // A failure is ignored once the screen is finishing, and only a non-empty message
                // is passed on.
                if (isFinishing()) {
                    return;
                }
                if (!StringUtil.isEmpty(s)) {
                    Iu4e28IL11.iiI1(s);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (isFinishing()) {
                    return;
                }
                // The TypeToken keeps the nested generic type, so Gson builds a list of
                // HistoryBean instead of plain maps.
                BaseNetBean<List<Bills.HistoryBean>> baseNetBean = GsonUtils.buildGson().fromJson(s, new TypeToken<BaseNetBean<List<Bills.HistoryBean>>>() {
                }.getType());
                // When parsing yields null, a toast is shown and the earlier bills and list stay
                // unchanged.
                if (baseNetBean == null) {
                    showToast("获取数据失败");
                    return;
                }
                bills = baseNetBean.getData();
                // The new list goes to the adapter through message 1000 on the handler instead of
                // directly from this callback.
                handler.sendEmptyMessage(1000);
            }
        });

    }

    private void onBackClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void handleClick(View view) {
        // Back is the only id handled here.
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }


    @Override
    protected void initView() {
        initViews(getWindow().getDecorView());

        applyImmersionBarOnClick(rootLayout);

        titleText.setText("订阅记录");

        adapter = new SubscribeAdapter(this);
        listView.setAdapter(adapter);
        // While the adapter reports no rows, the list view shows emptyLayout instead.
        listView.setEmptyView(emptyLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubscribeRecordActivity.this, QuitSubscribeActivity.class);
                // Each extra is read from bills at the tapped position, so bills must already hold
                // the rows on screen.
                intent.putExtra("status", bills.get(position).getStatus());
                intent.putExtra("id", bills.get(position).getId());
                intent.putExtra("time", bills.get(position).getDeducttime());
                startActivity(intent);
                GravityEngineAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Adapter item callbacks come to onItemsClick, which ignores the index and always opens
        // FeedBackTypeActivity.
        adapter.setOnItemsClickListener(this);

    }

    @Override
    public void onItemsClick(int item) {
        Intent intent = new Intent();
        intent.setClass(this, FeedBackTypeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so bills changed in QuitSubscribeActivity show up on return.
        // When logged out no request is sent and the list keeps what it had.
        if (UserSession.getInstance().isLoggedIn()) {
            loadBills();
        }
    }
}
