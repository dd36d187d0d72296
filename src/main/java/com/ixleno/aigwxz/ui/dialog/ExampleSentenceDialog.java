/*
 * Shows a dialog with the example sentence selection layout, which holds a close icon, a
 * MagicIndicator tab strip and a ViewPager. onCreate inflates the layout, and then initViews looks
 * up the views and wires the close icon. Tapping that icon dismisses the dialog and reports the
 * tap to the GravityEngine click tracker.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 例句选择
 */
public class ExampleSentenceDialog extends Dialog {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ImageView closeButton;
    private MagicIndicator slideTab;
    private ViewPager viewPager;
    PagerAdapter pagerAdapter;

    List<TextBean> textBeans = new ArrayList<>();
    List<String> sentences = new ArrayList<>();

    /**
     * No theme is passed, so the default dialog theme for this context applies.
     */
    public ExampleSentenceDialog(@NonNull Context context) {
        super(context);
    }

    private void onCloseClick(View view) {
        closeDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void initViews(View view) {
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        slideTab = (MagicIndicator) view.findViewById(R.id.m_slide_tab);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        // The lambda forwards the tapped view so that onCloseClick can hand it to the tracker.
        closeButton.setOnClickListener(clickedView -> onCloseClick(clickedView));
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_document_example_sentence_selection);
        // The lookups search the decor view, so they only find the layout's views after
        // setContentView above has inflated it.
        initViews(getWindow().getDecorView());
    }
}
