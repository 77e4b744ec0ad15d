/*
 * Posts to the paybill page with the number as bill account, adding the "pay" extra once so every
 * submit sends it.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;

/**
 * Pays a bill; the "pay" extra that Paybill gives (t TV, u utilities, s school fees) goes with it.
 */
public class Paybilllist extends Transaction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp("paybill", "Bill account");
		params.put("pay", getIntent().getStringExtra("pay"));
	}
}
