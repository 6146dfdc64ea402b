/*
 * Exercises OpenDraftPdf: who sees the Yes/No choice, what a confirmed Yes does, and how a No, a
 * repeated decision, a dismissed dialog or a failed request are reported. It also checks a Yes
 * from the file's side, by opening FragmentViewPd for file 501.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.smartoffice.FragmentView.FragmentViewPd;
import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;
import com.example.smartoffice.SessionUser.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OpenDraftPdfTest extends ServiceTestBase {

    /**
     * Every draft opened here belongs to file 501, and its PDF path is derived from the id; for
     * example, 9001 gives drafts/9001.pdf.
     */
    private static OpenDraftPdf open(String idCorrespondence, String createdFor) {
        Intent intent = new Intent().putExtra("pdfurl", "drafts/" + idCorrespondence + ".pdf").putExtra("fileid", "501")
                .putExtra("idCorrespondence", idCorrespondence).putExtra("CreatedForUidref", createdFor);
        return Robolectric.buildActivity(OpenDraftPdf.class, intent).setup().get();
    }

    /** Taps the button, checks the confirm dialog's words and confirms, which closes it. */
    private static void decide(OpenDraftPdf screen, int button, String word) {
        screen.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your status " + word, ((TextView) dialog.findViewById(R.id.messageid)).getText().toString());
        dialog.findViewById(R.id.okbtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choiceIsShownToUserTypeThreeOrTheDraftsAddresseeOnly() {
        login("clerk", "clerk123");
        // The clerk, whose uid is 1 in LoginActivityTest, sees the choice on a draft made for uid
        // 1 but not on one made for uid 5.
        assertEquals(View.VISIBLE, open("9001", "1").findViewById(R.id.layoutradio).getVisibility());
        OpenDraftPdf forAnother = open("9002", "5");
        assertEquals(View.GONE, forAnother.findViewById(R.id.layoutradio).getVisibility());

        new Session(forAnother).isLogout();
        login("officer", "officer123");
        // After switching users, the officer also sees the choice on the draft made for uid 1.
        assertEquals(View.VISIBLE, open("9001", "1").findViewById(R.id.layoutradio).getVisibility());
    }

    @Test
    public void yesIsApprovedAndTheDraftLeavesTheFile() {
        login("clerk", "clerk123");
        OpenDraftPdf screen = open("9001", "1");
        decide(screen, R.id.yesstatus, "Yes");
        // A confirmed Yes ends in finish, so the test waits for it before checking the toast and
        // the next screen.
        waitUntil(screen::isFinishing);
        assertEquals("Your Draft is Approved", ShadowToast.getTextOfLatestToast());
        assertEquals(PendIngFiles.class.getName(), nextStarted(screen).getComponent().getClassName());

        FragmentViewPd file = Robolectric.buildActivity(FragmentViewPd.class, new Intent().putExtra("fileid", "501")
                .putExtra("FilePath", "files/501.pdf").putExtra("CompleteFileNo", "F-501/ACC/2026")).setup().get();
        // After the approval, file 501 lists one draft, Note for approval.
        waitUntil(() -> list(file).getAdapter().getItemCount() == 1);
        assertEquals("Note for approval", rowText(list(file), 0, R.id.subject));
    }

    @Test
    public void anyOtherAnswerOrAFailureIsToastedAndCloseKeepsTheScreen() throws Exception {
        login("clerk", "clerk123");
        OpenDraftPdf screen = open("9001", "1");
        screen.findViewById(R.id.yesid).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close control hides the dialog, and the toasts that follow come from the later
        // decisions.
        dialog.findViewById(R.id.closelayout).performClick();
        assertFalse(dialog.isShowing());

        decide(screen, R.id.nostatus, "No");
        // The service's reply text is shown as the toast; here a No gives Dn - No.
        waitUntil(() -> "Dn - No".equals(ShadowToast.getTextOfLatestToast()));
        decide(screen, R.id.yesstatus, "Yes");
        // A second decision on the same draft gets Draft Not Found.
        waitUntil(() -> "Draft Not Found".equals(ShadowToast.getTextOfLatestToast()));
        cutService();
        decide(screen, R.id.nostatus, "No");
        waitUntilConnectionFailureIsToasted();
        // None of these outcomes closes the screen.
        assertFalse(screen.isFinishing());
    }
}
