/*
 * Exercises the page-reference adapter on three pages numbered 1, 2 and 12. Tapping a card toggles
 * the page's flag and checkbox and records its number in the adapter's selectidPageRefrenc list,
 * while filter narrows the shown rows by page number or text. The setup runs before each test, so
 * every test starts with all three pages unchecked and unfiltered.
 */
package com.example.smartoffice.Adapter;

import static com.example.smartoffice.ServiceTestBase.row;
import static com.example.smartoffice.ServiceTestBase.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.example.smartoffice.ModelClass.PageRefrenceList;
import com.example.smartoffice.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageRefrenceRecycleTest {
    private ArrayList<PageRefrenceList> pages;
    private PageRefrenceRecycle adapter;
    private RecyclerView list;

    @Before
    public void showPages() {
        Application app = RuntimeEnvironment.getApplication();
        pages = new ArrayList<>();
        for (String[] values : new String[][] {{"1", "Order sheet"}, {"2", "Reply"}, {"12", "Annexure"}}) {
            PageRefrenceList page = new PageRefrenceList();
            page.setPageno(values[0]);
            page.setPagetext(values[1]);
            pages.add(page);
        }
        adapter = new PageRefrenceRecycle(app, pages);
        list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
    }

    @Test
    public void tapChecksAndUnchecksThePage() {
        row(list, 2).findViewById(R.id.cardview).performClick();
        assertTrue(pages.get(2).isPageRefrenceCheck());
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.checkdata)).isChecked());

        row(list, 2).findViewById(R.id.cardview).performClick();
        assertFalse(pages.get(2).isPageRefrenceCheck());
        assertFalse(((CheckBox) row(list, 2).findViewById(R.id.checkdata)).isChecked());
    }

    @Test
    public void aPageUncheckedAfterAFilterMovedItLeavesTheSelection() {
        row(list, 2).findViewById(R.id.cardview).performClick();
        // A selection entry sits at the page's position in the full list: page 12 is third, so its
        // number lands at index 2.
        assertEquals("12", adapter.selectidPageRefrenc.get(2));
        // Filtering by 2 keeps pages 2 and 12, so page 12 moves from position 2 to position 1;
        // unchecking it there must still take 12 out of the selection.
        adapter.filter("2");
        row(list, 1).findViewById(R.id.cardview).performClick();
        assertFalse(adapter.selectidPageRefrenc.contains("12"));
    }

    @Test
    public void filterMatchesPageNumberOrTextAndEmptyTextBringsAllBack() {
        // The page number is matched as a substring, so 2 also keeps 12; ORDER finds Order sheet,
        // so text matching ignores case.
        adapter.filter("2");
        assertEquals(2, adapter.getItemCount());
        assertEquals("Annexure", rowText(list, 1, R.id.name));
        adapter.filter("ORDER");
        assertEquals(1, adapter.getItemCount());
        assertEquals("Order sheet", rowText(list, 0, R.id.name));
        adapter.filter("");
        assertEquals(3, adapter.getItemCount());
    }
}
