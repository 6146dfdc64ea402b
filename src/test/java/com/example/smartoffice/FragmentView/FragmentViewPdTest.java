/*
 * Opens the file view screen for file 501 after a clerk login. It checks the title, the file's PDF
 * shown through the gview viewer address, the two drafts listed under it, and that a draft's open
 * button starts the draft PDF screen with the draft's path and ids.
 */
package com.example.smartoffice.FragmentView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.example.smartoffice.Activityes.OpenDraftPdf;
import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentViewPdTest extends ServiceTestBase {

    @Test
    public void showsTheFilesPdfAndDraftsAndADraftOpens() {
        login("clerk", "clerk123");
        Intent intent = new Intent().putExtra("fileid", "501").putExtra("FilePath", "files/501.pdf")
                .putExtra("CompleteFileNo", "F-501/ACC/2026");
        FragmentViewPd screen = Robolectric.buildActivity(FragmentViewPd.class, intent).setup().get();
        // The drafts come from a service request, so the test waits for both rows before reading
        // anything.
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 2);

        assertEquals("F-501/ACC/2026", screen.getSupportActionBar().getTitle());
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode("http://files.example:99/files/501.pdf"),
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Reply to Finance Department", rowText(list(screen), 0, R.id.subject));
        assertEquals("Note for approval", rowText(list(screen), 1, R.id.subject));

        // The second draft is opened: its extras carry its own path and correspondence id 9002,
        // together with the file id 501 the screen was started with.
        row(list(screen), 1).findViewById(R.id.openpdf).performClick();
        Intent draft = nextStarted(screen);
        assertEquals(OpenDraftPdf.class.getName(), draft.getComponent().getClassName());
        assertEquals("drafts/9002.pdf", draft.getStringExtra("pdfurl"));
        assertEquals("501", draft.getStringExtra("fileid"));
        assertEquals("9002", draft.getStringExtra("idCorrespondence"));
        assertEquals("5", draft.getStringExtra("CreatedForUidref"));
    }
}
