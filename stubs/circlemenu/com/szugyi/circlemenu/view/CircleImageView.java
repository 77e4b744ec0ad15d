package com.szugyi.circlemenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the circle menu library's item, written from this app's calls: an image whose name
 * is the content description that its layout gives it.
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getName() {
        return String.valueOf(getContentDescription());
    }
}
