/*
 * Logs in as the clerk and checks that ProfileImage shows the session's user fields and loads the
 * photo.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileImageTest extends ServiceTestBase {

    @Test
    public void showsTheLoggedInUser() {
        login("clerk", "clerk123");
        ProfileImage profile = Robolectric.buildActivity(ProfileImage.class).setup().get();

        assertEquals("Ravi Kumar", text(profile, R.id.name));
        assertEquals("9810000001", text(profile, R.id.contact));
        assertEquals("ravi.kumar@office.example", text(profile, R.id.email));
        // The id text is expected in groups of four digits.
        assertEquals("4521 7788 1020", text(profile, R.id.adhharno));
        // userid shows the login name, clerk, not the numeric uid 1.
        assertEquals("clerk", text(profile, R.id.userid));
        assertEquals("Profile View", profile.getSupportActionBar().getTitle());

        ImageView photo = profile.findViewById(R.id.profileimage);
        // The photo loads after the screen is up, so the test waits for a drawable before
        // measuring its bitmap.
        waitUntil(() -> photo.getDrawable() != null);
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
