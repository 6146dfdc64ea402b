/*
 * Base for tests that need the app's backend. A service starts before each test and stops after
 * it. The helpers log in through the real login screen, build list screens, pump the main looper
 * until a condition holds, bind list rows straight from adapters, trigger refreshes and send
 * direct calls to the service. Most helpers are static and use Robolectric's shared looper,
 * application and started-activity record, so lambdas and subclasses can call them without an
 * instance.
 */
package com.example.smartoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.smartoffice.Activityes.LoginActivity;
import com.example.smartoffice.Activityes.ShowpdfListData;
import com.example.smartoffice.SessionUser.Session;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phonedirectory.PhoneDirectoryService;

/**
 * Runs each test against a fresh stand-in service, which the JVM's proxy settings make the
 * answer to every host the app names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestBase {
    /**
     * One service per test: startService replaces it and stopService stops it.
     */
    private PhoneDirectoryService service;

    @Before
    public void startService() throws Exception {
        // Starting each service from the same SEED means counts such as 13 pending receipts hold
        // at the start of every test, whatever an earlier test accepted.
        service = new PhoneDirectoryService(PhoneDirectoryService.SEED, 0);
        // As system properties, the proxy host and port make HttpURLConnection send every plain
        // HTTP request to the service, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Opens the list with the service out of reach: its request fails and a toast says so. */
    protected static void assertFailedLoadIsToasted(Class<? extends Activity> screen) throws Exception {
        login("clerk", "clerk123");
        // The service is cut only after login because the login request itself still has to
        // succeed.
        cutService();
        Robolectric.buildActivity(screen).setup();
        waitUntilConnectionFailureIsToasted();
    }

    /** Puts the service out of reach: requests from now on meet a closed port. */
    protected static void cutService() throws Exception {
        // Binding a loopback socket on port 0 yields a free port number, and closing the socket at
        // the end of the try leaves no listener there, so later connections are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    protected static void waitUntilConnectionFailureIsToasted() {
        waitUntil(() -> "Cannot connect to Internet...Please check your connection!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Lets Volley's answers and Picasso's delayed deliveries reach the main looper, moving its
     * clock in small steps, until the condition holds, for a bounded time.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // Each step moves the looper clock 20 ms and also sleeps 20 ms of real time so network
        // threads can answer; 250 steps bound the wait at about five seconds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs anything still queued, and the assertion fails the test if the
        // condition never held.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Fills the launcher screen's fields and taps Login, as a user does. */
    protected static LoginActivity submitLogin(String userId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userid)).setText(userId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Logs in and forgets the screens started so far, so a test sees only its own. */
    protected static void login(String userId, String password) {
        LoginActivity login = submitLogin(userId, password);
        // The session reports a login only after the login request has answered, so that is the
        // signal to wait for.
        waitUntil(() -> new Session(RuntimeEnvironment.getApplication()).isLogin());
        // Each getNextStartedActivity call takes one recorded intent off the record, so this loop
        // empties it until null.
        while (nextStarted(login) != null) {
            continue;
        }
    }

    /** The clerk's pending receipts, first page loaded. */
    protected static ShowpdfListData pendingReceipts() {
        login("clerk", "clerk123");
        ShowpdfListData screen = Robolectric.buildActivity(ShowpdfListData.class).setup().get();
        // Ten rows is a full first page, and the clerk has 13 receipts, so this is the first of
        // two pages.
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 10);
        return screen;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Once the last, short page has come, scroll events at the end ask for no more: no load shows. */
    protected static void assertScrollAsksForNoPageAfterTheLast(Activity screen) {
        list(screen).scrollBy(0, 100000);
        ((View.OnScrollChangeListener) screen).onScrollChange(list(screen), 0, 0, 0, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
    }

    /** Taps the view and checks which activity that asked to start. */
    protected static Intent assertOpens(Activity activity, int id, Class<? extends Activity> expected) {
        activity.findViewById(id).performClick();
        Intent next = nextStarted(activity);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The activity last asked to start, by any activity or the application: they share one record. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list's row at that position, as its adapter binds it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound for each call, so any position can be read or clicked
        // even when the list has never been measured, and each call returns a new view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Sends one request of the service contract straight to the stand-in. */
    protected void call(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://smartoffice.example:99/PhoneDirectory.svc/" + path).openConnection();
        connection.setRequestMethod("POST");
        // Any status other than 200 fails the test here, before the screen under test is
        // refreshed.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** Pulls to refresh: what the swipe gesture hands to the layout's listener. */
    protected static void pullToRefresh(View swipeRefreshLayout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // reaches it and onRefresh runs without playing the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
    }
}
