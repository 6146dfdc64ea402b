/*
 * Covers PendIngFiles: the loaded cards, the two controls on a card that open FragmentViewPd,
 * refresh, search, and a failed load.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.smartoffice.FragmentView.FragmentViewPd;
import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

public class PendIngFilesTest extends ServiceTestBase {

    /**
     * Each test starts from the clerk's two loaded files, so this helper waits for both rows
     * before returning.
     */
    private static PendIngFiles open() {
        login("clerk", "clerk123");
        PendIngFiles screen = Robolectric.buildActivity(PendIngFiles.class).setup().get();
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 2);
        return screen;
    }

    /** A screen tall enough to show a whole card. */
    @Test
    @Config(qualifiers = "h800dp")
    public void listsTheSeatsFilesAndACardOpensTheFile() throws Exception {
        PendIngFiles screen = open();
        assertEquals("Pending Files", screen.getSupportActionBar().getTitle());
        assertEquals("F-501/ACC/2026", rowText(list(screen), 0, R.id.filenumber));
        assertEquals("Budget File", rowText(list(screen), 0, R.id.filename));
        assertEquals("Anil Sharma", rowText(list(screen), 0, R.id.forwardname));
        assertEquals("Please examine the estimate", rowText(list(screen), 0, R.id.onecomment));
        assertScrollAsksForNoPageAfterTheLast(screen);

        View card = row(list(screen), 1);
        // Both controls must start FragmentViewPd with the same three extras, taken from that
        // card's file; here that is file 502.
        for (int id : new int[] {R.id.openpdf, R.id.view}) {
            card.findViewById(id).performClick();
            Intent file = nextStarted(screen);
            assertEquals(FragmentViewPd.class.getName(), file.getComponent().getClassName());
            assertEquals("502", file.getStringExtra("fileid"));
            assertEquals("files/502.pdf", file.getStringExtra("FilePath"));
            assertEquals("F-502/ACC/2026", file.getStringExtra("CompleteFileNo"));
        }

        // Refreshing again still gives two rows, not four, so reloading replaces the list.
        pullToRefresh(screen.findViewById(R.id.main_swiperefresh));
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 2);
        assertEquals("F-501/ACC/2026", rowText(list(screen), 0, R.id.filenumber));
    }

    @Test
    public void searchMatchesFileNumberOrNameOnly() {
        PendIngFiles screen = open();
        EditText search = screen.findViewById(R.id.searchtxt);
        // Lower-case f-502 matches F-502/ACC/2026, so matching ignores case; budget matches the
        // file name Budget File.
        search.setText("f-502");
        assertEquals(1, list(screen).getAdapter().getItemCount());
        search.setText("budget");
        assertEquals("F-501/ACC/2026", rowText(list(screen), 0, R.id.filenumber));
        // Text found in no file number or name gives zero rows.
        search.setText("para reply");
        assertEquals(0, list(screen).getAdapter().getItemCount());
        // The clear control brings back the full list of two.
        screen.findViewById(R.id.cleardt).performClick();
        assertEquals(2, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void failedRequestShowsAToast() throws Exception {
        // The shared helper drives the failed load, with PendIngFiles as the screen under test.
        assertFailedLoadIsToasted(PendIngFiles.class);
    }
}
