/*
 * Builds the text-extraction screen: four fragments in a ViewPager, with a MagicIndicator tab
 * strip whose labels come from the titles list. The tab index and the page index are the same
 * number, so titles and fragments must stay in the same order.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import androidx.fragment.app.Fragment;

import com.ixleno.aigwxz.binding.ViewPagerTabBinding;
import com.ixleno.aigwxz.ui.adapter.ExtractIndicatorAdapter;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.xzui.BaseVBActivity;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文案提取: the text-extraction tools behind one tab bar — a share link, a local video, a local
 * audio file and a picture (OCR). Each tab's result opens ExtractResultActivity.
 */
public class ExtractCopyActivity extends BaseVBActivity<ViewPagerTabBinding> {

    /**
     * One title per fragment added in initView, in the same order.
     */
    private final List<String> titles = Arrays.asList("链接提取", "视频提取", "音频提取", "图片识别");

    @Override
    protected void initView() {
        setTitleText("文案提取");
        binding.titleBar.backView.setOnClickListener(v -> finish());
        binding.titleBar.titleText.setText("文案提取");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExtractCopyLinkFragment.newInstance("文案提取-链接"));
        fragments.add(new ExtractCopyVideoFragment());
        fragments.add(new ExtractCopyAudioFragment());
        fragments.add(new OCRFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four fragments alive. Switching tabs then does
        // not recreate a page and lose what was entered or picked there.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator navigator = new CommonNavigator(this);
        ExtractIndicatorAdapter indicatorAdapter = new ExtractIndicatorAdapter();
        indicatorAdapter.setViewPager(binding.viewPager);
        indicatorAdapter.addTitles(titles);
        navigator.setAdapter(indicatorAdapter);
        binding.tabIndicator.setNavigator(navigator);
        // Links the indicator's scroll and selection to the pager's page changes.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
    }
}
