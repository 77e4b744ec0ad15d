/*
 * Checks the circle menus' routing and gestures. Each main item either starts an activity or swaps
 * in a sub-menu fragment. Each sub-menu item starts its screen with the right extra, and back
 * returns to MainFrag. A drag settles the nearest item at the top, and centre and double taps only
 * toast.
 */
package rw.imaginet.airtelmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.szugyi.circlemenu.view.CircleLayout;
import org.junit.Test;

public class CircleMenuTest extends AppTest {

    Class<?> shown() {
        Fragment f = app.getSupportFragmentManager().findFragmentById(R.id.container);
        return f.getClass();
    }

    /** Taps an item and checks that it started the activity once, with the extra, if any. */
    void assertStarts(int id, Class<?> activity, String key, String value) {
        tap(id, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // With a null key the expected value must be null too; otherwise the extra must match, for
        // example "pay" = "u".
        assertEquals(value, key == null ? null : intent.getStringExtra(key));
        // A second recorded start would mean the tap fired twice.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainMenuRoutesEachItem() {
        start();
        // Send money and cash withdraw open their screens directly, with no sub-menu.
        assertStarts(R.id.sendmoney, SendActivitylist.class, null, null);
        assertStarts(R.id.cashwithdraw, Withdrawlist.class, null, null);
        int[] items = {R.id.buy, R.id.paybills, R.id.buygoods, R.id.financialser, R.id.myacc, R.id.crossborder};
        Class<?>[] menus = {Buy.class, Paybill.class, Buygoods.class, Financialservices.class, Myaccount.class, Crossboarder.class};
        for (int i = 0; i < items.length; i++) {
            // Restarts each time because tapping a sub-menu item replaces the main menu in the
            // container.
            start();
            tap(items[i], 1);
            assertEquals(menus[i], shown());
        }
    }

    /** Opens a sub-menu from the main menu, then routes each of its items and its back item. */
    void subMenu(int mainId, Object... routes) {
        start();
        tap(mainId, 1);
        // routes come in fours: item id, activity class, extra key, extra value; myacc passes none
        // and only checks back.
        for (int i = 0; i < routes.length; i += 4) {
            assertStarts((Integer) routes[i], (Class<?>) routes[i + 1], (String) routes[i + 2], (String) routes[i + 3]);
        }
        tap(R.id.back, 1);
        assertEquals(MainFrag.class, shown());
    }

    @Test
    public void subMenusRouteEachItemAndBack() {
        subMenu(R.id.buy, R.id.buyairttime, Buychoice.class, null, null, R.id.buyinternet, Buychoice2.class, null, null,
                R.id.buyvoicepack, Buychoice3.class, null, null);
        subMenu(R.id.paybills, R.id.paytv, Paybilllist.class, "pay", "t", R.id.utilities, Paybilllist.class, "pay", "u",
                R.id.schoolfees, Paybilllist.class, "pay", "s");
        subMenu(R.id.buygoods, R.id.makepaymnt, Buygoodact.class, null, null);
        subMenu(R.id.financialser, R.id.bank, FinancialBank.class, null, null, R.id.microloans, FinancialLoan.class, null, null);
        subMenu(R.id.crossborder, R.id.transferm, Crossboarder2.class, "name", "t", R.id.checxforex, Crossboarder2.class, "name", "c");
        subMenu(R.id.myacc);
    }

    @Test
    public void dragTurnsTheNearestItemToTheTopAndSelectsIt() {
        start();
        CircleLayout circle = circle();
        View item = circle.findViewById(R.id.paybills);
        double cx = circle.getWidth() / 2.0, cy = circle.getHeight() / 2.0;
        double x = item.getLeft() + item.getWidth() / 2.0 - cx, y = item.getTop() + item.getHeight() / 2.0 - cy;
        // from is the item's angle about the centre, with y pointing down. turn brings it to the
        // top (-π/2), wrapped to at most half a circle by IEEEremainder, plus a 0.2 rad overshoot
        // so the menu must snap back. For example, an item at the right (from = 0) gets turn =
        // -π/2 + 0.2.
        double from = Math.atan2(y, x), turn = Math.IEEEremainder(-Math.PI / 2 - from, 2 * Math.PI) + 0.2, r = Math.hypot(x, y);
        long t = SystemClock.uptimeMillis();
        // Eleven points along the same radius, 20 ms apart, with the release at t + 220.
        for (int i = 0; i <= 10; i++) {
            double a = from + turn * i / 10;
            touch(circle, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cx + r * Math.cos(a), cy + r * Math.sin(a), t + 20 * i);
        }
        touch(circle, MotionEvent.ACTION_UP, cx + r * Math.cos(from + turn), cy + r * Math.sin(from + turn), t + 220);
        // Checked before idle, while the settle animation is still attached.
        assertNotNull(item.getAnimation());
        idle();
        TextView label = app.findViewById(R.id.main_selected_textView);
        assertEquals("Pay bills", label.getText().toString());
        assertEquals(item, circle.getSelectedItem());
        // Horizontally centred means the item sits at the top of the circle.
        assertEquals((circle.getWidth() - item.getWidth()) / 2, item.getLeft());
        assertEquals("fonts/Helvetica.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
        // A drag must not count as a tap: nothing is started and the main menu stays.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(MainFrag.class, shown());
    }

    @Test
    public void centreTapAndDoubleTapToast() {
        start();
        CircleLayout circle = circle();
        long t = SystemClock.uptimeMillis();
        touch(circle, MotionEvent.ACTION_DOWN, circle.getWidth() / 2, circle.getHeight() / 2, t);
        touch(circle, MotionEvent.ACTION_UP, circle.getWidth() / 2, circle.getHeight() / 2, t + 50);
        idle();
        assertEquals("Ohh am Mr money what can i do for you", toast());
        // A double tap only toasts the item's name and does not open its sub-menu.
        tap(R.id.buygoods, 2);
        assertEquals("Buy goods", toast());
        assertEquals(MainFrag.class, shown());
        tap(R.id.buy, 1);
        // The Buy sub-menu has its own circle, so circle() is looked up again; the later times
        // keep these touches after the double tap.
        touch(circle(), MotionEvent.ACTION_DOWN, circle().getWidth() / 2, circle().getHeight() / 2, t + 1000);
        touch(circle(), MotionEvent.ACTION_UP, circle().getWidth() / 2, circle().getHeight() / 2, t + 1050);
        idle();
        assertEquals(app.getString(R.string.center_click), toast());
    }
}
