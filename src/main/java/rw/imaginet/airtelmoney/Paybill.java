/*
 * Offers the bill-payment circle menu under the animated local page and opens the bill list for
 * the chosen category. Clicks and taps go through the same id switch. Pay TV, utilities and school
 * fees each start Paybilllist with a one-letter "pay" extra, and back restores MainFrag in the
 * host's container. A selection only changes the label text. The host must be a LoadActivity with
 * R.id.container in its layout.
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

public class Paybill extends Fragment implements CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener,CircleLayout.OnRotationFinishedListener,CircleLayout.OnCenterClickListener,CircleLayout.OnDoubleTouchListner,CircleLayout.MyTapListner {

    public static final String ARG_LAYOUT = "layout";

    private TextView selectedTextView;

    public Paybill() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_paybill, container, false);
        ((LoadActivity) getActivity()).getSupportActionBar().setTitle("Pay Bills");

        WebView webviewActionView = rootView.findViewById(R.id.webviewActionView);//intia;lise the webview
        webviewActionView.loadUrl("file:///android_asset/dancepage.html");//show the url
        // The layout behind the WebView stays visible.
        webviewActionView.setBackgroundColor(Color.TRANSPARENT);

        // Retrieving the CircleLayout
        CircleLayout circleMenu = rootView.findViewById(R.id.main_circle_layout);
        // This fragment handles all six CircleLayout callbacks itself.
        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
        circleMenu.setOnRotationFinishedListener(this);
        circleMenu.setOnCenterClickListener(this);
        circleMenu.setOnDoubleTouchListner(this);
        circleMenu.setMyTapListner(this);

        // Retrieving the TextView to show the selected item
        selectedTextView = rootView.findViewById(R.id.main_selected_textView);
        // Starts the label at the selected item's name; the cast assumes that item is a
        // CircleImageView.
        selectedTextView.setText( ( (CircleImageView) circleMenu.getSelectedItem() ).getName() );

        return rootView;
    }

    @Override
    public void onItemSelected(View view, String name) {
        // The label follows each new selection.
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

        // All three bill categories open the same Paybilllist activity, and only the "pay" extra
        // tells them apart; for example, tapping utilities sends "u".
        switch (view.getId()) {
            case R.id.paytv:

                Intent in = new Intent(getActivity(), Paybilllist.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "t" marks pay TV here; utilities send "u" and school fees send "s".
                in.putExtra("pay","t");
                startActivity(in);

                break;

            case R.id.utilities:
                Intent intt = new Intent(getActivity(), Paybilllist.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intt.putExtra("pay","u");
                startActivity(intt);
                break;

            case R.id.schoolfees:

                Intent inte = new Intent(getActivity(), Paybilllist.class);
                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                inte.putExtra("pay","s");
                startActivity(inte);

                break;

            case R.id.back:

                // Back is the only case that swaps fragments; it builds a new MainFrag.
                fragment = new MainFrag();
                break;
        }


        // Starting an activity leaves fragment null, so the transaction runs only for back; commit
        // schedules it rather than running it at once.
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onRotationFinished(View view, String name) {
        // Spins the stopped item once around its centre over 250 ms; for a 90 by 90 view the pivot
        // is (45, 45).
        Animation animation = new RotateAnimation(0.0f, 360.0f, view.getWidth()/2, view.getHeight()/2);
        animation.setDuration(250);
        view.startAnimation(animation);
    }

    @Override
    public void OnDoubleTouch(View view, String name) {

    }

    @Override
    public void onCenterClick() {

        // Centre clicks show only the shared center_click string.
        Toast.makeText(getActivity(), R.string.center_click, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Mytap(View view, String name) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = null;

        // Same mapping as onItemClick, so a tap and a click on one category send identical extras.
        switch (view.getId()) {
            case R.id.paytv:

                Intent in = new Intent(getActivity(), Paybilllist.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("pay","t");
                startActivity(in);

                break;

            case R.id.utilities:
                Intent intt = new Intent(getActivity(), Paybilllist.class);
                intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intt.putExtra("pay","u");
                startActivity(intt);
                break;

            case R.id.schoolfees:

                Intent inte = new Intent(getActivity(), Paybilllist.class);
                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                inte.putExtra("pay","s");
                startActivity(inte);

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
