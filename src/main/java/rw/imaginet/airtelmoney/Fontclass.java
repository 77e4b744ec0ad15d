/*
 * Applies the bundled fonts/Helvetica.ttf asset to a view, which must be a TextView, through the
 * Context given at construction.
 */
package rw.imaginet.airtelmoney;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class Fontclass {
 private Context con;

    public Fontclass(Context c)
    {
        con = c;

    }
    public void fonttext(View v)
    {
        Typeface typeFace=Typeface.createFromAsset(con.getAssets(),"fonts/Helvetica.ttf");
        TextView t = (TextView)v;
        t.setTypeface(typeFace);
    }
}
