/*
 * Shows the shared transaction form posting to the sendmoney page, with the number field taking
 * the receiver.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;

/**
 * Send money to another number.
 */
public class SendActivitylist extends Transaction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp("sendmoney", "Receiver number");
	}
}
