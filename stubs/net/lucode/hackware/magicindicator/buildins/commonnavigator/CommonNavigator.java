// Stand-in for MagicIndicator's CommonNavigator (JitPack only): a horizontally scrolling strip of the
// adapter's title views that tells each title when its page is selected, left or entered, and scrolls the
// selected title into view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.ilL1lLlu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.lu4e28_2;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<ilL1lLlu4e28_2> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private boolean skimOver;
    private int selectedIndex = -1;
    /** The page the pager last reported (0 until it reports one). */
    private int currentIndex;
    private boolean[] deselected = new boolean[0];

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** With skim-over, titles between the selected page and a far jump get no enter/leave calls. */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        init();
    }

    /** Called by MagicIndicator.setNavigator: the titles are (re)built from the adapter. */
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        titleContainer.removeAllViews();
        while (content.getChildCount() > 1) {
            content.removeViewAt(1);
        }
        titles.clear();
        selectedIndex = -1;
        if (adapter == null) {
            deselected = new boolean[0];
            return;
        }
        int count = adapter.getCount();
        deselected = new boolean[count];
        for (int i = 0; i < count; i++) {
            ilL1lLlu4e28_2 title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The indicator is only added as a view and gets no page events here, while
        // MagicIndicator's navigator passes each scroll, selection and state change to it.
        lu4e28_2 indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        int total = titles.size();
        if (position < 0 || position >= total) {
            return;
        }
        for (int i = 0; i < total; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, total);
                deselected[i] = false;
            } else if (!deselected[i]) {
                titles.get(i).onDeselected(i, total);
                deselected[i] = true;
            }
        }
        selectedIndex = position;
        View selected = titleContainer.getChildAt(position);
        if (selected != null) {
            // Centre the selected title once the strip has been laid out.
            scrollView.post(() -> scrollView.smoothScrollTo(
                    selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2, 0));
        }
    }

    /** After each layout the current page's title is selected, so the strip starts with one selected. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (selectedIndex != currentIndex) {
            onPageSelected(currentIndex);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = titles.size();
        if (position < 0 || position + 1 >= total || positionOffset <= 0f) {
            return;
        }
        if (skimOver && selectedIndex >= 0 && Math.abs(position - selectedIndex) > 1) {
            return;
        }
        // leftToRight is always true here, while MagicIndicator works out the direction of the
        // scroll.
        titles.get(position).onLeave(position, total, positionOffset, true);
        titles.get(position + 1).onEnter(position + 1, total, positionOffset, true);
    }

    /**
     * Empty here, while MagicIndicator's navigator passes the state to its indicator and its
     * paging helper.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
