/*
 * Logs in as the clerk, opens AcceptFileActivity, and checks its three accepted receipts, the
 * hidden accept button, and how the search box filters the loaded rows.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

public class AcceptFileActivityTest extends ServiceTestBase {

    /** A screen tall enough to show a whole card. */
    @Test
    @Config(qualifiers = "h800dp")
    public void listsTheSeatsAcceptedReceiptsWithoutAcceptButton() {
        login("clerk", "clerk123");
        AcceptFileActivity screen = Robolectric.buildActivity(AcceptFileActivity.class).setup().get();
        // The rows arrive after a network reply, so the test waits for all three before asserting.
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 3);
        assertEquals("Accept Receipts", screen.getSupportActionBar().getTitle());
        assertEquals("R-1014/2026", rowText(list(screen), 0, R.id.reciptno));
        assertEquals("Accepted for action", rowText(list(screen), 0, R.id.onecomment));
        // Accepted receipts show no accept button; this is checked on the last of the three rows.
        assertEquals(View.GONE, row(list(screen), 2).findViewById(R.id.accepet).getVisibility());
        assertScrollAsksForNoPageAfterTheLast(screen);

        ((EditText) screen.findViewById(R.id.searchtxt)).setText("1015");
        assertEquals(1, list(screen).getAdapter().getItemCount());
        // The single match for 1015 is numbered 2, so serial numbers follow the full list instead
        // of restarting at one under a filter.
        assertEquals("S.NO .2", rowText(list(screen), 0, R.id.s_no));
    }
}
