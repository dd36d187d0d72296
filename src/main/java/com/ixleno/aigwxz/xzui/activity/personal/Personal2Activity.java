/*
 * Shows one detail page of the personal-information collection list, chosen by the int extra
 * "type" that PersonalActivity sends with a value from 0 to 3. initView binds the views and reads
 * that code into pageType. loadItems then fills labels and items for that code, and both are
 * handed to a PersonalMenuAdapter in view mode 2. Each row's remark shows a collection count: type
 * 0 reads it from SPUtils, type 1 fixes it at zero, and types 2 and 3 take it from
 * PersonalRecordStore record lists.
 */
package com.ixleno.aigwxz.xzui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ShareInfo;
import com.ixleno.aigwxz.ui.adapter.PersonalMenuAdapter;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Personal2Activity extends BaseActivity {

    private LinearLayout rootLayout;
    private ListView personalListView;
    private TextView titleView;
    private View backView;
    private TextView nameView;
    /**
     * Page code from the launching intent. Only 0 to 3 select content in loadItems; any other
     * value leaves labels unassigned and items empty.
     */
    int pageType;
    /**
     * Row titles, kept in the same order and count as the entries loadItems adds to items, for
     * example ten of each for page 3.
     */
    String[] labels;
    /**
     * Created once per activity and only appended to, so it holds just the rows from the single
     * loadItems call in initView.
     */
    List<ShareInfo> items = new ArrayList<ShareInfo>();
    PersonalMenuAdapter adapter;

    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleView = root.findViewById(R.id.m_title_tv);
        personalListView = root.findViewById(R.id.m_personal_lv);
        nameView = root.findViewById(R.id.m_name_tv);
        backView = root.findViewById(R.id.m_back_iv);
        // Only the back view gets a click listener here. Its clicks go through onViewClick, so
        // they are both handled and reported to the tracking helper.
        backView.setOnClickListener(v -> onViewClick(v));
    }

    private void handleBackClick(View v) {
        // Closes the page only for the back view's id; any other view passed in does nothing here.
        if (v.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    // Fills the detail rows for the category chosen on the previous screen.
    private void loadItems() {
        // Page 0 counts come from SPUtils with a default of 0, so a key that was never stored
        // shows "收集情况：0次" for that login type.
        if (pageType == 0) {
            nameView.setText("用户基本信息");
            labels = new String[]{"手机号", "第三方登录账号"};
            int count = (int)SPUtils.get(PersonalRecordStore.PHONE_LOGIN_COUNT, 0);
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：注册创建或绑定账号,完善网络身份标识";
            shareInfo.content = "使用场景：创建账号,客服服务";
            shareInfo.remark = "收集情况：" + count + "次";
            shareInfo.tag = "userinfo_phone";
            items.add(shareInfo);

            count = (int)SPUtils.get(PersonalRecordStore.THIRD_LOGIN_COUNT, 0);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：利用第三方账号信息注册创建账号,完善网络身份标识";
            shareInfo.content = "使用场景：第三方账号注册/登录";
            shareInfo.remark = "收集情况：" + count + "次";
            shareInfo.tag = "userinfo_third";
            items.add(shareInfo);
        }else if (pageType == 1) {
            nameView.setText("使用记录");
            labels = new String[]{"写作作品", "订单信息"};
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：文字合成服务，售后服务";
            shareInfo.content = "使用场景：制作作品时收集使用的参数信息、文本内容以进行准确的智能写作合成；若用户制作有问题，可根据制作信息联系客服对接优化。";
            // Page 1 remarks are fixed strings, not read from any store, so both rows show zero
            // whatever has happened.
            shareInfo.remark = "收集情况：0次";
            shareInfo.tag = "peiyin";
            items.add(shareInfo);

            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：每次提交支付时生成订单供用户查看；若订单有疑问可根据订单信息联系客服咨询确认。";
            shareInfo.content = "使用场景：历史订单保存和展示，售后服务";
            shareInfo.remark = "收集情况：0次";
            shareInfo.tag = "consume";
            items.add(shareInfo);
        }else if(pageType == 2){
            nameView.setText("设备内容读取");
            labels = new String[]{"设备剪切板内容读取"};
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：创作文案时对文案进行粘贴";
            shareInfo.content = "使用场景：对创作文案进行复制";
            // The count is the size of the clipboard record list, built into the string once when
            // the page opens.
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.CLIPBOARD).size()+ "次";
            shareInfo.tag = "history";
            // author carries the PersonalRecordStore key for this row; pages 0 and 1 leave it
            // unset, while every page 2 and 3 row also uses the tag "history".
            shareInfo.author = PersonalRecordStore.CLIPBOARD;
            items.add(shareInfo);
        }else if(pageType == 3){
            nameView.setText("设备属性信息");
            // The ten items below follow this label order: model, OS version, SN, OAID, AndroidID,
            // app install, resolution, login IP, operator, system log.
            labels = new String[]{"硬件型号(Model)", "操作系统版本", "SN", "OAID", "AndroidID", "App安装信息",
            "分辨率", "登录IP信息", "运营商", "系统日志"};
            // Each of the ten rows repeats one pattern: purpose, scenario, a count from its own
            // store key, tag "history" and that key as author.
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            shareInfo.content = "使用场景：APP稳定运行";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.DEVICE_MODEL).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.DEVICE_MODEL;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            shareInfo.content = "使用场景：APP稳定运行";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.OS_VERSION).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.OS_VERSION;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：进行安全校验，保障服务安全稳定。";
            shareInfo.content = "使用场景：APP安全运行";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.SERIAL_NUMBER).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.SERIAL_NUMBER;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：进行安全校验，保障服务安全稳定。";
            shareInfo.content = "使用场景：APP安全运行";
            // For example, if the OAID record list holds 4 entries, this row's remark reads
            // "收集情况：4次".
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.OAID).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.OAID;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：进行安全校验，保障服务安全稳定。";
            shareInfo.content = "使用场景：APP安全运行";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.ANDROID_ID).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.ANDROID_ID;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：第三方应用安装信息判断。";
            shareInfo.content = "使用场景：联系客服、导出作品时";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.APP_INSTALL).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.APP_INSTALL;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：界面布局适配，提升视觉体验。";
            shareInfo.content = "使用场景：APP稳定运行";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.RESOLUTION).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.RESOLUTION;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：判断账号状态，进行安全校验，数据分析。";
            shareInfo.content = "使用场景：APP安全运行";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.LOGIN_IP).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.LOGIN_IP;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：判断网络状态，统计运营商分布以做产品适配，提升用户体验。";
            shareInfo.content = "使用场景：APP稳定运行";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.OPERATOR).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.OPERATOR;
            items.add(shareInfo);
            shareInfo = new ShareInfo();
            shareInfo.channel = "使用目的：分析应用运行情况，提升服务稳定性。";
            shareInfo.content = "使用场景：应用崩溃时";
            shareInfo.remark = "收集情况：" + PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.SYSTEM_LOG).size()+ "次";
            shareInfo.tag = "history";
            shareInfo.author = PersonalRecordStore.SYSTEM_LOG;
            items.add(shareInfo);
        }
    }

    private void onViewClick(View v) {
        handleBackClick(v);
        // Tracking runs after the back handling, so a click that finishes the page is still
        // reported.
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initView() {
        // Views are looked up from the window's decor view. This runs first because setStatusBar
        // below needs rootLayout.
        bindViews(getWindow().getDecorView());
        Utils.setStatusBar(this, rootLayout);
        titleView.setText("个人信息收集清单");

        // Defaults to 0 when the extra is absent, so the page then shows basic user information.
        pageType = getIntent().getIntExtra("type", 0);

        // Must run before the adapter is set up, since it assigns labels and fills items that the
        // next lines pass on.
        loadItems();

        adapter = new PersonalMenuAdapter(this);
        adapter.setTitles(labels);
        // Mode 2 is used for these detail rows, while the menu screen uses mode 1.
        adapter.setViewMode(2);
        adapter.setItems(items);
        personalListView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal2;
    }
}
