/*
 * Runs each single-step transaction screen against the local server, opened through the real menu
 * taps, and checks the sent toast and the user's balance change. It also covers the forex check, a
 * short PIN, an overdraft and My Account's balance item.
 */
package rw.imaginet.airtelmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import org.junit.Test;

public class TransactionTest extends AppTest {
    static final String FRIEND = "075200200";

    /** Opens the screen by its menu items, fills it with the user's PIN and checks the toast and the user's balance. */
    static void assertMoves(Activity screen, String number, long amount, long change) {
        long before = server.balance(USER);
        submit(screen, number, String.valueOf(amount), "1234");
        assertEquals("sent", toast());
        // change is signed: negative for a debit, positive for the loan's credit of 7000.
        assertBalance(before + change, USER);
    }

    @Test
    public void buyingAirtimeDebitsIt() {
        assertMoves(open(R.id.buy, R.id.buyairttime), FRIEND, 1000, -1000);
    }

    @Test
    public void sendingMoneyMovesItToTheReceiver() {
        long friend = server.balance(FRIEND);
        assertMoves(open(R.id.sendmoney, 0), FRIEND, 2000, -2000);
        // The receiver is credited the same 2000 the user lost.
        assertBalance(friend + 2000, FRIEND);
    }

    @Test
    public void withdrawingCashDebitsTheAmount() {
        assertMoves(open(R.id.cashwithdraw, 0), "075300300", 3000, -3000);
    }

    @Test
    public void payingABillSendsItsKind() {
        assertMoves(open(R.id.paybills, R.id.utilities), "EUCL-4411", 4000, -4000);
    }

    @Test
    public void buyingGoodsPaysTheMerchant() {
        assertMoves(open(R.id.buygoods, R.id.makepaymnt), "MERCHANT-77", 500, -500);
    }

    @Test
    public void theBankTakesTheAmount() {
        assertMoves(open(R.id.financialser, R.id.bank), "BK-000123", 6000, -6000);
    }

    @Test
    public void aLoanCreditsTheUser() {
        // Empty number because the loan form hides that field.
        assertMoves(open(R.id.financialser, R.id.microloans), "", 7000, 7000);
    }

    @Test
    public void crossBorderTransfersAndChecksForex() {
        assertMoves(open(R.id.crossborder, R.id.transferm), "+256700100100", 8000, -8000);
        Activity forex = open(R.id.crossborder, R.id.checxforex);
        type(forex, R.id.editText3, "13000");
        forex.findViewById(R.id.button1).performClick();
        // The forex screen does not finish on success, so the wait is for the text instead.
        await(() -> text(forex, R.id.textView1).length() > 0);
        // 13000 RWF in gives 10.00 USD at the server's rate.
        assertEquals("13000 RWF = 10.00 USD", text(forex, R.id.textView1));
    }

    @Test
    public void aShortPinPostsNothingAndAShortBalanceFails() {
        Activity send = open(R.id.sendmoney, 0);
        long before = server.balance(USER);
        type(send, R.id.editText1, "12");
        send.findViewById(R.id.button1).performClick();
        // No idle is needed: the short-PIN toast is shown inside the click.
        assertEquals("Enter pin or short pin", toast());
        assertFalse(send.isFinishing());
        // One more than the whole balance, so the server refuses and nothing moves.
        submit(send, FRIEND, String.valueOf(before + 1), "1234");
        assertEquals("Sorry Transaction failed", toast());
        assertBalance(before, USER);
    }

    @Test
    public void myAccountShowsTheBalance() {
        start();
        tap(R.id.myacc, 1);
        tap(R.id.balance, 1);
        // My Account toasts without closing anything, so the wait is for the toast.
        await(() -> toast() != null);
        assertEquals("Your balance is " + server.balance(USER) + " RWF", toast());
    }
}
