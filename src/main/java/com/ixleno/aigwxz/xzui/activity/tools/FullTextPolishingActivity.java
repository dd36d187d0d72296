/*
 * Shows a polished text handed in through the launching intent's "key" extra and offers three
 * actions on it: saving it to the history database, sharing a link to WeChat, or opening the
 * history list. Each click listener first runs the shared dispatcher onViewClick, which picks the
 * action by view id, and then reports the click to the analytics helper. initView binds the views
 * and registers the listeners before it writes the title and result text into them.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.baseutils.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import logging.core.util.AppLogger;

public class FullTextPolishingActivity extends BaseActivity {

    private TextView historyText;
    private TextView resultTv;

    private View saveLl;
    private View shareLl;
    private View historyView;

    /**
     * Every callback only logs its stage, so a failed or cancelled share leaves the screen
     * unchanged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            AppLogger.log("onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            AppLogger.log("onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            AppLogger.log("onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            AppLogger.log("onCancel");
        }
    };

    /**
     * historyText and historyView are looked up with the same id, so both fields point at one
     * view: it gets the "历史记录" label and the history click listener.
     */
    private void bindViews(View view) {
        resultTv = (TextView) view.findViewById(R.id.result_tv);
        historyText = (TextView) view.findViewById(R.id.m_right_tv);
        saveLl = view.findViewById(R.id.save_ll);
        shareLl = view.findViewById(R.id.share_ll);
        historyView = view.findViewById(R.id.m_right_tv);
        // Method references keep one dispatcher for all three clicks while each listener still
        // adds its own tracking call afterwards.
        saveLl.setOnClickListener(this::onSaveClick);
        shareLl.setOnClickListener(this::onShareClick);
        historyView.setOnClickListener(this::onHistoryClick);
    }

    private void onHistoryClick(View view) {
        onViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSaveClick(View view) {
        onViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShareClick(View view) {
        onViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    //实现对View的点击事件
    private void onViewClick(View view) {
        // Views whose ids match none of the three branches fall through and do nothing.
        int id = view.getId();

        if (id == R.id.m_right_tv) {
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        } else if (id == R.id.save_ll) {
            String text = resultTv.getText().toString();
            // Blocks saving an empty result, so no empty history row is inserted.
            if (StringUtil.isEmpty(text)) {
                ToastUtil.showToast(this, "请先输入文案!");
                return;
            }
            HistoryRecords record = new HistoryRecords();
            record.record = text;
            AppDatabase.getHistoryDao().insertHistoryRecord(record);
            showToast("成功保存到历史记录!");
        } else if (id == R.id.share_ll) {
            // The shared link is built from the domain in remote config at click time, so a config
            // change applies to the next share.
            String shareUrl = "https://" + RemoteConfig.getInstance().getShareDomain();
            //分享链接
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle("真的很棒，值得推荐！批改润色一篇作文只要几秒钟！");
            web.setThumb(new UMImage(this, R.mipmap.logo));
            web.setDescription(getString(R.string.app_name) + "app 一键成文，高定制，等你来看");
            // WeChat is the only share target, and the result goes to shareListener.
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener)
                    .share();
        }
    }

    @Override
    protected void initView() {
        // Must run before the setText calls below, because they use fields that bindViews assigns.
        bindViews(getWindow().getDecorView());
        applyImmersionBarOnClick(findViewById(R.id.m_root_ll));
        setTitleText("全文修饰");
        historyText.setText("历史记录");
        String contentResult = getIntent().getStringExtra("key");
        resultTv.setText(contentResult);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_text_polishing;
    }
}
