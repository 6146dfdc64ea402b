/*
 * Rejects receipt 1002 as the clerk, then reads the rejection back through CommentActivity.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RejectCommentTest extends ServiceTestBase {

    @Test
    public void emptyCommentIsRefusedAndARejectReturnsHomeKeepingTheComment() {
        login("clerk", "clerk123");
        // RejectComment takes the receipt id, the section and the DDO code as extras.
        Intent intent = new Intent().putExtra("rid", "1002").putExtra("section", "SEC1").putExtra("ddocode", "D01");
        RejectComment screen = Robolectric.buildActivity(RejectComment.class, intent).setup().get();

        // With the comment box empty, submit only shows a toast, and the screen stays open.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Comment", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.commentname)).setText("Wrong section / not ours");
        screen.findViewById(R.id.submit).performClick();
        // A successful reject finishes the screen and opens SmartOfficeHome.
        waitUntil(screen::isFinishing);
        assertEquals(SmartOfficeHome.class.getName(), nextStarted(screen).getComponent().getClassName());

        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("pdfid", "1002")).setup().get();
        waitUntil(() -> list(comments).getAdapter() != null);
        // The rejection text appears as the first comment of receipt 1002, credited to the clerk
        // with seat S101, as in LoginActivityTest.
        assertEquals("Wrong section / not ours", rowText(list(comments), 0, R.id.commentname));
        assertEquals("Ravi Kumar (S101)", rowText(list(comments), 0, R.id.remarkedby));
    }
}
