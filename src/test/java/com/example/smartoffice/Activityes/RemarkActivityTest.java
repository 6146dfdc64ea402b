/*
 * Drives RemarkActivity for receipt 1001: the choice dialogs, the order in which submit checks its
 * fields, the seat list tied to the chosen section, and the date and speech helpers. The tests
 * read the activity's package-visible lists sectioncode, englishcmt and Seatuserno to know when a
 * load has finished.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RemarkActivityTest extends ServiceTestBase {

    private static RemarkActivity open() {
        login("clerk", "clerk123");
        Intent intent = new Intent().putExtra("rid", "1001").putExtra("section", "SEC1").putExtra("ddocode", "D01");
        RemarkActivity screen = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();
        // Sections and English quick comments are loaded by requests; three of each means both
        // have finished.
        waitUntil(() -> screen.sectioncode.size() == 3 && screen.englishcmt.size() == 3);
        return screen;
    }

    /** Taps the view, then the item at that position of the dialog it opens; returns the item. */
    private static String choose(RemarkActivity screen, int id, int position) {
        screen.findViewById(id).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        return String.valueOf(items.getAdapter().getItem(position));
    }

    private static String submit(RemarkActivity screen) {
        screen.findViewById(R.id.reamark).performClick();
        // Returns the latest toast, which can be an older one if submit shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void remarkSendsTheReceiptToTheChosenSeatAndReturnsHome() {
        RemarkActivity screen = open();
        // Choosing Hindi switches the quick comments, so the first one is now the Hindi text.
        assertEquals("Hindi", choose(screen, R.id.languge, 1));
        assertEquals("कृपया जांच कर प्रस्तुत करें", choose(screen, R.id.quickcomment, 0));
        // Picking a quick comment copies it into the comment box.
        assertEquals("कृपया जांच कर प्रस्तुत करें", text(screen, R.id.setcomment));
        assertEquals("Administration", choose(screen, R.id.chosesection, 2));
        // Choosing a section starts a seat request, and its two seats must arrive before one can
        // be picked.
        waitUntil(() -> screen.Seatuserno.size() == 2);
        assertEquals("Vikram Singh", choose(screen, R.id.seatsection, 1));

        submit(screen);
        waitUntil(screen::isFinishing);
        assertEquals(SmartOfficeHome.class.getName(), nextStarted(screen).getComponent().getClassName());

        ShowpdfListData pending = Robolectric.buildActivity(ShowpdfListData.class).setup().get();
        // After the remark, the pending list starts with R-1002/2026, so receipt 1001 no longer
        // heads it.
        waitUntil(() -> list(pending).getAdapter().getItemCount() == 10);
        assertEquals("R-1002/2026", rowText(list(pending), 0, R.id.reciptno));
    }

    @Test
    public void checksRunInTheirOrderANewSectionAsksForANewSeatAndAFailureIsToasted() throws Exception {
        RemarkActivity screen = open();
        // Submit checks the quick comment, section, seat and comment text in that order and stops
        // at the first one missing.
        assertEquals("Please Select Quick Comment", submit(screen));
        assertEquals("Please examine and put up", choose(screen, R.id.quickcomment, 0));
        assertEquals("Please chose section", submit(screen));
        choose(screen, R.id.chosesection, 0);
        waitUntil(() -> screen.Seatuserno.size() == 2);
        assertEquals("Please chose seat section", submit(screen));
        choose(screen, R.id.seatsection, 0);
        ((EditText) screen.findViewById(R.id.setcomment)).setText("");
        // Clearing the box after picking a quick comment is still refused, so the check reads the
        // box text, not just the choice.
        assertEquals("Please chose comment", submit(screen));

        choose(screen, R.id.chosesection, 1);
        // Choosing a new section empties the seat field, so the old seat cannot be sent with it.
        assertEquals("", text(screen, R.id.seatsection));
        assertEquals("Please chose seat section", submit(screen));

        waitUntil(() -> screen.Seatuserno.size() > 0);
        choose(screen, R.id.seatsection, 0);
        ((EditText) screen.findViewById(R.id.setcomment)).setText("Put up");
        cutService();
        submit(screen);
        waitUntilConnectionFailureIsToasted();
        // A failed send only shows a toast, and the screen stays open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void datePickerAndMicrophoneFillTheirFields() {
        RemarkActivity screen = open();
        screen.findViewById(R.id.calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 2027, 0, 5 is 5 January, shown as 01-05-2027: month, day, then
        // year.
        picker.updateDate(2027, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(screen, R.id.txtdate).equals("01-05-2027"));

        screen.findViewById(R.id.openmic).performClick();
        Intent speech = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer's result, here a single phrase, replaces the comment box text.
        shadowOf(screen).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("put up today"))));
        assertEquals("put up today", text(screen, R.id.setcomment));
    }
}
