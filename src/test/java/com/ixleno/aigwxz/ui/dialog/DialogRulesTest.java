/*
 * Builds a ProbeActivity on BaseActivity and calls its loading and message methods. It then does
 * the same for a BaseFragment added to that activity without a view, finding each dialog through
 * ShadowDialog.getLatestDialog. DialogHelper and Utils.showTip are driven by clicking their
 * buttons. textsOf walks a dialog's view tree to check the text it shows. Each step idles the main
 * looper before isShowing or the toast is read.
 */
package com.ixleno.aigwxz.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.hjq.toast.Iu4e28IL11;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The loading and message dialogs of the base screens, and the stock dialogs calling back the
 * button that was chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogRulesTest {

    /**
     * The smallest subclass BaseActivity accepts: an empty initView and a layout. dialog_statement
     * only gives setup something to inflate; no test reads its views.
     */
    public static class ProbeActivity extends BaseActivity {
        @Override
        protected void initView() {
        }

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_statement;
        }
    }

    /**
     * Has no view of its own and is added by tag only, yet showLoading and hideLoading still work
     * on it.
     */
    public static class ProbeFragment extends BaseFragment {
    }

    private ProbeActivity activity;

    @Before
    public void setUp() {
        // Called with the application in every test, before the activity is built.
        Iu4e28IL11.I丨L1I(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baseActivityShowsAndClosesItsLoadingAndMessageDialogs() {
        // showLoading with a text gives a dialog showing that text, which dismissMessage closes.
        // The no-argument showLoading gives a different dialog, which dismissLoading closes, so
        // each show must be paired with its own dismiss.
        activity.showLoading("加载中");
        idle();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(textsOf(message).contains("加载中"));
        activity.dismissMessage();
        idle();
        assertFalse(message.isShowing());

        activity.showLoading();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(message, progress);
        assertTrue(progress.isShowing());
        activity.dismissLoading();
        idle();
        assertFalse(progress.isShowing());

        activity.showMessage("已保存");
        idle();
        // showMessage raises a toast rather than a dialog, so it is read through ShadowToast.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baseFragmentShowsAndHidesItsLoadingDialog() {
        ProbeFragment fragment = new ProbeFragment();
        // commitNow attaches the fragment synchronously, so it is already added when showLoading
        // is called.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "probe").commitNow();
        fragment.showLoading("请稍后");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        fragment.hideLoading();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogsCallBackOnlyTheChosenButton() {
        List<String> calls = new ArrayList<>();
        // The listener may fire only for the agreement button. The disagreement click closes the
        // dialog with no call; the agreement click closes it and adds one.
        DialogHelper.showConfirmDialog(activity, "确定放弃吗？", (dialog, view) -> calls.add("confirm"));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(first).contains("确定放弃吗？"));
        first.findViewById(R.id.disagreement).performClick();
        assertFalse(first.isShowing());
        assertTrue(calls.isEmpty());

        DialogHelper.showConfirmDialog(activity, "确定放弃吗？", (dialog, view) -> calls.add("confirm"));
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.agreement).performClick();
        assertFalse(second.isShowing());
        assertEquals(List.of("confirm"), calls);

        // The third argument becomes the text of the agreement button. Clicking disagreement calls
        // onCancel, so calls grows to confirm and then cancel.
        DialogHelper.showConfirm(activity, "温馨提示", "是否要清除缓存？", "清除", "取消", new TwoButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                calls.add("clear");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        Dialog twoButtons = ShadowDialog.getLatestDialog();
        assertEquals("清除", ((TextView) twoButtons.findViewById(R.id.agreement)).getText().toString());
        twoButtons.findViewById(R.id.disagreement).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void showTipReportsLeftAsZeroAndRightAsOne() {
        List<Integer> chosen = new ArrayList<>();
        // showTip hands its listener 1 for the positive button and 0 for the negative one. The
        // positive click is made first, so the expected list is 1 then 0.
        Utils.showTip(activity, "您尚未登录，请先登录!", "取消", "登录", chosen::add);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Utils.showTip(activity, "您尚未登录，请先登录!", "取消", "登录", chosen::add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of(1, 0), chosen);
    }

    /**
     * Gathers the text of every TextView under the window's decor view, depth first, so checks
     * need no layout ids from inside the dialog.
     */
    private static List<String> textsOf(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Buttons extend TextView, so their labels are gathered too.
     */
    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
