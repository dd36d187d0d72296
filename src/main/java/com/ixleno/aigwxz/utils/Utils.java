/*
 * Collects app-wide static helpers. It reads app and device facts, starts the Umeng SDK and sizes
 * views, formats numbers and marks words in text. It also shows the app's dialogs and permission
 * flow, opens account screens and holds the fixed home-screen data. Persistent values (the device
 * id, the history file list and the used templates) all go through SPUtils' default file, as JSON
 * via GsonUtils where they are lists. writeRequestHelp combines VipManager with server command
 * 1016 to decide whether an AI writing request may proceed.
 */
package com.ixleno.aigwxz.utils;

import android.annotation.SuppressLint;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.ixleno.aigwxz.AppConstants;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.api.PptApi;
import com.ixleno.aigwxz.callback.BooleanCallback;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.SortRepository;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.network.requests.bean.EventCallRequest;
import com.ixleno.aigwxz.network.requests.bean.HistoryFileInfoBean;
import com.ixleno.aigwxz.network.requests.bean.ListPptTemplateItemBean;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.activity.mine.LoginActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * App-wide helpers: app and device facts, SDK start, and small view and text helpers.
 */
public class Utils {
    /**
     * The preferences key under which a generated device id is kept once the Android id is empty.
     */
    private static final String KEY_DEVICE_ID = "device_id";

    /** The channel this build was made for. */
    public static String getAppChannel() {
        return AppConstants.channel;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // "" when the package lookup failed or the package has no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // 0 when the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = GwxzApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The system's Android id, or "" when the system has none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(GwxzApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The system may return null, and this becomes "" so callers only need an emptiness
            // check.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The Android id, or, where the system has none, a random id made once and kept in the
     * preferences, so the value stays the same across starts.
     */
    public static String getDeviceId(Context context) {
        // A non-empty Android id always wins, so the stored id is only read while the system
        // reports none.
        String androidId = getAndroidId();
        if (!StringUtil.isEmpty(androidId)) {
            return androidId;
        }
        String saved = (String) SPUtils.get(KEY_DEVICE_ID, "");
        if (StringUtil.isEmpty(saved)) {
            // A random UUID with its dashes removed is 32 hexadecimal characters. It is stored, so
            // later calls return the same value.
            saved = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(KEY_DEVICE_ID, saved);
        }
        return saved;
    }

    /** Starts the Umeng SDK; called only after the user agreed to the privacy policy. */
    public static void UMInit(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static String getPricacyUrl() {
        return "https://www.app-host.example/newapp/default/#/pages/privacy/privacy?app=示例应用&appid=YOUR_APP_ID";
    }

    public static String getUserStatementUrl() {
        return "https://www.app-host.example/newapp/default/#/pages/agreement/agreement?app=示例应用&appid=YOUR_APP_ID";
    }

    /**
     * The pull-to-refresh view of this build draws its own indicator, so there is no default
     * header or footer to register.
     */
    public static void setRefreshHeaderAndFooter() {
    }

    public static int getScreenW(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width in pixels for the current orientation, so it changes when the screen rotates.
        return metrics.widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the system dimension up by name. When no such resource exists the id is 0, and the
        // result is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A transparent status bar with dark text, and the given title view moved below it. */
    public static void setStatusBar(Activity activity, View titleView) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).titleBar(titleView).init();
    }

    public static void setStatusBarFullTransparent(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /** A number (or its text) in a DecimalFormat pattern; "0" style patterns round half up. */
    public static String setFormat(String pattern, Object value) {
        try {
            // For example, pattern "#.0" with 2.25 gives "2.3" under HALF_UP.
            DecimalFormat format = new DecimalFormat(pattern);
            format.setRoundingMode(RoundingMode.HALF_UP);
            return format.format(Double.parseDouble(String.valueOf(value).trim()));
        } catch (Exception e) {
            // Unparseable input comes back as its own text: "abc" gives "abc", and null gives
            // "null".
            return String.valueOf(value);
        }
    }

    /** a × b, rounded half up to scale decimals, as text. */
    public static String multiply(String a, String b, int scale) {
        // For example, "1.5" × "2.25" = 3.375, which becomes "3.38" at scale 2. Non-numeric or
        // null input throws.
        return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).setScale(scale, RoundingMode.HALF_UP)
                .toPlainString();
    }

    /** a ÷ b, rounded half up to scale decimals; 0 when b is 0. */
    public static float div(String a, String b, int scale) {
        BigDecimal divisor = new BigDecimal(b.trim());
        // signum rather than equals, so "0.00" also counts as zero.
        if (divisor.signum() == 0) {
            return 0f;
        }
        // For example, "1" ÷ "3" at scale 2 gives 0.33 as a float.
        return new BigDecimal(a.trim()).divide(divisor, scale, RoundingMode.HALF_UP).floatValue();
    }

    /** The number in the text, 0 when there is none. */
    public static int string2Int(String text) {
        try {
            // The cast truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3. Values
            // beyond the int range saturate at Integer.MAX_VALUE or MIN_VALUE. Null or non-numeric
            // text gives 0 through the catch.
            return (int) Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * One timestamp is shared by every caller in the process, so a click on one button can mark a
     * click on another as a double click.
     */
    private static long lastClickTime;

    /** True when called again within intervalMillis of the last call that returned false. */
    public static boolean isFastDoubleClick(int intervalMillis) {
        // elapsedRealtime keeps running through sleep and does not jump when the wall clock is
        // changed. For example, with an interval of 500, calls at 1000, 1300 and 1600 ms return
        // false, true and false. The true call does not move the timestamp, so the third call is
        // measured from 1000.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only the active network is checked; connected means usable for data at that moment.
        return info != null && info.isConnected();
    }

    /** Whether the text of the edit box is taller than the box, so that it scrolls. */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // scrollRange is how many pixels the laid-out text exceeds the height inside the compound
        // paddings. Before layout, getLayout() is null, and the range counts as 0.
        int scrollRange = editText.getLayout() == null ? 0
                : editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        // Text that fits, or that has not been laid out yet, never counts as scrollable.
        if (scrollRange <= 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /** Keeps the number typed into the box at most max. */
    public static void limitNumber(EditText editText, int max) {
        // The watcher stays on the box for as long as the box lives, and each call adds another
        // one.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.isEmpty()) {
                    return;
                }
                try {
                    // For example, with max 100, typing "150" turns the box into "100". The
                    // replace fires afterTextChanged again, but "100" is not above max, so the
                    // recursion stops there.
                    if (Long.parseLong(text) > max) {
                        s.replace(0, s.length(), String.valueOf(max));
                    }
                } catch (NumberFormatException e) {
                    // Text that Long cannot parse, such as a lone "-" or more than 19 digits, is
                    // also replaced by max.
                    s.replace(0, s.length(), String.valueOf(max));
                }
            }
        });
    }

    /** Puts the drawable above the text; a width or height of -1 keeps the drawable's own. */
    public static void setTopDrawable(Context context, TextView view, int resId, int width, int height) {
        Drawable drawable = sized(context, resId, width, height);
        // Passing null for the other sides removes any drawables they held.
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /** Puts the drawable left of the text; a width or height of -1 keeps the drawable's own. */
    public static void setLeftDrawable(Context context, TextView view, int resId, int width, int height) {
        Drawable drawable = sized(context, resId, width, height);
        view.setCompoundDrawables(drawable, null, null, null);
    }

    private static Drawable sized(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds that are already set, so they must be
            // given here; -1 falls back to the intrinsic size.
            drawable.setBounds(0, 0, width < 0 ? drawable.getIntrinsicWidth() : width,
                    height < 0 ? drawable.getIntrinsicHeight() : height);
        }
        // A missing resource gives null, which leaves that side of the view empty.
        return drawable;
    }

    /** Shows the text with each of the illegal words in red. */
    public static void illegalMessageCode(List<String> illegalWords, TextView view, String text) {
        view.setText(markWords(illegalWords, text));
    }

    public static void illegalMessageCodeV2(List<String> illegalWords, TextView view, String text) {
        view.setText(markWords(illegalWords, text));
    }

    /**
     * Both public variants end here, so they render the same marking.
     */
    private static CharSequence markWords(List<String> words, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (words == null) {
            return spannable;
        }
        for (String word : words) {
            // An empty word is skipped because indexOf("") would return the same index forever and
            // the loop would never end.
            if (StringUtil.isEmpty(word)) {
                continue;
            }
            int index = text.indexOf(word);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so matches never overlap. For example, "aa"
                // in "aaa" marks only 0 to 2, while "ab" in "abab" marks both 0 to 2 and 2 to 4.
                index = text.indexOf(word, index + word.length());
            }
        }
        return spannable;
    }

    /** A two-button question; the listener gets 0 for the left button and 1 for the right. */
    public static void showTip(Context context, String message, String leftText, String rightText,
                               ItemsClickListener listener) {
        showTip(context, null, message, leftText, rightText, listener);
    }

    public static void showTip(Context context, String title, String message, String leftText, String rightText,
                               ItemsClickListener listener) {
        showTip(context, title, message, leftText, rightText, true, listener);
    }

    /** As showTip, the dialog closable by back and outside taps only when cancelable. */
    public static void showTip(Context context, String message, String leftText, String rightText,
                               boolean cancelable, ItemsClickListener listener) {
        showTip(context, null, message, leftText, rightText, cancelable, listener);
    }

    private static void showTip(Context context, String title, String message, String leftText, String rightText,
                                boolean cancelable, ItemsClickListener listener) {
        // The negative button is the left one and sends 0, and the positive button sends 1.
        // Closing the dialog by back or an outside tap calls the listener with nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setNegativeButton(leftText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onItemsClick(0);
                    }
                })
                .setPositiveButton(rightText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onItemsClick(1);
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * True when the text extraction quota (FeatureUsageLimitHelper.RULE_EXTRACT_COPY) refuses
     * another use; the refusal has then been shown.
     */
    public static boolean limitToRemoveCopyExtraction(androidx.fragment.app.Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return !FeatureUsageLimitHelper.canUse(fragment.requireActivity(), FeatureUsageLimitHelper.RULE_EXTRACT_COPY);
    }

    /** Asks to confirm paying by WeChat (1) or Alipay (any other type); 1 means go on. */
    public static void showPayTip(Activity activity, int payType, ItemsClickListener listener) {
        // Only 1 selects WeChat, and every other value, including 0, means Alipay. The listener
        // then receives 1 for the confirm button.
        String way = payType == 1 ? "微信" : "支付宝";
        showTip(activity, "确认使用" + way + "支付吗？", "取消", "确定", listener);
    }

    /**
     * Explains why a permission is needed. Agreeing calls onReset(); refusing stores refuseKey as
     * true and calls onToggle(false).
     */
    public static void showRequestPermission(Context context, String message, String refuseKey,
                                             BooleanCallback callback) {
        // Only the two buttons act. A dismissal by back or an outside tap neither stores refuseKey
        // nor calls the callback.
        new AlertDialog.Builder(context).setTitle("权限说明").setMessage(message)
                .setNegativeButton("拒绝", (dialog, which) -> {
                    // The refusal is stored as Boolean true in the default preferences file, so
                    // later checks must read it with a Boolean default.
                    SPUtils.put(refuseKey, true);
                    if (callback != null) {
                        callback.onToggle(false);
                    }
                })
                .setPositiveButton("同意", (dialog, which) -> {
                    if (callback != null) {
                        callback.onReset();
                    }
                })
                .show();
    }

    /**
     * Explains the permissions, then asks the system for them (from an Activity only); all-files
     * access, from Android 11 on, is the system's own switch, opened under request code 1000 while it is off.
     */
    public static void goPermission(Context context, List<String> descriptions, List<String> permissions) {
        // Returns silently, showing nothing, unless there is an Activity and at least one
        // permission.
        if (!(context instanceof Activity) || permissions == null || permissions.isEmpty()) {
            return;
        }
        Activity activity = (Activity) context;
        String description = descriptions == null ? "" : android.text.TextUtils.join("\n", descriptions);
        new AlertDialog.Builder(activity).setTitle("权限说明").setMessage(description)
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", (dialog, which) -> {
                    // The copy keeps the caller's list unchanged while all-files access is taken
                    // out.
                    List<String> rest = new ArrayList<>(permissions);
                    // From Android 11 on, MANAGE_EXTERNAL_STORAGE is removed from the runtime
                    // request and only the settings screen is opened, and only while the access is
                    // not yet granted. Below Android 11 the short circuit skips the removal, so
                    // the permission stays in the runtime request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && rest.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            && !Environment.isExternalStorageManager()) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName())), 1000);
                    }
                    if (!rest.isEmpty()) {
                        // Results arrive in the activity's onRequestPermissionsResult under
                        // request code 100.
                        ActivityCompat.requestPermissions(activity, rest.toArray(new String[0]), 100);
                    }
                })
                .show();
    }


    /** Opens the sign-in screen. */
    public static void goLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Opens the chat customer service (the Qiyu service configured in GwxzApplication). */
    public static void goService(int type, Activity activity) {
        Unicorn.openServiceActivity(activity, activity.getString(R.string.app_name));
    }

    /** Opens the VIP purchase screen. */
    public static void goCharge(Activity activity) {
        activity.startActivity(new Intent(activity, ChargeActivity.class));
    }

    /** Creates the app's folders. */
    /*============================================ 首页与写作页数据 ============================================*/
    // Step-writing beans (DocumentInfoBean JSON) that the home tiles hand to StepWriteActivity.
    public static final String sWork = stepBean("gzhb", "工作汇报", "年度工作汇报", "季度工作汇报", "项目进展");
    public static final String sXdth = stepBean("xdth", "心得体会", "学习心得", "培训心得", "读书体会");
    public static final String sLdjh = stepBean("ldjh", "领导讲话", "工作会议讲话", "动员部署讲话", "总结表彰讲话");
    public static final String HD = stepBean("hd", "活动方案", "主题活动", "宣传活动", "志愿服务");
    public static final String ghjh = stepBean("ghjh", "规划计划", "年度计划", "工作规划", "实施方案");

    /**
     * Builds the JSON by concatenation without escaping, so ids and titles must not contain quotes
     * or backslashes. For example, stepBean("x", "T", "A", "B") gives
     * {"id":"x","title":"T","desc":"T","subTitles":[{"id":"1","dictName":"A","dictNameApp":"A"},{"id":"2","dictName":"B","dictNameApp":"B"}],"subKeyWords":[]}.
     */
    private static String stepBean(String id, String title, String... subTitles) {
        StringBuilder json = new StringBuilder("{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"desc\":\"" + title + "\",\"subTitles\":[");
        for (int i = 0; i < subTitles.length; i++) {
            // Sub-title ids are their 1-based positions, written as strings.
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"dictName\":\"")
                    .append(subTitles[i]).append("\",\"dictNameApp\":\"").append(subTitles[i]).append("\"}");
        }
        return json.append("],\"subKeyWords\":[]}").toString();
    }

    /** Home hot tiles; HomeFragmentV2 routes them by id 1 to 5. */
    public static List<TextBean> getHomeHotWritingData() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(1, "领导讲话", R.mipmap.tools_write_speech));
        list.add(new TextBean(2, "工作日志", R.mipmap.icon_tools_write_a));
        list.add(new TextBean(3, "通知公告", R.mipmap.icon_tools_write_b));
        list.add(new TextBean(4, "学习总结", R.mipmap.icon_tools_write_c));
        list.add(new TextBean(5, "更多功能", R.mipmap.icon_tools_write_d));
        return list;
    }

    /** Official document topics; the id is the typeId TopicWordListActivity asks for. */
    public static List<TextBean> getHomeGwdwData() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(10, "党政机关公文", R.mipmap.icon_tools_write_a));
        list.add(new TextBean(11, "企业行政公文", R.mipmap.icon_tools_write_b));
        list.add(new TextBean(12, "学校机构公文", R.mipmap.icon_tools_write_c));
        list.add(new TextBean(13, "社会团体公文", R.mipmap.icon_tools_write_d));
        return list;
    }

    /** Document templates: title, page images and the .docx sample. */
    public static List<TextBean> getHomeGwmbData() {
        List<TextBean> list = new ArrayList<>();
        // Each row holds a display title and a file stem. The stem gives the stem_1.png preview
        // and the stem.docx sample in the same template folder. Ids run from 1 to 4 in row order.
        String[][] templates = {{"通知", "tongzhi"}, {"请示", "qingshi"}, {"报告", "baogao"}, {"函", "han"}};
        for (int i = 0; i < templates.length; i++) {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add("https://files.example/template/" + templates[i][1] + "_1.png");
            list.add(new TextBean(templates[i][0], i + 1, R.mipmap.tools_pdf_to_word,
                    "https://files.example/template/" + templates[i][1] + ".docx", imgs));
        }
        return list;
    }

    /** Sections of the materials tab's resource page, in its order. */
    public static List<TextBean> getHomeOfficialDocResourceData() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(0, "公文写作素材", R.mipmap.tools_write_polish));
        list.add(new TextBean(1, "常用公文词汇", R.mipmap.tools_write_proofread));
        list.add(new TextBean(2, "经典公文范例", R.mipmap.tools_write_rewrite));
        list.add(new TextBean(3, "公文格式规范", R.mipmap.tools_write_speech));
        return list;
    }

    /** Home tool grid; positions 0 to 3 open record-to-text, extract words, extract copy and AI proofreading. */
    public static List<TextBean> getHomeOfficialDocToolsData() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(0, "录音转文字", R.mipmap.icon_tools_video_format));
        list.add(new TextBean(1, "图片提取文字", R.mipmap.icon_tools_pdf_pic));
        list.add(new TextBean(2, "视频提取文案", R.mipmap.tools_video_format));
        list.add(new TextBean(3, "AI校对", R.mipmap.tools_write_proofread));
        return list;
    }

    /** The icon of each writing category of sort.data (by promptId), after the kind of writing it belongs to. */
    public static Map<String, Integer> getCreateSortMap() {
        int[] icons = {R.mipmap.tools_write_rewrite, R.mipmap.tools_write_polish, R.mipmap.tools_write_speech,
                R.mipmap.tools_write_proofread, R.mipmap.icon_tools_write_a, R.mipmap.icon_tools_write_b,
                R.mipmap.icon_tools_write_c, R.mipmap.icon_tools_write_d};
        Map<String, Integer> map = new HashMap<>();
        for (SortInfo sort : SortRepository.getInstance().getSorts()) {
            // The category's type picks the icon by its value modulo the icon count. For example,
            // type "10" gives 10 % 8 = 2, which is tools_write_speech, and a non-numeric type
            // gives 0, the first icon. A repeated promptId keeps the icon of its last sort.
            map.put(sort.promptId, icons[Math.abs(string2Int(sort.type)) % icons.length]);
        }
        return map;
    }

    /** The work-place writing entries, one per entry of work_place.data and in its order. */
    public static List<TextBean> getWorkAssistantList() {
        List<TextBean> list = new ArrayList<>();
        List<SortInfo> workPlaces = SortRepository.getInstance().getWorkPlaces();
        for (int i = 0; i < workPlaces.size(); i++) {
            // Each entry carries the work place's title and content, in repository order.
            list.add(new TextBean(workPlaces.get(i).title, workPlaces.get(i).content));
        }
        return list;
    }

    public static void createDirectory() {
        // The returned paths are discarded; the calls are made for their effect alone.
        CommonConfig.getWorksPath();
        CommonConfig.getImagePath();
        CommonConfig.getTmpPath();
        CommonConfig.getConfPath();
        CommonConfig.getMusicPath();
        CommonConfig.getCachePath();
        CommonConfig.getLogPath();
    }

    public static void saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first, so a fresh path can be written.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a ".png" name, in any letter case, gives PNG; every other name, such as
            // ".webp", is written as JPEG at quality 100.
            bitmap.compress(file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // A failure is only printed, so the caller cannot tell whether the file was written.
            e.printStackTrace();
        }
    }

    /** The imported documents offered again, newest first. */
    public static List<HistoryFileInfoBean> getHistoryFileList() {
        // An absent key reads as "[]", and a null parse result becomes an empty list, so callers
        // never get null.
        List<HistoryFileInfoBean> list = GsonUtils.jsonToList((String) SPUtils.get("HISTORY_FILE_LIST", "[]"),
                HistoryFileInfoBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    public static void setHistoryFileList(List<HistoryFileInfoBean> list) {
        // Replaces the stored list as a whole.
        SPUtils.put("HISTORY_FILE_LIST", GsonUtils.beanToJson(list));
    }

    /** Puts the template first in the "USED_TEMP_LIST" that the template pickers show. */
    public static void saveUsedTemp(String id, String cover, String fileName) {
        List<ListPptTemplateItemBean> used = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"),
                ListPptTemplateItemBean.class);
        if (used == null) {
            used = new ArrayList<>();
        }
        // Walking backwards keeps indexes valid while entries are removed. For example, saving B
        // over [A, B, C] gives [B, A, C]. A null id removes nothing and still adds the item at the
        // front, and the list has no size limit.
        for (int i = used.size() - 1; i >= 0; i--) {
            if (id != null && id.equals(used.get(i).getId())) {
                used.remove(i);
            }
        }
        ListPptTemplateItemBean item = new ListPptTemplateItemBean();
        item.setId(id);
        item.setCover(cover);
        item.setFileName(fileName);
        used.add(0, item);
        SPUtils.put("USED_TEMP_LIST", GsonUtils.beanToJson(used));
    }

    /** The device and user part of a request, as the PPT requests send it. */
    public static EventCallRequest.BaseInfo getBaseInfo() {
        EventCallRequest.BaseInfo baseInfo = new EventCallRequest.BaseInfo();
        PptApi.fillBaseInfo(baseInfo);
        return baseInfo;
    }

    /**
     * The free-use gate before an AI writing request: a VIP goes straight on (onSuccess); anyone
     * else asks the server how many free uses are left (command 1016) and goes on only while
     * some remain, otherwise gets status 5 (buy VIP).
     */
    public static void writeRequestHelp(Context context, int type, StatusCallback callback) {
        // For a VIP the argument to onSuccess is the request type, but for others it is the number
        // of free uses left.
        if (VipManager.getInstance().isVip()) {
            callback.onSuccess(type);
            return;
        }
        // type is an int, so concatenating it into the JSON needs no escaping.
        ApiRequester.requestJsonDefault(context, "1016", "{\"type\":\"" + type + "\"}", new TextCallback() {
            @Override
            public void onSuccess(String result) {
                int freeTimes = 0;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    // freeTimes is read from the data object when present, otherwise from the top
                    // level. For example, {"data":{"freeTimes":2}} gives onSuccess(2). An
                    // unparseable reply leaves 0, which leads to STATUS_STOP.
                    freeTimes = (data != null ? data : json).optInt("freeTimes", 0);
                } catch (Exception ignored) {
                }
                // freeTimes is reassigned in the try, so this final copy is what the lambda can
                // capture.
                int left = freeTimes;
                HandlerUtils.post(() -> {
                    if (left > 0) {
                        callback.onSuccess(left);
                    } else {
                        callback.onStatusChange(StatusCallback.STATUS_STOP);
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                // A failure only shows the server message, or a fixed network message when that is
                // empty, through Iu4e28IL11.iiI1. The callback receives nothing.
                HandlerUtils.post(() -> com.hjq.toast.Iu4e28IL11.iiI1(StringUtil.isEmpty(message) ? "网络异常，请稍后重试" : message));
            }
        });
    }
}
