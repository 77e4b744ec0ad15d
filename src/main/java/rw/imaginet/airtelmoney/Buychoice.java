/*
 * Shows the shared transaction form posting to the buyairtime page, asking for the number to top
 * up.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;

/**
 * Buy -> airtime: buys airtime for a number.
 */
public class Buychoice extends Transaction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp("buyairtime", "Number to buy airtime for");
	}
}
