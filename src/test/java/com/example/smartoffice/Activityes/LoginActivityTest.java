/*
 * Drives LoginActivity through its three outcomes: a good pair that fills the session, empty or
 * wrong input that leaves no session, and an existing session that skips the form.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.smartoffice.ServiceTestBase;
import com.example.smartoffice.SessionUser.Session;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServiceTestBase {

    @Test
    public void goodPairFillsSessionAndOpensDashboard() {
        LoginActivity login = submitLogin("clerk", "clerk123");
        // finish is called only on the success path here, so isFinishing shows that the reply was
        // handled.
        waitUntil(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SmartOfficeHome.class.getName(), next.getComponent().getClassName());
        HashMap<String, String> user = new Session(login).getData();
        assertEquals("Ravi Kumar", user.get(Session.KEY_USER_NAME));
        assertEquals("1", user.get(Session.KEY_UID));
        assertEquals("S101", user.get(Session.KEY_seatno));
        assertEquals("D01", user.get(Session.KEY_ddocode));
        // The session keeps the server's strings as they are, so a flag reads as the text false.
        assertEquals("false", user.get(Session.KEY_IsDDO_Head));
    }

    @Test
    public void emptyFieldsAndWrongPairAreRefused() {
        // Empty fields are refused before any request is made, so these toasts are checked at
        // once, without waiting.
        LoginActivity login = submitLogin("", "clerk123");
        assertEquals("Please Enter User Id", ShadowToast.getTextOfLatestToast());
        login = submitLogin("clerk", "");
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());

        login = submitLogin("clerk", "wrong");
        // A wrong pair is refused by the server, so the test must wait for the reply.
        waitUntil(() -> "Invalid User Id or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new Session(login).isLogin());
    }

    @Test
    public void loggedInUserGoesStraightToDashboard() {
        login("ddo", "ddo123");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Building the activity a second time finishes it inside onCreate, because the earlier
        // login left a session.
        assertTrue(again.isFinishing());
        assertEquals(SmartOfficeHome.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
