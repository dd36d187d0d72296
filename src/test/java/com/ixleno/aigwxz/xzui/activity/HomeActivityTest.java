/*
 * Drives HomeActivity under Robolectric and checks which bottom tab ends up selected when the
 * screen is started with an "index" extra, receives a new intent, hears a "refresh" bus event,
 * gets a tab click, or is recreated. The test object can register itself on the shared RxBus so
 * that onRefresh collects the RefreshEvents the activity posts. A test that reads heard must
 * register before building the activity and unregister at its end.
 */
package com.ixleno.aigwxz.xzui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's tabs, as its pages and other screens pick them. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Fills only while this instance is registered on the bus, and keeps posting order, so index 0
     * is the first event posted after setup.
     */
    private final List<RefreshEvent> heard = new ArrayList<>();

    /**
     * The tag must be "refresh" to receive what the activity posts; MAIN_THREAD delivery means
     * events arrive only once the main looper is idled.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        heard.add(event);
    }

    /**
     * The "index" extra carries one of HomeActivity's TAB_ constants; extra keys are added to the
     * returned intent by chaining.
     */
    private static Intent home(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("index", index);
    }

    /**
     * A tab counts as chosen when its view is in the selected state, which is what all assertions
     * here read.
     */
    private static boolean selected(HomeActivity activity, int tabId) {
        return activity.findViewById(tabId).isSelected();
    }

    @Test
    public void extrasPickTheTabAndReachItsPages() {
        RxBus.get().register(this);
        Intent intent = home(HomeActivity.TAB_MATERIALS).putExtra("materialTabNum", 1);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Bus events are delivered on the main looper, so heard stays empty until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selected(controller.get(), R.id.tab_materials));
        assertEquals("material_tab_num", heard.get(0).type);
        assertEquals(1, heard.get(0).index);

        // Started again by one of its pages: the new extras are handled in place.
        controller.newIntent(home(HomeActivity.TAB_WRITING).putExtra("showView", 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selected(controller.get(), R.id.tab_writing));
        assertTrue(!selected(controller.get(), R.id.tab_materials));
        // The last event is read, not a fixed index, because other events may have been posted
        // before the "to_create" one.
        RefreshEvent toCreate = heard.get(heard.size() - 1);
        assertEquals("to_create", toCreate.type);
        assertEquals(4, toCreate.index);
        // Unregistering stops this instance from collecting events posted in later tests.
        RxBus.get().unregister(this);
    }

    @Test
    public void homeIndexEventAndTabClicksSwitchTabs() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(selected(activity, R.id.tab_home));

        // A "HOME_INDEX" event switches to the tab given by its index field, here TAB_MATERIALS.
        RefreshEvent event = new RefreshEvent("HOME_INDEX");
        event.index = HomeActivity.TAB_MATERIALS;
        RxBus.get().post("refresh", event);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selected(activity, R.id.tab_materials));

        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(selected(activity, R.id.tab_mine));
        activity.showWritingTab();
        assertTrue(selected(activity, R.id.tab_writing));
    }

    @Test
    public void aRecreatedScreenShowsOnePage() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.tab_mine).performClick();
        // Recreating restores the saved fragments; exactly one visible fragment shows that the
        // restored pages and any newly added ones do not both show.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }
}
