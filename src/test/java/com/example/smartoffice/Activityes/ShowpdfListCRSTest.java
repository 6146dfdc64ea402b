/*
 * Checks the DDO's CRS receipt list: after login it waits for the two pending rows and checks
 * their text and numbering. It then shows that two quick refreshes leave a single copy of the
 * list, and that a refresh after one receipt is accepted renumbers the remaining row from one.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowpdfListCRSTest extends ServiceTestBase {

    @Test
    public void listsTheSeatsPendingCrsReceiptsAndRefreshNumbersFromOne() throws Exception {
        login("ddo", "ddo123");
        ShowpdfListCRS screen = Robolectric.buildActivity(ShowpdfListCRS.class).setup().get();
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 2);
        assertEquals("All User Receipt CRS", screen.getSupportActionBar().getTitle());
        assertEquals("R-1017/2026", rowText(list(screen), 0, R.id.reciptno));
        assertEquals("Urgent", rowText(list(screen), 0, R.id.onecomment));
        assertEquals("S.NO .2", rowText(list(screen), 1, R.id.s_no));
        assertScrollAsksForNoPageAfterTheLast(screen);

        // Two refreshes back to back: if both answers were appended, the count would reach four
        // instead of two.
        pullToRefresh(screen.findViewById(R.id.main_swiperefresh));
        pullToRefresh(screen.findViewById(R.id.main_swiperefresh));
        waitUntil(() -> list(screen).getAdapter().getItemCount() >= 2);
        // The sleep and the idle give the earlier refresh's answer time to arrive, so a stray
        // append would show up in the count asserted next.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("only the last refresh fills the list", 2, list(screen).getAdapter().getItemCount());

        call("AcceptRemarkByAppUser/1017");
        pullToRefresh(screen.findViewById(R.id.main_swiperefresh));
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 1);
        assertEquals("R-1018/2026", rowText(list(screen), 0, R.id.reciptno));
        assertEquals("S.NO .1", rowText(list(screen), 0, R.id.s_no));
    }
}
