/*
 * Posts to the withdraw page with the number field as agent number, and adds an options menu whose
 * close item finishes the screen without posting.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Cash withdraw at an agent; its close item leaves the screen.
 */
public class Withdrawlist extends Transaction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp("withdraw", "Agent number");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cash_withdray, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.actionclose) {
			finish();
			return true;
		}
		// Other menu items keep the platform's default handling.
		return super.onOptionsItemSelected(item);
	}
}
