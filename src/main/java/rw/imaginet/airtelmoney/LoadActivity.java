/*
 * Hosts the menu fragments: it puts MainFrag into R.id.container on first creation, and the menus
 * later replace it there.
 */
package rw.imaginet.airtelmoney;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher. The menus swap their fragments into R.id.container, starting with MainFrag.
 */
public class LoadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        // On recreation the fragment manager restores the current fragment itself, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MainFrag())
                    .commit();
        }
    }
}
