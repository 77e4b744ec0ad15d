/*
 * Posts only an amount and PIN to the loan page; the null hint hides the number field, so the
 * receiver sent is empty.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;

/**
 * Financial services -> micro loans: the server credits the user with the loan.
 */
public class FinancialLoan extends Transaction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp("loan", null);
	}
}
