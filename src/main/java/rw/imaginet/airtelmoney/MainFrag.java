/*
 * Acts as the top-level circle menu that each sub-menu's back item returns to. onCreateView
 * inflates the layout, creates the font helper, registers this fragment for every CircleLayout
 * callback, then shows the selected item's name. Clicks and taps share one routing switch. Send
 * money and cash withdrawal start activities, while buy, pay bills, buy goods, financial services,
 * my account and cross-border swap a new fragment into the host's container. A selection renames
 * the label in Helvetica, and a double touch toasts the item's name.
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

public class MainFrag extends Fragment implements CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener,CircleLayout.OnRotationFinishedListener,CircleLayout.OnCenterClickListener,CircleLayout.OnDoubleTouchListner,CircleLayout.MyTapListner{

    public static final String ARG_LAYOUT = "layout";

    private TextView selectedTextView;
    private CircleLayout circleMenu;
    /**
     * Font helper, created in onCreateView before the listeners are set. onItemSelected calls it
     * and would throw NullPointerException if it were still null.
     */
    private Fontclass fc ;
    public MainFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mainfrag, container, false);

        WebView webviewActionView = rootView.findViewById(R.id.webviewActionView);//intia;lise the webview
        webviewActionView.loadUrl("file:///android_asset/dancepage.html");//show the url
        webviewActionView.setBackgroundColor(Color.TRANSPARENT);

        //Creating the ressource for the fontClass
        fc = new Fontclass(getActivity());
        ((LoadActivity) getActivity()).getSupportActionBar().setTitle("Airtel Money");
        circleMenu = rootView.findViewById(R.id.main_circle_layout);
        // fc is already assigned above, so any selection event fired from here on can style the
        // label.
        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
        circleMenu.setOnRotationFinishedListener(this);
        circleMenu.setOnCenterClickListener(this);
        circleMenu.setOnDoubleTouchListner(this);
        circleMenu.setMyTapListner(this);


        // Retrieving the TextView to show the selected item
        selectedTextView = rootView.findViewById(R.id.main_selected_textView);
        // This first name appears in the layout's default font; Helvetica is applied only from the
        // next selection.
        selectedTextView.setText( ( (CircleImageView) circleMenu.getSelectedItem() ).getName() );

        return rootView;
    }

    @Override
    public void onItemSelected(View view, String name) {
        // The text is replaced before fonttext runs, and fonttext reloads the typeface from assets
        // on each selection.
        selectedTextView.setText(name);
        //calling fonclass
        fc.fonttext(selectedTextView);
        switch (view.getId())
        {

        }

    }

    @Override
    public void onItemClick(View view, String name) {
        // Change the Fragment based on the position of the Item
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = null;

        // Dispatch is by view id: two cases start activities and six build a fragment; unmatched
        // ids leave fragment null.
        switch (view.getId()) {
            case R.id.sendmoney:
                // Send money and cash withdrawal open activities instead of swapping fragments, so
                // this menu stays beneath them.
                Intent in = new Intent(getActivity(), SendActivitylist.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);

                break;

            case R.id.buy:
                // Each fragment case creates a fresh instance; the replace below discards the
                // current menu without adding a back stack entry.
                fragment = new Buy();
                break;

            case R.id.cashwithdraw:

                Intent intt = new Intent(getActivity(), Withdrawlist.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intt);
                break;

            case R.id.paybills:
                fragment = new Paybill();
                break;

            case R.id.buygoods:
                fragment = new Buygoods();
                break;

            case R.id.financialser:
                fragment = new Financialservices();
                break;

            case R.id.myacc:
                fragment = new Myaccount();
                break;

            case R.id.crossborder:
                fragment = new Crossboarder();
                break;

        }

        // The replace targets R.id.container in the host layout, so the host activity must provide
        // that id.
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onRotationFinished(View view, String name) {
        // The pivot is the centre in absolute pixels, so a 200 by 150 view turns about (100, 75).
        // One full 360-degree spin lasts 250 ms.
        Animation animation = new RotateAnimation(0.0f, 360.0f, view.getWidth()/2, view.getHeight()/2);
        animation.setDuration(250);
        view.startAnimation(animation);
    }
    public void rr()
    {

    }

    @Override
    public void onCenterClick() {

        // Centre clicks show a fixed message and leave the screen unchanged.
        Toast.makeText(getActivity(), "Ohh am Mr money what can i do for you", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnDoubleTouch(View view, String name) {

        // A double touch echoes the item's name as a short toast.
        Toast.makeText(getActivity(), name, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Mytap(View view, String name) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = null;

        // This is the same routing as onItemClick; a new menu item needs a case in both switches.
        switch (view.getId()) {
            case R.id.sendmoney:
                Intent in = new Intent(getActivity(), SendActivitylist.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);

                break;

            case R.id.buy:
                fragment = new Buy();
                break;

            case R.id.cashwithdraw:

                Intent intt = new Intent(getActivity(), Withdrawlist.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intt);
                break;

            case R.id.paybills:
                fragment = new Paybill();
                break;

            case R.id.buygoods:
                fragment = new Buygoods();
                break;

            case R.id.financialser:
                fragment = new Financialservices();
                break;

            case R.id.myacc:
                fragment = new Myaccount();
                break;

            case R.id.crossborder:
                fragment = new Crossboarder();
                break;

        }

        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
