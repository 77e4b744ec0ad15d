/*
 * Runs a dialog-sized activity where the user picks a data pack for the phone number passed in the
 * launching intent under "number", then enters a PIN and posts the purchase. The spinner selection
 * drives the screen: position 0 hides the PIN field and the submit button, while any other
 * position shows them, sets the pack code and writes a confirmation line. Submit needs a PIN
 * longer than three characters and then calls send. send shows a blocking progress dialog, posts
 * sender, receiver, code and PIN to the server, and reads the success field of the JSON reply.
 */
package rw.imaginet.airtelmoney;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rw.imaginet.airtelmoney.app.AppController;

public class Buydata extends Activity implements AdapterView.OnItemSelectedListener{
	private Button btnSubmit;
private Spinner spinner1;
String number;
private ProgressDialog pDialog;
private String code;
private TextView txt;
private EditText ed;
private static String KEY_SUCCESS = "success";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setUpWindow runs before super.onCreate and setContentView because requestWindowFeature
		// has to come before the content is set.
		setUpWindow();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);
		number=getIntent().getStringExtra("number");
		spinner1 = findViewById(R.id.spinner1);
		pDialog = new ProgressDialog(this); 
		pDialog.setCancelable(false); 
		txt= findViewById(R.id.textView1);
		ed= findViewById(R.id.editText1);
		btnSubmit=findViewById(R.id.button1);
		// Hidden until a pack other than the prompt at position 0 is chosen.
		btnSubmit.setVisibility(View.INVISIBLE);
		// Spinner Drop down elements
		List<String> list = new ArrayList<String>();
		// Position 0 is a prompt, not a pack; onItemSelected treats it as no choice, and positions
		// 1 to 4 become the code sent to the server.
		list.add("Select Data Pack");
		list.add("Diay packs");
		list.add("Weekly");
		list.add("Monthly");
		list.add("4G LTE Bundles");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner1.setAdapter(dataAdapter);
		addListenerOnSpinnerItemSelection();
		// Called before the real click listener is set: setOnClickListener keeps only the last
		// listener, so the one set next replaces the empty one installed here.
		addListenerOnButton();
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Only the length is checked, so "1234" is sent while "123" shows the toast. code
				// is already set here, because the button only becomes visible after a pack other
				// than the prompt is picked.
				if(ed.getText().toString().length()>3){
				
				// The sender is a fixed literal. The receiver is the intent's number, which is
				// null if the launcher supplied none.
				send("075100100", number,code, ed.getText().toString()); 
				
				}
				else{
					Toast.makeText(getApplicationContext(),"Enter pin or short pin",1000).show();
				}
			}});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cash_withdray, menu);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		boolean bReturn = false; 
		// Only the close item finishes the activity; any other item goes to the default handling,
		// and its result is passed on.
		if(item.getItemId()==R.id.actionclose)
		{
			this.finish();
			
			bReturn = true; 
		}else
			bReturn = super.onOptionsItemSelected(item); 
		return bReturn;

		
		
	}
	public void addListenerOnSpinnerItemSelection() {
		spinner1.setOnItemSelectedListener(this);

	}

	public void addListenerOnButton() {

		spinner1 = findViewById(R.id.spinner1);
		btnSubmit = findViewById(R.id.button1);

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			
			}

		});
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Position 0 clears the message and hides both inputs, so the prompt row can never be
		// submitted.
		if(pos==0){
			txt.setText("");
			ed.setVisibility(View.INVISIBLE);
			btnSubmit.setVisibility(View.INVISIBLE);
		}else{
			String message=null;
			btnSubmit.setVisibility(View.VISIBLE);
	    ed.setVisibility(View.VISIBLE);
	    // The code is the spinner position as text; for example, choosing "Weekly" at position 2
	    // sends code "2" and shows the 5000RWF message.
	    code=""+pos;
	    switch (pos) {
		case 1:
			message="You are buying Dialy internet(800RWF) for "+number;
			break;
		case 2:
			message="You are buying Weekly internet(5000RWF) for "+number;
			break;
			case 3:
			message="You are buying Monthly internet(21000RWF) for "+number;
	     break;
			case 4:
		    message="You are buying 4G LTE 1 day internet(500RWF) for "+number;
			     break;

		default:
			break;
		}
		  txt.setText(message);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	/**
	 * Sizes the window as a floating box over the activity behind it.
	 */
	@SuppressLint("NewApi") public void setUpWindow(){
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
			    WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
		
	WindowManager.LayoutParams lp = getWindow().getAttributes();
	lp.alpha = 1.0f;
	lp.dimAmount = 0.0f; // dim level, 0.0 - no dim
	getWindow().setAttributes(lp);
	int width = 0;
	int height = 0;
	
	Display dis = getWindowManager().getDefaultDisplay();
	Point size = new Point();

	// Display.getSize exists from API 13; older releases read width and height directly.
	if (Build.VERSION.SDK_INT > 12) {
		dis.getSize(size);
		width = size.x;
		height = size.y;
	} else {
		width = dis.getWidth();
		height = dis.getHeight();
	}

	// Portrait keeps 90% of the width and 70% of the height, so 1080 by 1920 gives 972 by 1344.
	// Landscape keeps 70% by 80%, so 1920 by 1080 gives 1344 by 864.
	if (height > width) {
		this.getWindow().setLayout((int) (width * 0.9), (int) (height * 0.7));
	} else {
		this.getWindow().setLayout((int) (width * 0.7), (int) (height * 0.8));
	}


	}
	
	private void send(final String sender, final String reciever,final String code,final String pin) { 
		// Tag used to cancel the request 
		String tag_string_req = "req_login"; 
		// The dialog is not cancelable, so the screen stays blocked until the response or error
		// listener hides it.
		pDialog.setMessage("Transaction in progress..."); 
	showDialog();
StringRequest strReq = new StringRequest(Request.Method.POST,
Config.BASEURL + "buydata.php", new Response.Listener<String>() {
	@Override
	public void onResponse(String response) {
		// The dialog is hidden first so that every outcome, including a parse failure, releases
		// it.
		hideDialog();
		try {
			// getString throws JSONException when success is absent, so a reply without that field
			// ends in the catch block.
			JSONObject jObj = new JSONObject(response);
			if(jObj.getString(KEY_SUCCESS)!=null){
			String res = jObj.getString(KEY_SUCCESS); 
			// Only a success value of 1 counts as sent; any other number shows the failure toast,
			// and both outcomes close the activity.
			if(Integer.parseInt(res) == 1){
			Toast.makeText(getApplicationContext(), "sent", Toast.LENGTH_SHORT).show(); 
			finish();
			}else{
				Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();	
				finish();
			}
			}}catch (JSONException e) {
			e.printStackTrace();
			// On unreadable JSON the activity stays open, so the user can retry with the same
			// selection.
			Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();
		}
	}
}, new Response.ErrorListener() {
	@Override
	public void onErrorResponse(VolleyError error) {
		 // A network or server error also leaves the activity open after the toast.
		 hideDialog(); 
		 Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();
	}
}) 
{  protected Map<String, String> getParams() { 
          // The form fields are posted under exactly these keys, including the spelling reciever.
          Map<String, String> params = new HashMap<String, String>(); 
          params.put("sender", sender); 
          params.put("reciever", reciever);
          params.put("code", code);
          params.put("pin", pin);  
          return params; 
  } 	
};
// Adding request to request queue 
AppController.getInstance().addToRequestQueue(strReq, tag_string_req); 
} 
/**
 * The isShowing guards make repeated show or hide calls do nothing.
 */
private void showDialog() { 
if (!pDialog.isShowing()) pDialog.show(); 
} 
private void hideDialog() { 
if (pDialog.isShowing()) pDialog.dismiss(); 
} 
}
