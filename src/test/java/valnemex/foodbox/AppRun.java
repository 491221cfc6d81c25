/*
 * Base for app-level Robolectric tests. Before each test it starts a fresh BackendServer, points
 * both the foodbox.server system property and FoodBoxApi.serverUrl at it, and empties the static
 * lists and session fields the app keeps between runs. After each test it stops the server and
 * destroys the FoodBox activity. Helpers set up location, launch the manifest's launcher activity
 * and follow it into FoodBox, wait on the main looper for asynchronous replies, call the server
 * directly over HTTP, and gather the text on screen.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;
import valnemex.foodbox.utils.DataItems;
import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

/** Runs the app as a phone would, against a fresh backend stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    /** Near outlet 1 of the stand-in's seed, in Chennai. */
    static final double LATITUDE = 13.0830, LONGITUDE = 80.2710;

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty("foodbox.server", server.url());
        // Set directly as well, because the app builds request URLs from this static field, as
        // CartFragment does.
        FoodBoxApi.serverUrl = server.url();
        // The app keeps its lists in statics, which outlive one test.
        DataItems.items.clear();
        DataItems.allItems.clear();
        AppController.cartItems.clear();
        for (java.util.List<?> list : java.util.Arrays.asList(OutletLists.allOutlets, OutletLists.nearbyOutlets,
                OutletLists.recommendedOutlets, OutletLists.recentOutlets)) {
            list.clear();
        }
        SessionState.outletName = null;
        SessionState.locationEnabled = false;
        SessionState.cities.clear();
        // Reset to null like the other statics, so nothing from an earlier test is reused.
        FoodBoxApi.outletInfoById = null;
    }

    /** Ends the activity, so the app's static LoginFragment leaves its manager as on a phone. */
    @After
    public void closeApp() {
        server.stop();
        if (FoodBox.instance != null) {
            // Running onDestroy through Instrumentation tears down the activity's fragments; the
            // static is then cleared so the next test starts without it.
            new Instrumentation().callActivityOnDestroy(FoodBox.instance);
            FoodBox.instance = null;
        }
    }

    /** A request straight to the stand-in; body is null for GET. */
    String http(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on 4xx and 5xx replies, so the error stream
        // is read instead and the body is returned in either case.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Idles the main looper, letting background replies arrive, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms of looper time plus 10 ms of real sleep, which lets other
        // threads deliver replies; a last check fails with the description of what was awaited.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Location permission granted and a last fix (or location off when null). */
    static void setLocation(Location fix) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Both providers follow the fix, so null turns location off entirely; only GPS is given a
        // last known location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, fix != null);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, fix != null);
        if (fix != null) {
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
    }

    static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Given the current time, so the fix's age is near zero when the app reads it.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Starts the manifest's launcher activity. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolved from the manifest's launcher entry, so tests follow whatever activity the app
        // declares as its entry point.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The start as a user sees it: launcher, location check, nearby outlets, then FoodBox. */
    static FoodBox startApp(Location fix) throws Exception {
        setLocation(fix);
        Activity splash = launch();
        // Waits until the launcher has started its next activity; that intent is then used to
        // build FoodBox.
        waitFor("FoodBox to be started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        FoodBox box = Robolectric.buildActivity(FoodBox.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return box;
    }

    /** Every text shown on screen, in order. */
    static void collectTexts(View view, StringBuilder out) {
        // Invisible or gone views are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their text is collected too; empty texts are
        // left out.
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
