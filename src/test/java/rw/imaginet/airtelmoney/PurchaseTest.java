/*
 * Drives the two-step purchases: the Buy sub-menu's number screen hands the number on, then the
 * pack screen's spinners fix the price and the PIN posts it. Results are checked through the toast
 * and the server's balance. The tests also cover a server that is down, a rejected PIN and the
 * close menu item.
 */
package rw.imaginet.airtelmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import airtel.AirtelServer;
import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import org.junit.Test;

public class PurchaseTest extends AppTest {

    /** Opens Buy's item, gives the number and returns the screen that it hands the number to. */
    Activity buy(int item) {
        Activity choice = open(R.id.buy, item);
        type(choice, R.id.editText2, "075200200");
        choice.findViewById(R.id.button1).performClick();
        Activity screen = next(choice);
        // The number typed on the first screen must arrive as the "number" extra.
        assertEquals("075200200", screen.getIntent().getStringExtra("number"));
        return screen;
    }

    static void pick(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Spinner selection is reported through the main looper, so idle lets the screen update
        // its text and button.
        idle();
    }

    static void pay(Activity a, String pin) {
        type(a, R.id.editText1, pin);
        a.findViewById(R.id.button1).performClick();
        await(a::isFinishing);
    }

    @Test
    public void buyingADataPackDebitsItsPrice() {
        Activity data = buy(R.id.buyinternet);
        long before = server.balance(USER);
        pick(data, R.id.spinner1, 2);
        // Position 2 is priced at 5000 RWF, which is what the balance later drops by.
        assertEquals("You are buying Weekly internet(5000RWF) for 075200200", text(data, R.id.textView1));
        pick(data, R.id.spinner1, 0);
        // Position 0 hides the button, so with no pack chosen nothing can be bought.
        assertEquals(View.INVISIBLE, data.findViewById(R.id.button1).getVisibility());
        pick(data, R.id.spinner1, 2);
        pay(data, "1234");
        assertEquals("sent", toast());
        assertBalance(before - 5000, USER);
    }

    @Test
    public void buyingAVoicePackDebitsItsPrice() {
        Activity voice = buy(R.id.buyvoicepack);
        long before = server.balance(USER);
        pick(voice, R.id.spinner1, 1);
        pick(voice, R.id.spinner2, 2);
        pay(voice, "1234");
        assertEquals("sent", toast());
        // spinner1 at 1 with spinner2 at 2 costs 1800 RWF.
        assertBalance(before - 1800, USER);
    }

    @Test
    public void aVoicePackThatCannotReachTheServerSaysSo() throws Exception {
        Activity voice = buy(R.id.buyvoicepack);
        pick(voice, R.id.spinner1, 1);
        int port = server.port();
        // Stops the server so the post fails at the network level.
        server.stop();
        try {
            type(voice, R.id.editText1, "1234");
            voice.findViewById(R.id.button1).performClick();
            await(() -> toast() != null);
        } finally {
            // Restarted on the same port because the base URL property still names it for later
            // tests.
            server = new AirtelServer(port, ACCOUNTS);
        }
        assertEquals("Sorry Transaction failed", toast());
    }

    @Test
    public void aWrongPinFailsAndAShortOnePostsNothing() {
        Activity data = buy(R.id.buyinternet);
        long before = server.balance(USER);
        pick(data, R.id.spinner1, 1);
        type(data, R.id.editText1, "123");
        data.findViewById(R.id.button1).performClick();
        idle();
        // A three-character PIN is refused locally and the screen stays open.
        assertEquals("Enter pin or short pin", toast());
        assertFalse(data.isFinishing());
        pay(data, "9999");
        // A four-character PIN that the server rejects fails and moves nothing.
        assertEquals("Sorry Transaction failed", toast());
        assertBalance(before, USER);
    }

    @Test
    public void anEmptyNumberStays() {
        Activity choice = open(R.id.buy, R.id.buyinternet);
        choice.findViewById(R.id.button1).performClick();
        assertEquals("Enter the number", toast());
        assertFalse(choice.isFinishing());
        // An empty number shows a toast and starts nothing.
        assertNull(shadowOf(choice).getNextStartedActivity());
    }

    @Test
    public void theCloseItemCloses() {
        // Both pack screens and the withdraw form carry the close item.
        for (Activity a : new Activity[] {buy(R.id.buyinternet), buy(R.id.buyvoicepack), open(R.id.cashwithdraw, 0)}) {
            assertTrue(shadowOf(a).clickMenuItem(R.id.actionclose));
            assertTrue(a.isFinishing());
        }
    }
}
