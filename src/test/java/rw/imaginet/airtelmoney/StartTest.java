/*
 * Checks the first screen: the action bar title, MainFrag in the container, and the label naming
 * the item selected at start.
 */
package rw.imaginet.airtelmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startsOnTheMainMenuWithTheSelectedItemShown() {
        start();
        assertEquals("Airtel Money", app.getSupportActionBar().getTitle());
        assertTrue(app.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFrag);
        assertEquals("Send money", text(app, R.id.main_selected_textView));
    }
}
