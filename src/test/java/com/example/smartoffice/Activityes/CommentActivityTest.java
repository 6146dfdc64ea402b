/*
 * Opens the comments of receipt 1001, then makes a pull-to-refresh fail to check how the screen
 * recovers.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommentActivityTest extends ServiceTestBase {

    @Test
    public void listsTheReceiptsCommentsAndAFailedRefreshIsToasted() throws Exception {
        login("clerk", "clerk123");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("pdfid", "1001")).setup().get();
        // The test treats a non-null adapter as the sign that the first load has finished.
        waitUntil(() -> list(screen).getAdapter() != null);

        assertEquals("View Comment", screen.getSupportActionBar().getTitle());
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals("Please examine", rowText(list(screen), 0, R.id.commentname));
        // The remarker is shown as a name followed by the seat in brackets.
        assertEquals("Anil Sharma (S103)", rowText(list(screen), 0, R.id.remarkedby));

        cutService();
        pullToRefresh(screen.findViewById(R.id.main_swiperefresh));
        waitUntilConnectionFailureIsToasted();
        // After the failure the spinner is hidden, and the list from before stays visible instead
        // of being cleared.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.VISIBLE, list(screen).getVisibility());
    }
}
