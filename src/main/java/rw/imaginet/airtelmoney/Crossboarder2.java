/*
 * Posts to the crossborder page with the "name" extra added to every request; in transfer mode it
 * is an ordinary PIN-checked form, while in forex mode only the amount field is shown and the
 * reply is displayed instead of closing the screen.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cross border, by the "name" extra that Crossboarder gives: "t" transfers money abroad, "c" checks
 * what an amount comes to at the server's forex rate and shows it.
 */
public class Crossboarder2 extends Transaction {
	private boolean forex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra("name");
		// Any name other than "c", including a missing extra, gives the transfer form.
		forex = "c".equals(name);
		setUp("crossborder", forex ? null : "Receiver number");
		params.put("name", name);
		if (forex) {
			ed.setVisibility(View.GONE);
		}
	}

	@Override
	protected void submit() {
		if (forex) {
			send();
		} else {
			super.submit();
		}
	}

	@Override
	protected void done(JSONObject jObj) throws JSONException {
		// A successful forex reply stays on screen, for example 13000 entered shows "13000 RWF =
		// 10.00 USD"; a failed one falls through to the base toast and finish.
		if (forex && jObj.getInt(KEY_SUCCESS) == 1) {
			txt.setText(amount.getText() + " RWF = " + jObj.getString("amount") + " USD");
		} else {
			super.done(jObj);
		}
	}
}
