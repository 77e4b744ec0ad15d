/*
 * Base for the app's Robolectric tests: it starts one local server for the whole run, builds
 * LoadActivity, drives the circle menu with synthetic touches and launches the activities the app
 * asks to start. Network replies come back on the main looper, so tests advance it with idle or
 * await before asserting. Balances are read straight from the server to check what a transaction
 * moved.
 */
package rw.imaginet.airtelmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import airtel.AirtelServer;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.szugyi.circlemenu.view.CircleLayout;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the server stand-in on loopback, the app as it starts, and touches on its menus. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String USER = "075100100";
    static final Path ACCOUNTS = Path.of("stubs/server/airtel/accounts.txt");
    static AirtelServer server;
    LoadActivity app;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs per subclass; the static check keeps one server on one port for all of
        // them.
        if (server == null) {
            // Port 0 lets the server pick a free port; its address then goes into the base URL
            // system property.
            server = new AirtelServer(0, ACCOUNTS);
            System.setProperty("airtel.baseurl", "http://127.0.0.1:" + server.port() + "/workstation1/airtel/");
        }
    }

    LoadActivity start() {
        app = Robolectric.buildActivity(LoadActivity.class).setup().get();
        idle();
        return app;
    }

    CircleLayout circle() {
        return app.findViewById(R.id.main_circle_layout);
    }

    static void idle() {
        // 400 ms of main looper time lets delayed tap handling and fragment commits run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void touch(View v, int action, double x, double y, long time) {
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, (float) x, (float) y, 0));
    }

    /** Taps the item of the current menu (times 2: a double tap) and lets the tap be confirmed. */
    void tap(int id, int times) {
        CircleLayout circle = circle();
        View item = circle.findViewById(id);
        // Item centre in the circle's coordinates, since the item's left and top are relative to
        // the circle; touches go to the circle so its own gesture handling sees them.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Each tap is a down followed by an up 50 ms later; a second tap starts 100 ms after the
        // first.
        for (int i = 0; i < times; i++, t += 100) {
            touch(circle, MotionEvent.ACTION_DOWN, x, y, t);
            touch(circle, MotionEvent.ACTION_UP, x, y, t + 50);
        }
        idle();
    }

    /** Starts the app and opens the screen that the main item (then the sub-menu's item) starts. */
    Activity open(int mainId, int subId) {
        start();
        tap(mainId, 1);
        if (subId != 0) {
            tap(subId, 1);
        }
        // Robolectric only records the start request, so the started activity is built here from
        // the recorded intent.
        return next(app);
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Built with the same intent, so extras such as "number" or "pay" reach the new
            // screen.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills a transaction form, submits it and waits for the server's answer. */
    static void submit(Activity a, String number, String amount, String pin) {
        type(a, R.id.editText2, number);
        type(a, R.id.editText3, amount);
        type(a, R.id.editText1, pin);
        a.findViewById(R.id.button1).performClick();
        // done finishes the screen on any JSON reply, so finishing marks that the answer arrived.
        await(a::isFinishing);
    }

    static void await(BooleanSupplier done) {
        // At most 200 rounds of 50 ms, about 10 s; on timeout it just returns and the following
        // assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(50_000_000);
            // Drains the main looper each round so Volley's delivered callbacks run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertBalance(long expected, String number) {
        assertEquals(expected, server.balance(number));
    }
}
