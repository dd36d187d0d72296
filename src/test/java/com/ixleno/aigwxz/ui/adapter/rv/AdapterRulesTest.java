/*
 * Feeds beans straight into the list adapters and reads back getItemCount, getItem and the
 * selection getters, with no RecyclerView attached. setData keeps the full list, so narrowing it
 * twice and then clearing the keyword brings every item back. The selection adapters are checked
 * for how they treat positions past the end of their list.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ixleno.aigwxz.network.requests.bean.DocumentDownloadBean;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.network.requests.bean.ExampleItem;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list rules the search and picker screens rest on: keyword filtering and single selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void documentTitlesFilterByKeywordIgnoringCaseAndRegexCharacters() {
        DocumentListAdapter2 adapter = new DocumentListAdapter2(context);
        adapter.setData(new ArrayList<>(Arrays.asList(info("Report (2024)"), info("通知公告"), info("annual REPORT"))));

        // The keyword report matches Report (2024) and annual REPORT but not 通知公告, so case is
        // ignored and matches keep their order in the list.
        adapter.filterByKeyword("report");
        assertEquals(2, adapter.getItemCount());
        assertEquals("Report (2024)", adapter.getItem(0).title);

        // A keyword holding parentheses still gives exactly one match, Report (2024).
        adapter.filterByKeyword("(2024)");
        assertEquals(1, adapter.getItemCount());

        adapter.filterByKeyword("");
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void downloadTypesFilterByKeywordAndSkipUnnamedTypes() {
        DocumentListAdapter adapter = new DocumentListAdapter(context);
        // The item with an empty type name is dropped even when there is no keyword, so clearing
        // gives 2 of the 3 items.
        adapter.setData(new ArrayList<>(Arrays.asList(download("请示"), download(""), download("请示报告"))));

        adapter.filterByKeyword("报告");
        assertEquals(1, adapter.getItemCount());
        assertEquals("请示报告", adapter.getItem(0).getTypeName());

        adapter.filterByKeyword("");
        assertEquals(2, adapter.getItemCount());

        // a half-typed bracket is no pattern: the list stays as it was
        adapter.filterByKeyword("请示(");
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void modelAndExampleListsKeepOneSelection() {
        ModelAdapter models = new ModelAdapter();
        List<ModelBean> beans = new ArrayList<>(Arrays.asList(new ModelBean(), new ModelBean()));
        // setList selects position 0 at once, so the first bean is selected before any call.
        // Identity is compared with == because both beans are empty and could be equal.
        models.setList(beans);
        assertTrue(models.getSelectedModel() == beans.get(0));
        models.setSelectedPosition(1);
        assertTrue(models.getSelectedModel() == beans.get(1));
        // Position 5 on a two-item list makes getSelectedModel return null rather than throw.
        models.setSelectedPosition(5);
        assertNull(models.getSelectedModel());

        ExampleListAdapter examples = new ExampleListAdapter();
        // ExampleListAdapter starts with nothing selected. Unlike ModelAdapter, it ignores a
        // position out of range: after position 7 it still gives item 1.
        assertNull(examples.getSelectedItem());
        List<ExampleItem> items = new ArrayList<>(Arrays.asList(new ExampleItem(), new ExampleItem()));
        examples.setList(items);
        examples.setSelectedPosition(1);
        assertTrue(examples.getSelectedItem() == items.get(1));
        examples.setSelectedPosition(7);
        assertTrue(examples.getSelectedItem() == items.get(1));
    }

    @Test
    public void modelTagsToggleIndependently() {
        // ModelTagAdapter allows several selections, and toggleSelection flips one position at a
        // time. Toggling 1, then 0, then 1 leaves only bean 0 selected, and index 9 on two items
        // changes nothing.
        ModelTagAdapter tags = new ModelTagAdapter();
        ArrayList<ModelBean> beans = new ArrayList<>(Arrays.asList(new ModelBean(), new ModelBean()));
        tags.setList(beans);
        tags.toggleSelection(1);
        assertEquals(Arrays.asList(beans.get(1)), tags.getSelectedModels());
        tags.toggleSelection(0);
        tags.toggleSelection(1);
        assertEquals(Arrays.asList(beans.get(0)), tags.getSelectedModels());
        tags.toggleSelection(9);
        assertEquals(1, tags.getSelectedModels().size());
    }

    private static DocumentInfoBean info(String title) {
        DocumentInfoBean bean = new DocumentInfoBean();
        bean.title = title;
        return bean;
    }

    private static DocumentDownloadBean download(String typeName) {
        DocumentDownloadBean bean = new DocumentDownloadBean();
        bean.setTypeName(typeName);
        return bean;
    }
}
