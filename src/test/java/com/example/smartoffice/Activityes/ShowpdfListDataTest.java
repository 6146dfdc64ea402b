/*
 * Tests the clerk's paged pending-receipt list. It covers the first page of ten rows, the next
 * page loaded by scrolling to the end, and the search box that filters loaded rows by receipt
 * number or section. It also covers refresh restarting at page one and the toast shown when the
 * service cannot be reached. Each test starts from pendingReceipts, which logs in and waits for
 * the first ten rows.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;

public class ShowpdfListDataTest extends ServiceTestBase {

    /**
     * Scrolls far past the bottom so the end of the list is reached in one call, then waits for
     * the count the next page brings; with 13 receipts the second page adds three rows to the
     * first ten.
     */
    private static void scrollToEnd(RecyclerView list, int expectedRows) {
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == expectedRows);
    }

    @Test
    public void opensOnPageOneAndLoadsTheNextPageAtTheEndAndNoneAfterTheLast() {
        ShowpdfListData screen = pendingReceipts();
        RecyclerView list = list(screen);
        assertEquals("Pending Receipts", screen.getSupportActionBar().getTitle());
        assertEquals("S.NO .1", rowText(list, 0, R.id.s_no));
        assertEquals("R-1001/2026", rowText(list, 0, R.id.reciptno));
        assertEquals("Please examine", rowText(list, 0, R.id.onecomment));
        // The second receipt has no comment, and its row shows empty text.
        assertEquals("", rowText(list, 1, R.id.onecomment));

        scrollToEnd(list, 13);
        assertEquals("S.NO .11", rowText(list, 10, R.id.s_no));
        assertEquals("R-1011/2026", rowText(list, 10, R.id.reciptno));
        assertEquals("S.NO .13", rowText(list, 12, R.id.s_no));
        assertScrollAsksForNoPageAfterTheLast(screen);
    }

    @Test
    public void searchFiltersByReceiptNumberAndSectionAndClearBringsAllBack() {
        ShowpdfListData screen = pendingReceipts();
        RecyclerView list = list(screen);
        screen.findViewById(R.id.clicksr).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchlayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.applayout).getVisibility());
        EditText search = screen.findViewById(R.id.searchtxt);

        // Matching ignores case: lower-case r-1003 finds R-1003/2026, and the row keeps its serial
        // number 3 instead of being renumbered as the first match.
        search.setText("r-1003");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("S.NO .3", rowText(list, 0, R.id.s_no));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cleardt).getVisibility());
        search.setText("SEC1");
        // The filter runs over the ten rows loaded so far, and SEC1 keeps all ten of them.
        assertEquals(10, list.getAdapter().getItemCount());
        search.setText("nowhere");
        assertEquals(0, list.getAdapter().getItemCount());

        screen.findViewById(R.id.cleardt).performClick();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.cleardt).getVisibility());
        screen.findViewById(R.id.backar).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.applayout).getVisibility());
    }

    @Test
    public void refreshStartsAgainAtPageOneNumberedFromOne() throws Exception {
        ShowpdfListData screen = pendingReceipts();
        scrollToEnd(list(screen), 13);
        // Accepting receipt 1001 directly on the service takes it out of the pending set, so the
        // fresh first page starts at 1002 and is numbered from 1 again.
        call("AcceptRemarkByAppUser/1001");

        pullToRefresh(screen.findViewById(R.id.main_swiperefresh));
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 10);
        assertEquals("S.NO .1", rowText(list(screen), 0, R.id.s_no));
        assertEquals("R-1002/2026", rowText(list(screen), 0, R.id.reciptno));
    }

    @Test
    public void failedRequestShowsAToast() throws Exception {
        assertFailedLoadIsToasted(ShowpdfListData.class);
    }
}
