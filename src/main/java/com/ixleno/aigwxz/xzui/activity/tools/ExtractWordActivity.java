/*
 * Lets the user type or photo-capture text, extract keywords from it through KeywordApi, show them
 * in a list and copy them as one comma-separated string. The extract button runs input, login and
 * quota checks, then makes a two-step call. The result of requestExtract is fed to
 * extractKeywords, whose parsed results go into compareInfos and reach the screen through a
 * message to handler. After the list is shown, the activity registers itself as a one-shot layout
 * listener so the page scrolls to the bottom. Photo input leaves through CropActivity and comes
 * back through an RxBus "refresh" event that reloads the cached crop text.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.api.KeywordApi;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.CompareInfos;
import com.ixleno.aigwxz.network.requests.bean.Data;
import com.ixleno.aigwxz.ui.adapter.CompareAdapter;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.activity.CropActivity;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.ListViewForScrollView;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class ExtractWordActivity extends BaseAILoadActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private RelativeLayout rootLayout;
    private TextView titleText;
    private ChineseNumberEditText inputEditText;
    private ListViewForScrollView compareListView;
    private LinearLayout compareLayout;
    private NestedScrollView scrollView;
    private ImageView backImage;
    private TextView sizeText, extractButton;
    private View copyView, deleteView, photoFetchView;
    /**
     * Shared by the handler, which hands it to the list, and by the copy action. The clear action
     * sets it to null, so readers must check for null as well as empty.
     */
    CompareAdapter adapter;
    List<CompareInfos> compareInfos = new ArrayList<>();
    /**
     * Snapshot of the editor taken when extraction starts; extractKeywords sends this value rather
     * than the live editor text.
     */
    String inputText;

    /**
     * Looks up each view in activity_extract_word and routes all five clickable views to the
     * single onClick dispatcher. initView calls it first because every later step uses these
     * fields.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.rl);
        titleText = findViewById(R.id.tv_title);
        sizeText = findViewById(R.id.m_size_tv);
        inputEditText = findViewById(R.id.m_input_et);
        compareListView = findViewById(R.id.m_compare_lv);
        compareLayout = findViewById(R.id.m_compare_ll);
        scrollView = findViewById(R.id.scroll_view);
        backImage = findViewById(R.id.iv_back);
        extractButton = findViewById(R.id.m_extract_tv);
        copyView = findViewById(R.id.m_copy_tv);
        deleteView = findViewById(R.id.m_delete_ll);
        photoFetchView = findViewById(R.id.photo_fetch_ll);

        backImage.setOnClickListener(this::onClick);
        extractButton.setOnClickListener(this::onClick);
        copyView.setOnClickListener(this::onClick);
        deleteView.setOnClickListener(this::onClick);
        photoFetchView.setOnClickListener(this::onClick);
    }

    /**
     * Fills the editor with the text stored under "crop_txt" and puts the cursor at the end. An
     * empty stored value leaves the current text untouched; only onRefresh calls this.
     */
    private void restoreCachedText() {
        String cachedText = null;
        AppLogger.log(inputEditText == null);
        // Guards against the event arriving before bindViews has set the field.
        if (inputEditText == null) return;
        cachedText = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cachedText)) inputEditText.setText(cachedText);
        int length = inputEditText.getText().toString().length();
        // Places the cursor after the last character, e.g. a 35-character text gives selection 35.
        int cursor = length >= 0 ? length : 0;
        inputEditText.setSelection(cursor);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        bindViews();
        // Registration lets onRefresh receive bus events; onDestroy unregisters to match.
        RxBus.get().register(this);
        applyImmersionBarOnClick(rootLayout);
        titleText.setText("关键词提取");
        adapter = new CompareAdapter(this);
        compareListView.setAdapter(adapter);
        inputEditText.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                // The counter follows the editor's own length callback, e.g. 120 characters shows
                // "120/2000".
                sizeText.setText(length + "/2000");
            }
        });
        // The editor sits inside a NestedScrollView, so without this a drag on it would scroll the
        // outer page.
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean canScroll = Utils.canVerticalScroll(inputEditText);
                AppLogger.log(canScroll);
                if (canScroll) {//允许滑动编辑框里面的内容
                    // While the editor's own content can scroll, the parent is told not to
                    // intercept, and control goes back to the parent when the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() == MotionEvent.ACTION_UP)) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false keeps the normal EditText touch handling, such as cursor
                // placement and selection.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_word;
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.photo_fetch_ll) {//照片取词
            DialogHelper.showPhotoPicker(this);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.m_extract_tv) {//提取
            inputText = inputEditText.getText().toString();
            // Text made only of whitespace counts as empty.
            if (StringUtil.isEmpty(inputText.trim())) {
                ToastUtil.showToast(ExtractWordActivity.this, "请输入文案!");
                return;
            }
            if (!UserSession.getInstance().isLoggedIn()) {//未登录
                // The second button (index 1) opens login; either way extraction stops here.
                Utils.showTip(ExtractWordActivity.this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Utils.goLogin(ExtractWordActivity.this);
                        }
                    }
                });
                return;
            }
            // Non-VIP users are sent to the charge page once the stored extraction count exceeds
            // the value returned by RemoteConfig's getPlatformType. VIP users skip this check.
            if (!VipManager.getInstance().isVip() //非VIP用户
                    && CommonSetting.instance().getKeywordNum() > RemoteConfig.getInstance().getPlatformType()) {
                showToast(R.string.trial_procedure);
                Utils.goCharge(this);
                return;
            }

            // The handler dismisses this indicator on both the success path and the no-keyword
            // path.
            showLoading("加载中");
            requestExtract();
        } else if (id == R.id.m_copy_tv) {//复制
            // The null test covers the state left behind by the clear action.
            if (compareInfos == null || compareInfos.size() == 0) {
                ToastUtil.showToast(ExtractWordActivity.this, "请先提取关键词!");
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Puts a comma between words and none after the last one, e.g. words a, b, c give
            // "a,b,c".
            for (int i = 0; i < compareInfos.size(); i++) {
                if (i == compareInfos.size() - 1)
                    stringBuilder.append(compareInfos.get(i).word);
                else
                    stringBuilder.append(compareInfos.get(i).word + ",");
            }
            //umeng
            UmengUtil.useEvent("", "关键词提取,复制关键词");
            String keywords = stringBuilder.toString();
            ClipboardHelper.getInstance(this).copyWithPermission(ExtractWordActivity.this, keywords);
        } else if (id == R.id.m_delete_ll) {//清空文本
            // Clearing removes the text, drops the result list and hides the result area, so copy
            // then reports that there are no keywords.
            Utils.showTip(ExtractWordActivity.this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        inputEditText.setText("");
                        compareInfos = null;
                        compareLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * First step of extraction: the string returned by KeywordApi.request is passed unchanged into
     * extractKeywords. Only the success callback is handled here.
     */
    private void requestExtract() {
        new KeywordApi(this).request(new TextCallback() {
            @Override
            public void onSuccess(String result) {
                extractKeywords(result);
            }
        });
    }

    //提取关键词
    private void extractKeywords(String result) {
        // Second step: sends the first step's result together with inputText, then parses the
        // response into Data.
        new KeywordApi(this).extract(result, inputText, new TextCallback() {
            @Override
            public void onSuccess(String result) {
                AppLogger.logInfo("requestExtract:" + result);
                Data data = new Gson().fromJson(result, Data.class);
                int keywordNum = CommonSetting.instance().getKeywordNum();
                // Only a non-null results list counts as success and raises the stored count by
                // one, e.g. 3 becomes "4". A missing list shows the no-keyword tip and is not
                // counted.
                if (data.results != null) {
                    compareInfos = data.results;
                    // The view update goes through handler instead of being done inside the
                    // network callback.
                    handler.sendEmptyMessage(1000);
                    CommonSetting.instance().setKeywordNum(String.valueOf(keywordNum + 1));
                } else {
                    handler.sendEmptyMessage(2000);
                }
            }
        });
    }

    /**
     * Built without an explicit Looper, so messages run on the looper of the thread that creates
     * the activity. Message 1000 shows the results, 2000 or 3000 show the no-keyword tip, and 4000
     * shows a failure toast.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Drops messages that arrive while the activity is finishing, so no dialog or view
            // update is attempted then.
            if (isFinishing()) return false;
            switch (msg.what) {
                case 1000:
                    dismissMessage();
                    //umeng
                    UmengUtil.useEvent("", "关键词提取,开始提取");
                    compareLayout.setVisibility(View.VISIBLE);
                    adapter.setCompareList(compareInfos);
                    adapter.notifyDataSetChanged();
                    // The listener fires after the new list has been laid out, so the scroll view
                    // has its final height to scroll to.
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(ExtractWordActivity.this);
                    break;
                case 2000:
                case 3000:
                    Utils.showTip(ExtractWordActivity.this, "未检测到关键词，请重新输入!", "取消", "知道了", null);
                    dismissMessage();
                    break;
                case 4000:
                    ToastUtil.showToast(ExtractWordActivity.this, "检测失败,请重试或者联系客服");
                    break;
            }
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only photo-picker results are handled here; a null Intent shows an error message.
        if (requestCode == DialogHelper.REQUEST_PICK_PHOTO) {//图片
            if (data != null) {
                ArrayList<Media> list = data.getParcelableArrayListExtra("select_result");
                if (list.size() > 0) {
                    // Only the first selected item is used, and its path goes to CropActivity
                    // under "imagePath".
                    String picPath = list.get(0).i1;

                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", picPath);
                    startActivity(intent);
                }
            } else {
                showMessage("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending result messages so that none are handled after destruction.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * 关键词列表布局完成后滚动到底部一次
     */
    @Override
    public void onGlobalLayout() {
        // The scroll is posted so it runs after the current layout pass. Removing the listener
        // inside the runnable makes it fire once per extraction, because case 1000 adds it again
        // each time.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(ExtractWordActivity.this);
            }
        });
    }


    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only events of type "camera_sysc" reload the cached crop text; other refresh types are
        // ignored.
        if (event.type.equals("camera_sysc")) {
            restoreCachedText();
        }
    }
}
