/*
 * Drives the receipt viewer after a clerk login, starting it with a receipt's extras. It checks
 * that the WebView gets the PDF's full address wrapped in the gview viewer query, and that
 * finishing the page hides the progress bar. It also checks that refresh reloads the same address
 * and that the remark, reject and accept buttons start the expected screens.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShowPdfTest extends ServiceTestBase {

    /**
     * Builds the screen the way a list card starts it, with rid, a relative pdfurl, section and
     * ddocode extras; the screen itself puts the file host in front of the relative pdfurl.
     */
    private static ShowPdf open(String rid) {
        login("clerk", "clerk123");
        Intent intent = new Intent().putExtra("rid", rid).putExtra("pdfurl", "receipts/" + rid + ".pdf")
                .putExtra("section", "SEC1").putExtra("ddocode", "D01");
        return Robolectric.buildActivity(ShowPdf.class, intent).setup().get();
    }

    @Test
    public void showsThePdfThroughTheViewerAndRefreshLoadsItAgain() {
        ShowPdf screen = open("1002");
        WebView webview = screen.findViewById(R.id.webview);
        // The expected address is the absolute file URL, percent-encoded by Uri.encode, placed
        // after the viewer's url parameter; for rid 1002 the file is receipts/1002.pdf on the file
        // host.
        String viewer = "https://docs.google.com/gview?embedded=true&url="
                + Uri.encode("http://files.example:99/receipts/1002.pdf");
        assertEquals(viewer, shadowOf(webview).getLastLoadedUrl());

        shadowOf(webview).getWebViewClient().onPageFinished(webview, viewer);
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());
        // Loading a blank page first means the next equality can only pass if refresh itself
        // loaded the viewer address again, not because the first load was still the last one.
        webview.loadUrl("about:blank");
        screen.findViewById(R.id.refresh).performClick();
        assertEquals(viewer, shadowOf(webview).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void buttonsAcceptOrOpenRemarkAndReject() {
        ShowPdf screen = open("1002");
        assertEquals("SEC1", assertOpens(screen, R.id.remark, RemarkActivity.class).getStringExtra("section"));
        assertEquals("1002", assertOpens(screen, R.id.rejectbtn, RejectComment.class).getStringExtra("rid"));

        screen.findViewById(R.id.accepet).performClick();
        // Accept finishes the screen only once the service has answered, so the wait blocks until
        // then; only after that are the toast and the home intent checked.
        waitUntil(screen::isFinishing);
        assertEquals("Receipt Accept Sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(SmartOfficeHome.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
