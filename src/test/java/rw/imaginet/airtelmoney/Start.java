/*
 * Renders the start screen to a file for a quick look. It builds LoadActivity through its
 * lifecycle, lets the main looper run, and prints the action bar title and the selected label. It
 * then draws the window's decor view into a bitmap and saves it as PNG.
 */
package rw.imaginet.airtelmoney;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * An example, not a test: starts the app under Robolectric as Android would, prints its title and
 * selected menu item, and writes a picture of the screen to target/start.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        LoadActivity app = Robolectric.buildActivity(LoadActivity.class).setup().get();
        AppTest.idle();
        System.out.println("Title: " + app.getSupportActionBar().getTitle());
        System.out.println("Selected: " + ((TextView) app.findViewById(R.id.main_selected_textView)).getText());
        View screen = app.getWindow().getDecorView();
        // Native graphics mode, set on the class, makes this bitmap hold real pixels; ARGB_8888
        // keeps transparency.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or opening the stream throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
