/*
 * First step of an internet purchase: it collects only a number, starts the activity in next with
 * it as the "number" extra and closes itself, so nothing is posted from here and setUp gets a null
 * page.
 */
package rw.imaginet.airtelmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Buy -> internet: takes the number to buy for and hands it to Buydata as "number".
 */
public class Buychoice2 extends Transaction {
	protected Class<?> next = Buydata.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(null, "Number to buy for");
		// Amount and PIN fields are hidden; submit is overridden below, so the base PIN check
		// never applies here.
		amount.setVisibility(View.GONE);
		ed.setVisibility(View.GONE);
	}

	@Override
	protected void submit() {
		String n = number.getText().toString();
		if (n.length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter the number", Toast.LENGTH_SHORT).show();
			return;
		}
		startActivity(new Intent(this, next).putExtra("number", n));
		finish();
	}
}
