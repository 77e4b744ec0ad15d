/*
 * Shows the shared transaction form posting to the buygoods page, with the number field taking the
 * merchant code.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;

/**
 * Buy goods: pays a merchant.
 */
public class Buygoodact extends Transaction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp("buygoods", "Merchant code");
	}
}
