package rw.imaginet.airtelmoney;

import android.graphics.Bitmap;

/**
 * App-wide constants; static final, so callers read them without an instance.
 */
public class Config {
    /** The server's address: the system property airtel.baseurl, else the operator's own. */
    public static final String BASEURL = System.getProperty("airtel.baseurl", "https://192.168.137.1/workstation1/airtel/");
    public static final Bitmap.Config ARGB_8888 = null;
}
