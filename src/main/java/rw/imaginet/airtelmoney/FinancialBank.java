/*
 * Shows the shared transaction form posting to the bank page, with the number field taking the
 * bank account.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;

/**
 * Financial services -> bank: moves money to a bank account.
 */
public class FinancialBank extends Transaction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp("bank", "Bank account");
	}
}
