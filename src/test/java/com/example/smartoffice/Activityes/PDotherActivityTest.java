/*
 * Checks PDotherActivity's accepted receipts, and that a refresh reloads the whole list after the
 * service has accepted another receipt.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

public class PDotherActivityTest extends ServiceTestBase {

    /** A screen tall enough to show a whole card. */
    @Test
    @Config(qualifiers = "h800dp")
    public void listsAcceptedOtherReceiptsAndRefreshShowsTheNewListFromOne() throws Exception {
        login("clerk", "clerk123");
        PDotherActivity screen = Robolectric.buildActivity(PDotherActivity.class).setup().get();
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 1);
        View row = row(list(screen), 0);
        assertEquals("S.NO .1", rowText(list(screen), 0, R.id.s_no));
        assertEquals("R-1016/2026", rowText(list(screen), 0, R.id.reciptno));
        assertEquals(View.GONE, row.findViewById(R.id.accepet).getVisibility());
        // Rows here show the accepted mark instead of the accept button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.accepted).getVisibility());
        assertScrollAsksForNoPageAfterTheLast(screen);

        // Changes the service's data between loads without touching the screen.
        call("AcceptRemarkByAppUser/1013");
        pullToRefresh(screen.findViewById(R.id.main_swiperefresh));
        // Two rows, not three, so a refresh replaces the list instead of appending to it. The new
        // receipt 1013 comes first, and numbering restarts at 1.
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 2);
        assertEquals("S.NO .1", rowText(list(screen), 0, R.id.s_no));
        assertEquals("R-1013/2026", rowText(list(screen), 0, R.id.reciptno));
        assertEquals("S.NO .2", rowText(list(screen), 1, R.id.s_no));
    }
}
