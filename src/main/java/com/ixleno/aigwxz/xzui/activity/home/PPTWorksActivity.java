/*
 * Shows the user's generated PPT works in a paged list with pull-to-refresh and load-more, and
 * lets the user preview, rename or delete a work. Paging runs from onRefresh or onLoadMore through
 * loadWorks to the shared netCallback, which rebuilds or extends workList and notifies the
 * adapter. One adapter listener records selectedPosition and opens a bottom menu. Rename and
 * delete from that menu both end in updateWork, whose success callback edits the row at
 * selectedPosition. The other listener opens PPTPreviewActivity only for works whose status is
 * neither 0 nor 2.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.LliL.iiLlu4e2811LI.Liu4e28IIL1l.ILiL_2;
import com.chad.library.LliL.iiLlu4e2811LI.Liu4e28IIL1l.ilL1lLlu4e28_2;
import com.chad.library.LliL.iiLlu4e2811LI.iu4e28;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.LliL.LiliIlll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.RequestFacade;
import com.ixleno.aigwxz.api.PptApi;
import com.ixleno.aigwxz.callback.SimpleStringCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.BaseNetListBean;
import com.ixleno.aigwxz.network.requests.bean.PPTWorkItemBean;
import com.ixleno.aigwxz.ui.adapter.rv.PptWorksAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.JsonResultChecker;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.baseutils.widget.ClearEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PPTWorksActivity extends BaseActivity {

    /**
     * Backing rows for the list, handed to the adapter in initList. netCallback clears this list
     * or appends to it and notifies the adapter after each change.
     */
    private List<PPTWorkItemBean> workList = new ArrayList<>();
    /**
     * Status value sent with the list request. At -1 no status parameter is added, and -1 is the
     * only value assigned in this class.
     */
    private int statusFilter = -1;
    /**
     * The 1-based page being loaded. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting. After a later page fails, finishLoading steps it back, so the next load-more
     * asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Row index chosen by the first adapter listener in initList. The rename dialog and both
     * updateWork success branches reach the row through this index, so it must be set before any
     * menu action runs.
     */
    private int selectedPosition = 0;
    PptWorksAdapter adapter;


    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        RxBus.get().register(this);
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable( true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        m_title_tv.setText("作品");
        // initList must run after bindViews, because it uses recycler_view and smartRefreshLayout.
        initList();
    }

    private void bindViews(View decorView) {
        rootLayout = decorView.findViewById(R.id.m_root_ll);
        m_title_tv = decorView.findViewById(R.id.m_title_tv);
        recycler_view = decorView.findViewById(R.id.recycler_view);
        smartRefreshLayout = decorView.findViewById(R.id.smartRefreshLayout);
        m_back_iv = decorView.findViewById(R.id.m_back_iv);
        // Back clicks go through onBackClick, which finishes the activity and then reports the
        // click to GravityEngineAutoTrackHelper.
        m_back_iv.setOnClickListener(this::onBackClick);
    }

    private LinearLayout rootLayout;
    private View m_back_iv;
    private TextView m_title_tv;
    private RecyclerView recycler_view;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_works;
    }

    /**
     * Builds the adapter, attaches both row listeners and connects the refresh layout to onRefresh
     * and onLoadMore. It ends with one more call on the refresh layout. The adapter receives
     * workList, the same list netCallback later changes.
     */
    private void initList() {
        adapter = new PptWorksAdapter();
        adapter.i11i1(new ilL1lLlu4e28_2() {
            @Override
            public void iiLl丨11LI(iu4e28<?, ?> adapter, View view, int position) {
                // Stored before the menu opens because the rename path receives only the dialog
                // and view, not the item, and recovers the item through this index.
                selectedPosition = position;
                PPTWorkItemBean bean = PPTWorksActivity.this.adapter.i丨1i(position);
                showWorkMenu(bean);
            }
        });
        adapter.I丨l丨(new ILiL_2() {
            @Override
            public void iiLl丨11LI( iu4e28<?, ?> adapter, View view, int position) {
                PPTWorkItemBean item = PPTWorksActivity.this.adapter.i丨1i(position);
                // Status 2 shows a failure toast and status 0 an in-progress toast. Any other
                // status is treated as ready and opens the preview screen.
                if (item.getStatus() == 2){
                    showToast("生成失败");
                }else if (item.getStatus() == 0){
                    showToast("正在生成中");
                }else {
                    Intent intent = new Intent(PPTWorksActivity.this, PPTPreviewActivity.class);
                    intent.putExtra("MainIdea", item.getPptName());
                    // The preview URL is the remote-config base string with "2" appended directly,
                    // with no separator added.
                    intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl()+"2");
                    intent.putExtra("OutlineId", item.getOutlineId());
                    // The work's own id is passed as RecordId, separately from its OutlineId and
                    // TaskId.
                    intent.putExtra("RecordId", item.getId());
                    intent.putExtra("mTaskId", item.getTaskId());
                    startActivity(intent);
                }
            }
        });
        adapter.丨I丨丨(workList);
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter.iiIii(R.layout.item_empty_work);
        adapter.IiL1(true);
        // Refresh resets paging to page 1 and load-more advances to the next page; both requests
        // share netCallback.
        smartRefreshLayout.i丨(layout -> onRefresh(layout));
        smartRefreshLayout.i1Iil(layout -> onLoadMore(layout));
        smartRefreshLayout.I丨L1I();
    }

    /**
     * Deletes the bean the menu was opened for, sending delFlag "1" with no new name. The row
     * removed on success is the one at selectedPosition.
     */
    private void onDeleteClick(PPTWorkItemBean bean, BottomDialog dialog, View v) {
        if (dialog!=null){
            dialog.dismiss();
        }

        updateWork(bean, null, "1", null);
    }

    /**
     * Reads the typed name from the dialog's input_cet. A blank or whitespace-only name keeps the
     * dialog open and shows a toast. Otherwise the dialog closes and updateWork sends the
     * untrimmed text with delFlag "-1", so no delete flag is sent.
     */
    private void onRenameSubmit(BottomDialog.Builder<?> builder,final BottomDialog dialog, final View v) {
        EditText input_cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String newName = input_cet.getText().toString();
        if (StringUtil.isEmpty(newName.trim())){
            showToast("请输入ppt名称");
            return;
        }
        if (dialog!=null){
            dialog.dismiss();
        }
        updateWork(adapter.i丨1i(selectedPosition), newName, "-1", input_cet);
    }

    /**
     * Closes the menu first, then opens the rename dialog for the row at selectedPosition.
     */
    private void onRenameClick(BottomDialog dialog, View v) {
        if (dialog!=null){
            dialog.dismiss();
        }

        showRenameDialog();
    }

    private void showRenameDialog() {
        final BottomDialog.Builder<?> builder =
                new BottomDialog.Builder<>(
                        this);
        builder
                .setLayout(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(
                        R.id.cancel_tv,
                        (dialog, v) -> {
                            if (dialog!=null){
                                dialog.dismiss();
                            }
                        })
                .setOnClickListener(
                        R.id.submit_tv,
                        (dialog, v) -> onRenameSubmit(builder,dialog, v));
        ClearEditText input_cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        // Prefills the field with the current name of the row at selectedPosition before the
        // dialog is shown.
        input_cet.setText(adapter.i丨1i(selectedPosition).getPptName());
        builder.show();
    }

    /**
     * Requests one page of 20 works. With no user logged in nothing is sent: page 1 passes false
     * to one refresh-layout call, later pages pass it to another, and pageNo is left unchanged.
     */
    private void loadWorks(int page) {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (page == 1) {
                smartRefreshLayout.丨lLlLI(false);
            } else {
                smartRefreshLayout.LIl1L丨(false);
            }
            return;
        }

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageNo", page);
        requestParams.put("pageSize", 20);
        requestParams.put("taskId", null);
        requestParams.put("time", System.currentTimeMillis());
        requestParams.put("isCustomCover", true);
        if (statusFilter != -1) {
            requestParams.put("status", statusFilter);
        }


        RequestFacade.getInstance().collectionPptList( requestParams,netCallback);
    }

    /**
     * Handles every list response, for refresh and load-more alike, branching on the pageNo field
     * as it stands when the reply arrives. Any exception while parsing or applying the reply is
     * logged and handled like a failed request through finishLoading.
     */
    private SimpleStringCallback netCallback = new SimpleStringCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                Type type = new TypeToken<BaseNetListBean<PPTWorkItemBean>>() {
                }.getType();
                BaseNetListBean<PPTWorkItemBean> bean = GsonUtils.buildGson().fromJson(response, type);
                if (bean != null && bean.getData() != null && bean.getData().getRecord() != null) {
                    bean.getData().getRecord().isEmpty();
                }
                // On page 1 the old rows are dropped before new ones are added, and the response's
                // prefixUrl is saved under PPT_LINK_WORK in SPUtils.
                if (pageNo==1){
                    workList.clear();
                    adapter.notifyDataSetChanged();
                    smartRefreshLayout.丨lLlLI(true);
                    SPUtils.put("PPT_LINK_WORK", bean.getData().getPrefixUrl());
                }else {
                    smartRefreshLayout.LIl1L丨(true);
                }
                // An empty or missing record list adds nothing. On a later page it also makes one
                // more call on the refresh layout; on page 1 the list simply stays empty.
                if (bean==null ||bean.getData() == null ||bean.getData().getRecord() == null||bean.getData().getRecord().isEmpty()){
                    if (pageNo!=1){
                        smartRefreshLayout.iLIiIllli();
                    }
                }else {
                    // Appends and notifies only the new range. With 20 rows shown and 15 received,
                    // rows 20 to 34 are reported as inserted.
                    int itemCount = workList.size();
                    workList.addAll(bean.getData().getRecord());
                    adapter.notifyItemRangeInserted(itemCount, workList.size() - itemCount);
                }
            } catch (Exception e) {
                Log.e("", "Failed to parse PPT data", e);
                finishLoading(pageNo);
            }
        }

        @Override
        public void onFailed() {
            Log.e("", "Failed to request PPT generate file");
            finishLoading(pageNo);
        }
    };

    /**
     * Stops the refresh indicator with false after a failure. For a later page it also undoes
     * onLoadMore's increment: a failed page 3 leaves pageNo at 2, so the next load-more requests
     * page 3 again. Page 1 keeps pageNo at 1.
     */
    private void finishLoading(int page) {
        if (page == 1) {
            smartRefreshLayout.丨lLlLI(false);
        } else {
            smartRefreshLayout.LIl1L丨(false);
            pageNo--;
        }
    }

    private void onRefresh(LiliIlll layout) {
        pageNo = 1;
        loadWorks(pageNo);
    }

    private void onLoadMore(LiliIlll layout) {
        // Incremented before the request; finishLoading reverts it if the request fails.
        pageNo++;
        loadWorks(pageNo);
    }

    /**
     * Opens the bottom menu for one work. Cancel only closes it, delete acts on bean directly and
     * rename relies on selectedPosition.
     */
    private void showWorkMenu(PPTWorkItemBean bean) {
        final BottomDialog.Builder<?> builder =
                new BottomDialog.Builder<>(
                        this);
        builder
                .setLayout(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(
                        R.id.cancel_tv,
                        (dialog, v) -> {
                            if (dialog!=null){
                                dialog.dismiss();
                            }
                        })
                .setOnClickListener(
                        R.id.delete_tv,
                        (dialog, v) -> onDeleteClick(bean,dialog, v))
                .setOnClickListener(
                        R.id.rename_tv,
                        (dialog, v) -> onRenameClick(dialog, v));
        builder.show();
    }

    /**
     * Sends one edit request for bean: a null fileName means no rename, delFlag "1" deletes and
     * "-1" leaves the flag out of the request. A name over 20 characters is refused with a toast
     * before any loading dialog or request; 21 characters stops here, while 20 passes.
     */
    private void updateWork(PPTWorkItemBean bean, String fileName, String delFlag, EditText input_cet) {
        if (fileName!=null && fileName.length()>20){
            showToast("名称不能超过 20 个字");
            return;
        }
        showLoading("请稍后");
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("id", bean.getId());
        // pptName is sent only when fileName is non-empty, so a delete carries just id and
        // delFlag.
        if (!StringUtil.isEmpty(fileName)) {
            requestParams.put("pptName", fileName);
        }
        if (!"-1".equals(delFlag)){
            requestParams.put("delFlag", delFlag);
        }
        new PptApi(this).uploadEditPptInfo(requestParams, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                dismissMessage();
                // A delete removes the row at selectedPosition through the adapter. A rename
                // updates the bean's name and redraws that row only when an input field was given
                // and JsonResultChecker accepts the response.
                if ("1".equals(delFlag)){
                    adapter.L丨丨L(selectedPosition);
                }else if (input_cet!=null && JsonResultChecker.checkResult(response, input_cet) ){
                    PPTWorksActivity.this.adapter.i丨1i(selectedPosition).setPptName(fileName);
                    PPTWorksActivity.this.adapter.notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // On failure the list is left unchanged, a toast is shown and the loading dialog
                // closes.
                showToast("操作失败");
                dismissMessage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void onBackClick(View view) {
        handleBackClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    @SuppressLint("NonConstantResourceId")
    private void handleBackClick(View view) {
        // Only the back image's id finishes the activity; any other view is ignored.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
