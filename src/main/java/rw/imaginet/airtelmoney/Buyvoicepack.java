/*
 * Runs a dialog-sized activity for buying a voice pack for the number passed in the intent under
 * "number", using two linked spinners. The first spinner picks a pack family and stores its
 * position as pare. click then swaps the second spinner's adapter to that family's four offers and
 * hides the PIN field. Picking an offer in the second spinner stores its 1-based position as code,
 * shows a confirmation line and reveals the PIN field. Submit posts sender, receiver, pare, code
 * and PIN once the PIN is longer than three characters, and the JSON success field decides the
 * outcome.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rw.imaginet.airtelmoney.app.AppController;

public class Buyvoicepack extends Activity implements AdapterView.OnItemSelectedListener{
	private Button btnSubmit;
	private ArrayAdapter<String> dataAdapter2;
private ArrayAdapter<String> dataAdapter;
/**
 * Holds the offers currently shown in spinner2; click2 reads a label by the same position, so this
 * must stay the list backing dataAdapter2.
 */
private List<String> list2;
private List<String> list;
/**
 * Position of the family chosen in spinner1, as text from "0" to "3"; posted as the parent field.
 */
private String pare;
private Spinner spinner1,spinner2;
String number;
/**
 * The 1-based position of the offer chosen in spinner2, as text.
 */
private String code;
private TextView txt;
private EditText ed;
private ProgressDialog pDialog; 
private static String KEY_SUCCESS = "success";
@Override
protected void onCreate(Bundle savedInstanceState) {
	// Runs before super.onCreate because requestWindowFeature has to precede setContentView.
	setUpWindow();
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_buyvoicepack);
	pDialog = new ProgressDialog(this); 
	pDialog.setCancelable(false); 
	number=getIntent().getStringExtra("number");
	
	spinner1 = findViewById(R.id.spinner1);
	spinner2 = findViewById(R.id.spinner2);
	txt= findViewById(R.id.textView1);
	ed= findViewById(R.id.editText1);
	list = new ArrayList<String>();
	list.add("Diay Max packs");
	list.add("Weekly Max Packs");
	list.add("Monthly Max Packs");
	list.add("Wiceceka");
	// daily is a field initializer, so it is already set when onCreate runs, and list2 starts on
	// the daily offers before click is ever called.
	list2 = Arrays.asList(daily);
	dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner1.setAdapter(dataAdapter);

    txt.setText("");
	// The PIN field stays hidden until an offer is picked in spinner2.
	ed.setVisibility(View.INVISIBLE);
	addListenerOnSpinnerItemSelection();
	// Has to run before the next line: btnSubmit is first looked up inside addListenerOnButton,
	// and the listener set next replaces the empty one installed there.
	addListenerOnButton();
	btnSubmit.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
		// Only the length is checked, so "1234" is sent while "123" shows the toast.
		if(ed.getText().toString().length()>3){
			
		send("075100100",number,pare,code,ed.getText().toString()); 
			
		}else{Toast.makeText(getApplicationContext(),"Enter pin or short pin",Toast.LENGTH_SHORT).show();}
		}});	
}
/**
 * Each family holds four offers in display order, and code sends the 1-based position, so "300
 * RWF(70 min & more)" is code "3".
 */
private String[] daily={"100 RWF(20 min & more)","200 RWF(40 min & more)","300 RWF(70 min & more)","500 RWF(350 min & more)"};
private String[] weekly={"600 RWF(140 min & more)","1200 RWF(280 min & more)","1800 RWF(70 min & more)","30000 RWF(2450 min & more)"};
private String[] monthly={"2500 RWF(600min & more)","5000 RWF(1200 min & more)","7500 RWF(2100 min & more)","12500 RWF(10500 min & more)"};
private String[] wiceceka={"199 RWF(24 HR)","159 RWF(12 HR)","109 RWF(6 HR)","59 RWF(3 HR)"};

public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.cash_withdray, menu);
	return true;
}


@Override
public boolean onOptionsItemSelected(MenuItem item) {

	boolean bReturn = false; 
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
	spinner2.setOnItemSelectedListener(this);

}

public void addListenerOnButton() {

	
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
	// One listener serves both spinners, which are told apart by the parent's id.
	switch (parent.getId())
    {
    case R.id.spinner2:

    	  click2(pos);
    	        break;
    case R.id.spinner1:

  	  click(pos);
  	        break;
  	        
    	}
	  
}

@Override
public void onNothingSelected(AdapterView<?> arg0) {
	
}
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

if (Build.VERSION.SDK_INT > 12) {
	dis.getSize(size);
	width = size.x;
	height = size.y;
} else {
	width = dis.getWidth();
	height = dis.getHeight();
}

if (height > width) {
	this.getWindow().setLayout((int) (width * 0.9), (int) (height * 0.7));
} else {
	this.getWindow().setLayout((int) (width * 0.7), (int) (height * 0.8));
}


}
/**
 * The position maps to the families in list order: 0 daily, 1 weekly, 2 monthly, 3 wiceceka. Any
 * other position keeps the previous list2.
 */
public void click(int pos){
	pare=""+pos;
  switch (pos) {
	case 0:
		list2 = Arrays.asList(daily); 
		break;
	case 1:
	    list2=Arrays.asList(weekly);
		break;
	case 2:
		list2=Arrays.asList(monthly);
        break;
	case 3:
		list2=Arrays.asList(wiceceka);
		break;

	default:
		break;
	}
  
  // Arrays.asList gives a fixed-size view of the array, so switching families builds a new adapter
  // over the new list rather than editing the old one.
  dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list2);
  dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  dataAdapter.notifyDataSetChanged();
  spinner2.setAdapter(dataAdapter2);
  // Clears the previous offer's confirmation and hides the PIN field until a new spinner2 pick
  // brings them back.
  txt.setText("");
  ed.setVisibility(View.INVISIBLE);
}

public void click2(int pos){
	// Offer positions 0 to 3 become codes 1 to 4, so the last weekly offer is code "4".
	code=""+(pos+1);
	// list2.get(pos) relies on spinner2 showing list2, which click keeps true by building
	// dataAdapter2 from it.
	txt.setText("You are buying "+list2.get(pos)+" for "+number);
    ed.setVisibility(View.VISIBLE);
}
private void send(final String sender, final String reciever,final String pare,final String code,final String pin) { 
	// Tag used to cancel the request 
	String tag_string_req = "req_login"; 
	pDialog.setMessage("Transaction in progress..."); 
// The dialog is not cancelable, so the screen stays blocked until a response or error listener
// hides it.
showDialog();
StringRequest strReq = new StringRequest(Request.Method.POST,
Config.BASEURL + "buyvoicepack.php", new Response.Listener<String>() {
	
	@Override
	public void onResponse(String response) {
		hideDialog();
		try {
			// getString throws JSONException when success is absent, so such a reply ends in the
			// catch block.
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
			// picks.
			Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();
		}
	}
}, new Response.ErrorListener() {
	@Override
	public void onErrorResponse(VolleyError error) {
		 hideDialog(); 
		 Toast.makeText(getApplicationContext(), "Sorry Transaction failed", Toast.LENGTH_LONG).show();
	}
}) 
{  protected Map<String, String> getParams() { 
          // parent carries the family position and code the offer number, so together they name
          // the pack; for example, the second weekly offer is parent "1" with code "2".
          Map<String, String> params = new HashMap<String, String>(); 
          params.put("sender", sender); 
          params.put("reciever", reciever);
          params.put("parent", pare);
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
