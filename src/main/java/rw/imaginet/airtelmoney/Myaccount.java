/*
 * Shows the account sub-menu as a circle menu over a local web page. The centre label follows the
 * selected item. A click or confirmed tap on balance posts a balance request and toasts the
 * answer, while back swaps MainFrag into the activity's container. The fragment registers itself
 * for all six circle listeners, so every gesture ends in one of the methods below. It must be
 * hosted by LoadActivity, which onCreateView casts to.
 */
package rw.imaginet.airtelmoney;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.szugyi.circlemenu.view.CircleImageView;
import com.szugyi.circlemenu.view.CircleLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My account menu. Balance shows the user's balance as the server's balance.php reports it; back
 * returns to MainFrag.
 */
public class Myaccount extends Fragment implements CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener, CircleLayout.OnRotationFinishedListener, CircleLayout.OnCenterClickListener, CircleLayout.OnDoubleTouchListner, CircleLayout.MyTapListner {

    /**
     * Label under the menu; it is set in onCreateView and updated on each selection, so it is null
     * before the view exists.
     */
    private TextView selectedTextView;

    public Myaccount() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_myaccount, container, false);
        ((LoadActivity) getActivity()).getSupportActionBar().setTitle("My Account");

        WebView webviewActionView = rootView.findViewById(R.id.webviewActionView);
        webviewActionView.loadUrl("file:///android_asset/dancepage.html");
        webviewActionView.setBackgroundColor(Color.TRANSPARENT);

        CircleLayout circleMenu = rootView.findViewById(R.id.main_circle_layout);
        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
        circleMenu.setOnRotationFinishedListener(this);
        circleMenu.setOnCenterClickListener(this);
        circleMenu.setOnDoubleTouchListner(this);
        circleMenu.setMyTapListner(this);

        selectedTextView = rootView.findViewById(R.id.main_selected_textView);
        // Seeds the label from the item selected at start, so it is not blank before any selection
        // event.
        selectedTextView.setText(((CircleImageView) circleMenu.getSelectedItem()).getName());

        return rootView;
    }

    @Override
    public void onItemSelected(View view, String name) {
        selectedTextView.setText(name);
    }

    @Override
    public void onItemClick(View view, String name) {
        // Only balance and back act; any other item id falls through and does nothing.
        switch (view.getId()) {

            case R.id.balance:
                balance();
                break;

            case R.id.back:
                // Replace, not add, so this fragment leaves the container; MainFrag is a fresh
                // instance each time.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new MainFrag())
                        .commit();
                break;
        }
    }

    /**
     * Asks balance.php for the user's balance and shows it.
     */
    private void balance() {
        // Taken before the request, so the callbacks never call getActivity, which can be null
        // once the fragment is detached.
        final Context context = getActivity().getApplicationContext();
        Map<String, String> params = new HashMap<String, String>();
        // The sender is always this fixed number, the same one Transaction sends.
        params.put("sender", "075100100");
        Transaction.post("balance", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Success means success == 1; any other value shows the failure text, and a
                    // missing key or bad JSON reaches the same toast through the catch.
                    String text = jObj.getInt(Transaction.KEY_SUCCESS) == 1
                            ? "Your balance is " + jObj.getString("balance") + " RWF" : "Sorry Transaction failed";
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Sorry Transaction failed", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end the same way as a failed reply; there is no progress
                // dialog here to dismiss.
                Toast.makeText(context, "Sorry Transaction failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onRotationFinished(View view, String name) {
        // Spins the item the rotation settled on one full turn about its own centre, over 250 ms.
        Animation animation = new RotateAnimation(0.0f, 360.0f, view.getWidth()/2, view.getHeight()/2);
        animation.setDuration(250);
        view.startAnimation(animation);
    }

    @Override
    public void onCenterClick() {

        Toast.makeText(getActivity(), R.string.center_click, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnDoubleTouch(View view, String name) {
    }

    @Override
    public void Mytap(View view, String name) {
        // A confirmed tap is treated exactly like a click, so both paths reach balance or back.
        onItemClick(view, name);
    }
}
