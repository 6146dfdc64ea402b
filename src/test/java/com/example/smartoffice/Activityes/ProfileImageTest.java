package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileImageTest extends ServiceTestBase {

    @Test
    public void showsTheLoggedInUser() throws Exception {
        login("clerk", "clerk123");
        ProfileImage profile = Robolectric.buildActivity(ProfileImage.class).setup().get();

        assertEquals("Ravi Kumar", text(profile, R.id.name));
        assertEquals("9810000001", text(profile, R.id.contact));
        assertEquals("ravi.kumar@office.example", text(profile, R.id.email));
        assertEquals("4521 7788 1020", text(profile, R.id.adhharno));
        assertEquals("clerk", text(profile, R.id.userid));
        assertEquals("Profile View", profile.getSupportActionBar().getTitle());

        // Picasso delivers with a delayed message, so the paused main looper's clock has to move.
        ImageView photo = profile.findViewById(R.id.profileimage);
        for (int i = 0; i < 250 && photo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull("photo not delivered in time", photo.getDrawable());
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
