/*
 * Shows the buying menu as a fragment: a circular menu of image items over a transparent web view
 * animation, with a label naming the item currently selected. Selecting an item only updates the
 * label. A click or a tap on an item is routed by view id: it either swaps MainFrag into the
 * host's container or starts one of three choice activities in a new task. onItemClick and Mytap
 * hold the same routing, so both gestures reach the same screen, and any new item has to be added
 * to both switches.
 */
package rw.imaginet.airtelmoney;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.szugyi.circlemenu.view.CircleImageView;
import com.szugyi.circlemenu.view.CircleLayout;

public class Buy extends Fragment implements
		CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener,
		CircleLayout.OnRotationFinishedListener,
		CircleLayout.OnCenterClickListener,
		CircleLayout.MyTapListner {

	private TextView selectedTextView;
	public static final String ARG_LAYOUT = "layout";
	private ProgressDialog pDialog; 

	private static String KEY_SUCCESS = "success";
	
	public Buy() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_buy, container,
				false);

		pDialog = new ProgressDialog(getActivity()); 
		pDialog.setCancelable(false); 
		
		
		((LoadActivity) getActivity()).getSupportActionBar().setTitle(
				"Buying");

		WebView webviewActionView = rootView
				.findViewById(R.id.webviewActionView);
		webviewActionView.loadUrl("file:///android_asset/dancepage.html");

		webviewActionView.setBackgroundColor(Color.TRANSPARENT);

		CircleLayout circleMenu = rootView
				.findViewById(R.id.main_circle_layout);
		// This fragment registers itself for all five circle menu callbacks, so selection, click,
		// rotation end, centre click and tap all arrive at the methods below.
		circleMenu.setOnItemSelectedListener(this);
		circleMenu.setOnItemClickListener(this);
		circleMenu.setOnRotationFinishedListener(this);
		circleMenu.setOnCenterClickListener(this);
		circleMenu.setMyTapListner(this);

		selectedTextView = rootView
				.findViewById(R.id.main_selected_textView);
		// Seeds the label from the menu's current item so it is filled before the first selection
		// callback; the cast assumes the selected menu child is a CircleImageView.
		selectedTextView.setText(((CircleImageView) circleMenu
				.getSelectedItem()).getName());
		return rootView;
	}

	@Override
	public void onItemSelected(View view, String name) {
		// Selection only relabels; navigation waits for a click or a tap.
		selectedTextView.setText(name);
		switch (view.getId()) {
		}
		
	}

	@Override
	public void onItemClick(View view, String name) {
		// Stays null unless the back item was chosen, so the null check below skips the fragment
		// transaction for items that start an activity instead.
		Fragment fragment = null;

		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		switch (view.getId()) {

		case R.id.back:
			fragment = new MainFrag();
			break;

		case R.id.buyairttime:
			Intent airtime = new Intent(getActivity(),
					Buychoice.class);
			airtime.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(airtime);
			break;
			
		case R.id.buyinternet:
			Intent internet = new Intent(getActivity(),
					Buychoice2.class);
			internet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(internet);
			break;

		case R.id.buyvoicepack:
			Intent voicePack = new Intent(getActivity(),
					Buychoice3.class);
			voicePack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(voicePack);
			break;
			
		}
		if (fragment != null) {
			fragmentManager.beginTransaction()
					.replace(R.id.container, fragment).commit();
		}
	}

	@Override
	public void onRotationFinished(View view, String name) {
		// Spin the view once around its centre
		Animation spin = new RotateAnimation(0, 360,
				view.getWidth()/2,
				view.getHeight()/2);
		// The pivot is given in the view's own pixels, so a 200 by 200 view turns about (100,
		// 100), making one full turn in 250 ms.
		spin.setDuration(250);
		view.startAnimation(spin);
	}

	@Override
	public void onCenterClick() {
		// Centre clicks only show a short toast and never navigate.
		Toast.makeText(getActivity(), R.string.center_click, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void Mytap(View view, String name) {
		// Same routing as onItemClick: back swaps in MainFrag and the three buy items start their
		// activities, so keep both switches in step.
		Fragment fragment = null;
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		switch (view.getId()) {

		case R.id.back:
			fragment = new MainFrag();
			break;
			
		case R.id.buyairttime:
			Intent airtime = new Intent(getActivity(),
					Buychoice.class);
			airtime.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(airtime);
			break;
			
		case R.id.buyinternet:
			Intent internet = new Intent(getActivity(),
					Buychoice2.class);
			internet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(internet);
			break;

		case R.id.buyvoicepack:
			Intent voicePack = new Intent(getActivity(),
					Buychoice3.class);
			voicePack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(voicePack);
			break;
		}
		
		if (fragment != null) {
			fragmentManager.beginTransaction()
					.replace(R.id.container, fragment).commit();
		}
	
		
	}

	
}
