/*
 * Base of the transaction screens. A subclass calls setUp from onCreate to choose the server page
 * and the number hint, and the button then runs submit. Submit checks the PIN and fills params;
 * send adds sender and amount and posts; done reads the JSON reply and closes the screen.
 * Subclasses override submit or done to skip the PIN or keep the screen open. post is static so
 * Myaccount can use the same queue.
 */
package rw.imaginet.airtelmoney;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rw.imaginet.airtelmoney.app.AppController;

/**
 * A short transaction form in Buydata's way, which the screens that the menus open extend: a
 * number, an amount and a PIN, posted from the user's own number to Config.BASEURL + page + ".php".
 */
public class Transaction extends Activity {
	protected TextView txt;
	protected EditText number, amount, ed;
	/**
	 * Shared across submits on one screen: each send overwrites the same keys, and extras put in
	 * by subclasses stay for every request.
	 */
	protected final Map<String, String> params = new HashMap<String, String>();
	private ProgressDialog pDialog;
	private String page;
	static final String KEY_SUCCESS = "success";

	/** Shows the form for page; a null hint hides the number field. */
	protected void setUp(String page, String hint) {
		// Must run after super.onCreate and before any other member, since the view fields and the
		// dialog are only assigned here.
		setContentView(R.layout.activity_form);
		this.page = page;
		pDialog = new ProgressDialog(this);
		// Not cancelable, so the form can't be used again until the reply or error dismisses it.
		pDialog.setCancelable(false);
		txt = findViewById(R.id.textView1);
		number = findViewById(R.id.editText2);
		amount = findViewById(R.id.editText3);
		ed = findViewById(R.id.editText1);
		if (hint == null) {
			number.setVisibility(View.GONE);
		} else {
			number.setHint(hint);
		}
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				submit();
			}
		});
	}

	protected void submit() {
		// A PIN needs at least four characters; "123" only toasts and posts nothing.
		if (ed.getText().toString().length() > 3) {
			// Key spelled as the server reads it; when the number field is hidden this is an empty
			// string.
			params.put("reciever", number.getText().toString());
			params.put("pin", ed.getText().toString());
			send();
		} else {
			Toast.makeText(getApplicationContext(), "Enter pin or short pin", Toast.LENGTH_SHORT).show();
		}
	}

	protected void send() {
		params.put("sender", "075100100");
		params.put("amount", amount.getText().toString());
		pDialog.setMessage("Transaction in progress...");
		pDialog.show();
		post(page, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pDialog.dismiss();
				try {
					// A reply that is not JSON, or that lacks success, toasts failure and leaves
					// the screen open, unlike done, which always finishes.
					done(new JSONObject(response));
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();
			}
		});
	}

	protected void done(JSONObject jObj) throws JSONException {
		if (jObj.getInt(KEY_SUCCESS) == 1) {
			Toast.makeText(getApplicationContext(), "sent", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();
		}
		// Finishes on both outcomes; a subclass that wants to stay open must not call this method.
		finish();
	}

	/** Posts params to page through the app's request queue. */
	static void post(String page, final Map<String, String> params, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// For page "sendmoney" this posts to Config.BASEURL + "sendmoney.php" with the tag
		// "req_sendmoney".
		StringRequest strReq = new StringRequest(Request.Method.POST, Config.BASEURL + page + ".php",
				listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(strReq, "req_" + page);
	}
}
