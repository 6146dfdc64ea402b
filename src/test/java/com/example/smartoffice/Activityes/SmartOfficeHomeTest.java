/*
 * Checks the dashboard for each kind of seeded user: a plain user, a DDO head, a type-nine
 * operator and a section head. It covers which cards each sees, the counts and labels they carry,
 * the refresh after a receipt is accepted, each card starting its list screen, and logout. Every
 * test goes through dashboard, which logs in, builds the screen and waits until the counts have
 * arrived.
 */
package com.example.smartoffice.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.example.smartoffice.R;
import com.example.smartoffice.ServiceTestBase;
import com.example.smartoffice.SessionUser.Session;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmartOfficeHomeTest extends ServiceTestBase {

    /**
     * The accepted-files count text stays empty until the counts request answers, so waiting for
     * it lets the test read values that came from the service.
     */
    private static SmartOfficeHome dashboard(String userId, String password) {
        login(userId, password);
        SmartOfficeHome home = Robolectric.buildActivity(SmartOfficeHome.class).setup().get();
        waitUntil(() -> text(home, R.id.LBAcceptFilescount).length() > 0);
        return home;
    }

    private static int visibility(SmartOfficeHome home, int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void plainUserSeesTheCountsOfHisSeat() {
        SmartOfficeHome home = dashboard("clerk", "clerk123");

        // The title puts the logged-in user's name in parentheses after the app name, and it
        // starts with a space.
        assertEquals(" SMART OFFICE ( Ravi Kumar )", home.getSupportActionBar().getTitle());
        assertEquals("DEMO DASHBOARD", text(home, R.id.apptypename));
        assertEquals(View.VISIBLE, visibility(home, R.id.cheackIsDDO_Headfalse));
        assertEquals(View.GONE, visibility(home, R.id.cheackIsDDO_Headtrue));
        assertEquals(View.GONE, visibility(home, R.id.cardLBlnPendingDakOC));
        assertEquals("Pending Dak", text(home, R.id.LBlnPendingDakRSid));
        // The clerk's 13 pending receipts are the same 13 rows the pending list pages through.
        assertEquals("13", text(home, R.id.LBlnPendingDakRSidcount));
        assertEquals("3", text(home, R.id.LBAcceptFilescount));
        assertEquals("2", text(home, R.id.LBlnkpendingfilesidcount));
    }

    @Test
    public void ddoHeadSeesTheCrsAndOthersCards() {
        SmartOfficeHome home = dashboard("ddo", "ddo123");

        assertEquals(View.GONE, visibility(home, R.id.cheackIsDDO_Headfalse));
        assertEquals(View.VISIBLE, visibility(home, R.id.cheackIsDDO_Headtrue));
        assertEquals(" Pending Dak (CRS)", text(home, R.id.LBlnPendingDakRSidcrs));
        assertEquals("4", text(home, R.id.LBlnPendingDakRSidcountcrs));
        assertEquals("1", text(home, R.id.LBlnPendingDakOCidcountother));
        assertEquals("1", text(home, R.id.LBAcceptFilescount));
    }

    @Test
    public void typeNineAndSectionHeadGetTheirLabels() {
        SmartOfficeHome home = dashboard("operator", "operator123");
        assertEquals("E-Dak", text(home, R.id.LBlnPendingDakRSid));
        assertEquals(View.GONE, visibility(home, R.id.cardLBlnPendingDakOC));

        // Logging out through the session before the second login clears the operator's data, so
        // the head's dashboard is built on the head's session alone.
        new Session(home).isLogout();
        home = dashboard("head", "head123");
        assertEquals("Pending Dak ", text(home, R.id.LBlnPendingDakRSid));
        // The labels are compared with their trailing spaces, exactly as the screen sets them.
        assertEquals("Pending Dak (Others) ", text(home, R.id.LBlnPendingDakOCid));
        assertEquals(View.GONE, visibility(home, R.id.cardLBlnPendingDakOC));
    }

    @Test
    public void pullToRefreshShowsTheNewCounts() throws Exception {
        SmartOfficeHome home = dashboard("clerk", "clerk123");
        // Accepting receipt 1001 moves one item from pending to accepted: pending falls from 13 to
        // 12 and accepted rises from 3 to 4. Waiting on the accepted count covers the refresh's
        // round trip.
        call("AcceptRemarkByAppUser/1001");

        pullToRefresh(home.findViewById(R.id.main_swiperefresh));
        waitUntil(() -> text(home, R.id.LBAcceptFilescount).equals("4"));
        assertEquals("12", text(home, R.id.LBlnPendingDakRSidcount));
    }

    @Test
    public void eachCardOpensItsList() {
        SmartOfficeHome home = dashboard("ddo", "ddo123");

        assertOpens(home, R.id.cardLBlnPendingDakRS, ShowpdfListData.class);
        assertOpens(home, R.id.cardLBlnPendingDakRStrue, ShowpdfListCRS.class);
        // Opening the CRS card also stores CRS as the session's dak type.
        assertEquals("CRS", new Session(home).getData().get(Session.KEY_DACKTYPE));
        assertOpens(home, R.id.cardblockothertrue, PDotherActivity.class);
        assertOpens(home, R.id.acceptfile, AcceptFileActivity.class);
        assertOpens(home, R.id.penddingfile, PendIngFiles.class);
    }

    @Test
    public void profileTabOpensProfileAndOneTapOnLogoutLogsOut() {
        SmartOfficeHome home = dashboard("clerk", "clerk123");
        assertOpens(home, R.id.userprofile, ProfileImage.class);

        // One tap on Logout clears the session, so the uid key is gone, and a login screen built
        // from the intent Logout started stays open rather than finishing.
        Intent next = assertOpens(home, R.id.Logout, LoginActivity.class);
        assertFalse(new Session(home).isLogin());
        assertNull(new Session(home).getData().get(Session.KEY_UID));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
    }
}
