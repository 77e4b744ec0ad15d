/*
 * Shows a circular menu of cross-border actions beneath an animated local web page, and routes the
 * user's choice. onCreateView sends every CircleLayout callback to this fragment and keeps the
 * label TextView that onItemSelected later rewrites. A click and a tap on an item go through the
 * same id switch. Two items start Crossboarder2 with a one-letter extra, and the back item swaps a
 * new MainFrag into the host's container. The host activity must be a LoadActivity whose layout
 * holds R.id.container.
 */
package rw.imaginet.airtelmoney;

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

public class Crossboarder extends Fragment implements CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener,CircleLayout.OnRotationFinishedListener,CircleLayout.OnCenterClickListener,CircleLayout.OnDoubleTouchListner,CircleLayout.MyTapListner {

    public static final String ARG_LAYOUT = "layout";

    /**
     * Label under the menu. It is assigned in onCreateView and written by onItemSelected, so it
     * always holds the view from the latest onCreateView.
     */
    private TextView selectedTextView;

    public Crossboarder() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cross, container, false);
        ((LoadActivity) getActivity()).getSupportActionBar().setTitle("Previous Statements");

        WebView webviewActionView = rootView.findViewById(R.id.webviewActionView);//intia;lise the webview
        webviewActionView.loadUrl("file:///android_asset/dancepage.html");//show the url
          // Whatever lies behind the WebView shows through.
          webviewActionView.setBackgroundColor(Color.TRANSPARENT);


        // Retrieving the CircleLayout
        CircleLayout circleMenu = rootView.findViewById(R.id.main_circle_layout);

        // Registering this fragment for all six callbacks lets one object handle selection,
        // clicks, taps, the end of rotation, centre clicks and double touches.
        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
        circleMenu.setOnRotationFinishedListener(this);
        circleMenu.setOnCenterClickListener(this);
        circleMenu.setOnDoubleTouchListner(this);
        circleMenu.setMyTapListner(this);

        // Retrieving the TextView to show the selected item
        selectedTextView = rootView.findViewById(R.id.main_selected_textView);
        // The label starts with the name of the item the layout reports as selected; the cast
        // assumes that item is a CircleImageView.
        selectedTextView.setText( ( (CircleImageView) circleMenu.getSelectedItem() ).getName() );

        return rootView;
    }

    @Override
    public void onItemSelected(View view, String name) {
        // Each selection replaces the label with the item's name.
        selectedTextView.setText(name);
        switch (view.getId())
        {

        }

    }

    /**
     * The target is chosen by the clicked view's id, not its position; ids outside the three cases
     * do nothing.
     */
    @Override
    public void onItemClick(View view, String name) {
        // Change the Fragment based on the position of the Item
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = null;

        switch (view.getId()) {

            case R.id.transferm:
                // Both forward items open Crossboarder2 and differ only in the "name" extra: "t"
                // here, "c" for checxforex.
                Intent in = new Intent(getActivity(), Crossboarder2.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("name","t");
                startActivity(in);

                break;

            case R.id.checxforex:
                Intent intt = new Intent(getActivity(), Crossboarder2.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intt.putExtra("name","c");
                startActivity(intt);

                break;

            case R.id.back:

                // Only the back item sets a fragment, so only it reaches the transaction below.
                fragment = new MainFrag();
                break;

        }

        // The null check skips the transaction when an activity was started or no case matched;
        // commit schedules the replace rather than running it at once.
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onRotationFinished(View view, String name) {
        // The pivot is the view's centre in pixels, found by integer division, so a 121 by 80 view
        // turns about (60, 40). The view makes one full turn in 250 ms once rotation stops.
        Animation animation = new RotateAnimation(0.0f, 360.0f, view.getWidth()/2, view.getHeight()/2);
        animation.setDuration(250);
        view.startAnimation(animation);
    }

    @Override
    public void OnDoubleTouch(View view, String name) {

    }

    @Override
    public void onCenterClick() {

        // Centre clicks only show the center_click string and change no screen.
        Toast.makeText(getActivity(), R.string.center_click, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Mytap(View view, String name) {
        // Mytap repeats onItemClick case for case, so a tap and a click on one item lead to the
        // same screen; change both together.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = null;

        switch (view.getId()) {

            case R.id.transferm:
                Intent in = new Intent(getActivity(), Crossboarder2.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("name","t");
                startActivity(in);

                break;

            case R.id.checxforex:
                Intent intt = new Intent(getActivity(), Crossboarder2.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intt.putExtra("name","c");
                startActivity(intt);

                break;
            case R.id.back:

                fragment = new MainFrag();
                break;

        }

        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
