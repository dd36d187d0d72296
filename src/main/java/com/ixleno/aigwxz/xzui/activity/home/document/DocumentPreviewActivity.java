/*
 * Shows a two-column grid of document entries passed in the launching Intent, with a title taken
 * from an Intent extra, a back button and a download action. A download click must pass a login
 * check and then a VIP check. Only then is a link copied to the clipboard, built from downloadUrl
 * with the title put in place of "xxx". Both click listeners run the shared onViewClick, which
 * dispatches on the view id, and then report the click to the Gravity Engine tracker.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.ListAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.WordPreviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DocumentPreviewActivity extends BaseActivity {
    private TextView tvTitle, tvName;
    private RecyclerView recyclerView;
    private ImageView ivBack;
    private TextView tvDownload;
    private ListAdapter<String> adapter;
    private String title;
    /**
     * Starts as an empty list so the adapter still gets a non-null list when the Intent carries no
     * "list" extra.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Template for the copied link: the "xxx" segment is replaced by the document name when the
     * user downloads.
     */
    private String downloadUrl = "https://storage.example/file/Dang/xxx.zip";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_preview;
    }

    @Override
    protected void initView() {
        initViews();
        applyDefaultImmersionBar();

        // When the extra is empty or absent, title stays null and the layout's own title text is
        // kept, which the download step then uses as its fallback name.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
            tvTitle.setText(title);
        }

        if (getIntent().getStringArrayListExtra("list") != null) {
            fileList = getIntent().getStringArrayListExtra("list");
        }
        adapter = new WordPreviewAdapter(this);
        adapter.setData(fileList);
        recyclerView.setAdapter(adapter);
        // The span count of 2 gives two document cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        recyclerView = findViewById(R.id.rv);
        ivBack = findViewById(R.id.iv_back);
        tvDownload = findViewById(R.id.tv_download);
        ivBack.setOnClickListener(this::onBackClick);
        tvDownload.setOnClickListener(this::onDownloadClick);
    }

    private void onBackClick(View view) {
        onViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDownloadClick(View view) {
        onViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Acts only on the iv_back and tv_download ids; a click on any other view does nothing.
     */
    private void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_download) {
            if(!UserSession.getInstance().isLoggedIn()){
                // Returns early so no dialog is attached to an activity that is already closing.
                if(isFinishing() || isDestroyed()){
                    return;
                }
                //提示登录
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 opens the login flow; any other position just lets the
                        // dialog close.
                        if(position == 1){
                            Utils.goLogin(DocumentPreviewActivity.this);
                        }
                    }
                });
                return;
            }

            // A logged-in user without VIP gets a toast and is sent to ChargeActivity instead of
            // receiving the link.
            if (!VipManager.getInstance().isVip()) {
                showToast(
                        "仅VIP用户使用！"
                );
                startActivity(new Intent(this, ChargeActivity.class));
                return;
            }
            // Example: a title of "Report" turns the template into ".../file/Dang/Report.zip"
            // before it is copied.
            String name = title != null ? title : tvTitle.getText().toString();
            ClipboardHelper.getInstance(this).copyWithToast(ReflectionUtils.getActivity(), downloadUrl.replace("xxx", name), "");
        }
    }
}
