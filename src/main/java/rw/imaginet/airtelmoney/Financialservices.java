/*
 * Presents the financial services circle menu under the animated local page and sends each choice
 * on. Selecting an item only relabels the text under the menu. Clicking or tapping it runs the
 * same switch in onItemClick and Mytap. The bank and microloans items start FinancialBank and
 * FinancialLoan with no extras, while back puts a new MainFrag in the host's container. The host
 * must be a LoadActivity whose layout has R.id.container.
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

public class Financialservices extends Fragment implements CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener, CircleLayout.OnRotationFinishedListener, CircleLayout.OnCenterClickListener, CircleLayout.OnDoubleTouchListner, CircleLayout.MyTapListner {

    public static final String ARG_LAYOUT = "layout";

    private TextView selectedTextView;

    public Financialservices() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_finalservices, container, false);
        ((LoadActivity) getActivity()).getSupportActionBar().setTitle("Financial Services");

        WebView webviewActionView = rootView.findViewById(R.id.webviewActionView);//intia;lise the webview
        webviewActionView.loadUrl("file:///android_asset/dancepage.html");//show the url
        // The page background does not cover the layout behind it.
        webviewActionView.setBackgroundColor(Color.TRANSPARENT);

        // Retrieving the CircleLayout
        CircleLayout circleMenu = rootView.findViewById(R.id.main_circle_layout);
        // Every callback comes to this fragment, which keeps no state beyond the label view.
        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
        circleMenu.setOnRotationFinishedListener(this);
        circleMenu.setOnCenterClickListener(this);
        circleMenu.setOnDoubleTouchListner(this);
        circleMenu.setMyTapListner(this);

        // Retrieving the TextView to show the selected item
        selectedTextView = rootView.findViewById(R.id.main_selected_textView);
        // The initial label text comes from whichever item the layout reports as selected, cast to
        // CircleImageView for its name.
        selectedTextView.setText( ( (CircleImageView) circleMenu.getSelectedItem() ).getName() );

        return rootView;
    }

    @Override
    public void onItemSelected(View view, String name) {
        // The label always shows the last selected item's name.
        selectedTextView.setText(name);
        switch (view.getId())
        {

        }
    }

    @Override
    public void onItemClick(View view, String name) {
        // Change the Fragment based on the position of the Item
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = null;

        // Routing is by view id; an id not listed leaves fragment null, and nothing happens.
        switch (view.getId()) {

            case R.id.bank:
                // FinancialBank and FinancialLoan are started as activities, so this fragment
                // stays in place beneath them.
                Intent in = new Intent(getActivity(), FinancialBank.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
                break;

            case R.id.microloans:
                Intent intt = new Intent(getActivity(), FinancialLoan.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intt);
                break;

            case R.id.back:

                // Back builds a fresh MainFrag and replaces this menu with it, rather than popping
                // a back stack entry.
                fragment = new MainFrag();
                break;
        }

        // Only the back case reaches this replace; commit schedules it on the main thread instead
        // of running it at once.
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onRotationFinished(View view, String name) {
        // Makes a 250 ms full turn around the view's centre. Width and height are halved with
        // integer division, so a 75-pixel-wide view pivots at x = 37.
        Animation animation = new RotateAnimation(0.0f, 360.0f, view.getWidth()/2, view.getHeight()/2);
        animation.setDuration(250);
        view.startAnimation(animation);
    }

    @Override
    public void onCenterClick() {

        // Centre clicks just show the center_click string.
        Toast.makeText(getActivity(), R.string.center_click, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Mytap(View view, String name) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = null;

        // Same cases and targets as onItemClick; keep the two switches in step when items change.
        switch (view.getId()) {

            case R.id.bank:
                Intent in = new Intent(getActivity(), FinancialBank.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
                break;

            case R.id.microloans:
                Intent intt = new Intent(getActivity(), FinancialLoan.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
    @Override
    public void OnDoubleTouch(View view, String name) {
    }
}
