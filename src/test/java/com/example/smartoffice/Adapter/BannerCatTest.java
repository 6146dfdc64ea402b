/*
 * Binds the category adapter to two categories in a bare RecyclerView, with no service involved.
 * It checks that a row shows the category name and a subtitle built from it, and that tapping the
 * row starts the receipt list with that category's id.
 */
package com.example.smartoffice.Adapter;

import static com.example.smartoffice.ServiceTestBase.row;
import static com.example.smartoffice.ServiceTestBase.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.smartoffice.Activityes.ShowpdfListData;
import com.example.smartoffice.ModelClass.CatModelClass;
import com.example.smartoffice.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerCatTest {

    @Test
    public void rowsShowTheCategoryAndATapOpensItsReceipts() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<CatModelClass> categories = new ArrayList<>();
        for (String[] values : new String[][] {{"7", "Circulars", "circulars.png"}, {"8", "Orders", "orders.png"}}) {
            CatModelClass category = new CatModelClass();
            category.setBannerid(values[0]);
            category.setBannername(values[1]);
            category.setBannerimage(values[2]);
            categories.add(category);
        }
        // The layout manager gives the RecyclerView a layout, but rows are bound directly through
        // ServiceTestBase.row rather than by laying out the list.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new BannerCat(app, categories));

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Orders", rowText(list, 1, R.id.ttitle));
        // The subtitle is the name with To Check in front, so Orders becomes To Check Orders.
        assertEquals("To Check Orders", rowText(list, 1, R.id.subtittle));
        row(list, 1).findViewById(R.id.newcat).performClick();
        // The adapter was given the application as its context, so the intent it starts is
        // recorded on the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowpdfListData.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("bannercatid"));
    }
}
