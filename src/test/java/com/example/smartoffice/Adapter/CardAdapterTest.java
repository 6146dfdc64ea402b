/*
 * Taps the buttons on the first card of the clerk's pending list and checks which screen each
 * starts and which receipt extras it carries. It then accepts the same receipt twice to show that
 * the second accept is refused.
 */
package com.example.smartoffice.Adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.smartoffice.Activityes.CommentActivity;
import com.example.smartoffice.Activityes.RejectComment;
import com.example.smartoffice.Activityes.RemarkActivity;
import com.example.smartoffice.Activityes.ShowPdf;
import com.example.smartoffice.Activityes.ShowpdfListData;
import com.example.smartoffice.Activityes.SmartOfficeHome;
import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CardAdapterTest extends ServiceTestBase {

    /**
     * Taps one button on a bound card and checks the screen it started. The receipt id travels as
     * pdfid for some screens and as rid for others, so the helper reads whichever the intent has
     * and expects 1001, the first receipt.
     */
    private static Intent tap(ShowpdfListData screen, View card, int id, Class<?> expected) {
        card.findViewById(id).performClick();
        Intent next = nextStarted(screen);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra(next.hasExtra("pdfid") ? "pdfid" : "rid"));
        return next;
    }

    @Test
    public void cardButtonsOpenTheirScreensForTheReceipt() {
        ShowpdfListData screen = pendingReceipts();
        // The card is bound fresh from the adapter, so the taps reach the handlers bound for
        // position 0.
        View card = row(list(screen), 0);

        Intent pdf = tap(screen, card, R.id.openpdf, ShowPdf.class);
        assertEquals("receipts/1001.pdf", pdf.getStringExtra("pdfurl"));
        assertEquals("SEC1", pdf.getStringExtra("section"));
        assertEquals("D01", pdf.getStringExtra("ddocode"));
        assertEquals("SEC1", tap(screen, card, R.id.remark, RemarkActivity.class).getStringExtra("section"));
        assertEquals("D01", tap(screen, card, R.id.reject, RejectComment.class).getStringExtra("ddocode"));
        assertEquals("receipts/1001.pdf", tap(screen, card, R.id.readmore, CommentActivity.class).getStringExtra("pdfurl"));
    }

    @Test
    public void acceptSucceedsOnceThenIsNotValide() {
        ShowpdfListData screen = pendingReceipts();
        View card = row(list(screen), 0);

        card.findViewById(R.id.accepet).performClick();
        waitUntil(() -> "Receipt Accept Sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SmartOfficeHome.class.getName(), nextStarted(screen).getComponent().getClassName());

        // The second tap on the same card sends the same, already accepted, receipt, and the
        // answer leads to the Not Valide toast.
        card.findViewById(R.id.accepet).performClick();
        waitUntil(() -> "Not Valide".equals(ShadowToast.getTextOfLatestToast()));
    }
}
