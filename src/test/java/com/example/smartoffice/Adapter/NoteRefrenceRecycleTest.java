/*
 * Checks the note adapter's selection bookkeeping. The caller passes a list with one slot per
 * note, pre-filled with non, and tapping a card toggles the note's checkbox and writes either the
 * note's id or non back into that note's slot.
 */
package com.example.smartoffice.Adapter;

import static com.example.smartoffice.ServiceTestBase.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.example.smartoffice.ModelClass.NoteRefrence;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteRefrenceRecycleTest {

    @Test
    public void tapChecksAndUnchecksAndWritesTheIdOrNonIntoTheCallersList() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<NoteRefrence> notes = new ArrayList<>();
        for (String id : new String[] {"11", "12"}) {
            NoteRefrence note = new NoteRefrence();
            note.setCommentId(id);
            note.setCommnetValue("Note " + id);
            notes.add(note);
        }
        // One slot per note, in the same order, so the tap on row 1 writes into index 1.
        ArrayList<String> selected = new ArrayList<>(Arrays.asList("non", "non"));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new NoteRefrenceRecycle(app, notes, selected));

        row(list, 1).findViewById(R.id.cardview).performClick();
        assertEquals(Arrays.asList("non", "12"), selected);
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.checkdata)).isChecked());

        // The second tap reverses both the model flag and the slot, and the re-bound checkbox
        // follows the model's flag.
        row(list, 1).findViewById(R.id.cardview).performClick();
        assertEquals(Arrays.asList("non", "non"), selected);
        assertFalse(notes.get(1).isNotechecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.checkdata)).isChecked());
    }
}
