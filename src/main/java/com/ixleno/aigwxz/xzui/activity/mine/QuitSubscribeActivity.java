/*
 * Shows the auto-renewal state of a membership passed in through the Intent extras "status",
 * "time" and "id". It lets the user either cancel renewal or go to ChargeActivity. initView reads
 * the extras, fills the views according to status and computes the whole days left until the end
 * date. When status is "1", the action button asks for confirmation, then cancelSubscribe sends
 * the stored id through RequestHelper and closes the screen on success. Both initView and onClick
 * read status, so the "status" extra must be present.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiPath;
import com.ixleno.aigwxz.api.RequestHelper;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.baseutils.util.DateFormatUtils;
import com.ixleno.baseutils.widget.GradientView;

import java.util.HashMap;

public class QuitSubscribeActivity extends BaseActivity implements View.OnClickListener {
    ImageView backImage;
    TextView titleText;
    private LinearLayout rootLayout;
    ImageView statusImage;
    TextView statusText;
    TextView endTimeText;
    TextView remainDaysText;
    GradientView subscribeButton;
    TextView openTipText;
    TextView closeTipText;
    private String status;
    private String endTime;
    private String subscribeId;

    /**
     * Posts subscribeId under "ids", together with a fixed platform code, as request "10408" on
     * the base path. Both callbacks return early once the activity is finishing, so a late
     * response touches no UI. Otherwise they hide the loading indicator, and only success closes
     * the screen.
     */
    private void cancelSubscribe() {
        showLoading("取消订阅");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", subscribeId);
        params.put("platformcode", "ALI");
        RequestHelper.postRequest(this, ApiPath.BASE.getPath(), "10408", params, new TextCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                dismissMessage();
                showToast("取消订阅成功");
                finish();
            }

            @Override
            public void onFailed(String errMsg) {
                if (isFinishing()) {
                    return;
                }
                dismissMessage();
                showToast("取消订阅失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actviity_quit_subscribe;
    }

    @Override
    protected void initView() {
        status = getIntent().getStringExtra("status");
        endTime = getIntent().getStringExtra("time");
        subscribeId = getIntent().getStringExtra("id");
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        backImage = (ImageView) findViewById(R.id.m_back_iv);
        titleText = (TextView) findViewById(R.id.m_title_tv);
        statusImage = (ImageView) findViewById(R.id.m_status_iv);
        statusText = (TextView) findViewById(R.id.m_status_tv);
        endTimeText = (TextView) findViewById(R.id.m_vip_endtime_tv);
        remainDaysText = (TextView) findViewById(R.id.m_vip_day_tv);
        subscribeButton = (GradientView) findViewById(R.id.m_subscribe_tv);
        openTipText = (TextView) findViewById(R.id.m_open_tip_tv);
        closeTipText = (TextView) findViewById(R.id.m_close_tip_tv);
        applyImmersionBarOnClick(rootLayout);
        titleText.setText("自动续费设置");
        // "1" means renewal is on and shows only the close tip. Any other value shows both tips
        // and offers to open membership.
        if (status.equals("1")) {
            statusImage.setImageResource(R.mipmap.icon_vip_red);
            statusText.setText("自动续费状态：已开启");
            subscribeButton.setText("取消自动续费");
            openTipText.setVisibility(View.GONE);
            closeTipText.setVisibility(View.VISIBLE);
        } else {
            statusImage.setImageResource(R.mipmap.icon_vip_gray);
            statusText.setText("自动续费状态：已关闭");
            subscribeButton.setText("开通会员");
            openTipText.setVisibility(View.VISIBLE);
            closeTipText.setVisibility(View.VISIBLE);
        }

        endTimeText.setText("会员续费预计扣费时间：" + endTime);
        // Both values are in seconds. Parsing the end date with only a yyyy-MM-dd pattern gives
        // the start of that day, which is compared with the current second.
        long endDay = Long.parseLong(DateFormatUtils.dateToTimestamp(endTime, "yyyy-MM-dd"));
        long curDay = System.currentTimeMillis() / 1000;
        // Once the end day has begun, including any time on the end day itself, the count shows 0
        // days.
        if (endDay < curDay) {
            remainDaysText.setText("续费剩余时间：" + "0天");
        } else {
            // Compare against the start of today so the day count is whole days
            curDay = Long.parseLong(DateFormatUtils.dateToTimestamp(DateFormatUtils.timestampToDate(curDay + "", "yyyy-MM-dd"), "yyyy-MM-dd"));
            // Example: an end day three days after today's start gives 259200 seconds, and
            // 259200/60/60/24 = 3 days. Integer division drops any remainder.
            long day = endDay - curDay;
            int dayCount = (int) (day / 60 / 60 / 24);
            remainDaysText.setText("续费剩余时间：" + dayCount + "天");
        }
        backImage.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.m_back_iv) {
            finish();

        } else if (i == R.id.m_subscribe_tv) {
            if (status.equals("1")) {
                Utils.showTip(this, "确定要取消自动续费功能?", "取消", "确认", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 of the tip starts the cancellation; any other choice
                        // does nothing.
                        if (position == 1) {
                            cancelSubscribe();
                        }
                    }
                });

            } else {
                // Any status other than "1" sends the user to ChargeActivity to open membership.
                Intent intent = new Intent(this, ChargeActivity.class);
                startActivity(intent);
            }

        }
        // Every click on this screen, including the back button, is reported to the tracking
        // helper.
        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
    }
}
