/*
 * Lays the items out on a circle and makes the item at the top the selection. Unlike the library,
 * it reads none of the layout's own XML attributes, so the first item always starts at the top and
 * the radius depends only on the view's size and the first item's width.
 */
package com.szugyi.circlemenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the circle menu library, written from this app's calls. The items sit evenly on a
 * circle and the one at the top is the selected one (the first at start). A drag turns the circle
 * and, on release, the nearest item turns to the top. A single tap on the selected item clicks it,
 * on another item turns that one to the top and reports the tap, in the centre clicks the centre;
 * a double tap on an item reports the double touch.
 */
public class CircleLayout extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(View view, String name);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String name);
    }

    public interface OnRotationFinishedListener {
        void onRotationFinished(View view, String name);
    }

    public interface OnCenterClickListener {
        void onCenterClick();
    }

    public interface OnDoubleTouchListner {
        void OnDoubleTouch(View view, String name);
    }

    public interface MyTapListner {
        void Mytap(View view, String name);
    }

    /** Degrees, clockwise from the right, of the top of the circle. */
    private static final float TOP = 270;

    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnRotationFinishedListener onRotationFinishedListener;
    private OnCenterClickListener onCenterClickListener;
    private OnDoubleTouchListner onDoubleTouchListner;
    private MyTapListner myTapListner;

    private final GestureDetector detector;
    /** Where the first item stands, in degrees; the others follow it evenly. */
    private float angle = TOP;
    private int selected;
    private boolean dragged;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No fling is handled here, so the circle stops when the finger lifts; the library's
        // layout keeps spinning after a fling.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                angle += angleOf(e2.getX(), e2.getY()) - angleOf(e2.getX() + dx, e2.getY() + dy);
                dragged = true;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                tap(e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnRotationFinishedListener(OnRotationFinishedListener listener) {
        onRotationFinishedListener = listener;
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        onCenterClickListener = listener;
    }

    public void setOnDoubleTouchListner(OnDoubleTouchListner listener) {
        onDoubleTouchListner = listener;
    }

    public void setMyTapListner(MyTapListner listener) {
        myTapListner = listener;
    }

    public View getSelectedItem() {
        return getChildAt(selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dragged) {
            dragged = false;
            float step = 360f / getChildCount();
            select(Math.round(((TOP - angle) % 360 + 360) % 360 / step) % getChildCount());
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            double a = Math.toRadians(angle + i * 360f / getChildCount());
            int x = (int) Math.round(getWidth() / 2 + radius() * Math.cos(a)) - item.getMeasuredWidth() / 2;
            int y = (int) Math.round(getHeight() / 2 + radius() * Math.sin(a)) - item.getMeasuredHeight() / 2;
            item.layout(x, y, x + item.getMeasuredWidth(), y + item.getMeasuredHeight());
        }
    }

    private float radius() {
        return (Math.min(getWidth(), getHeight()) - getChildAt(0).getMeasuredWidth()) / 2f;
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    /** Turns item index to the top and reports it selected. */
    private void select(int index) {
        selected = index;
        // The item jumps to the top at once on the next layout, whereas the library animates this
        // turn.
        angle = TOP - index * 360f / getChildCount();
        requestLayout();
        View item = getChildAt(index);
        String name = ((CircleImageView) item).getName();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(item, name);
        }
        if (onRotationFinishedListener != null) {
            onRotationFinishedListener.onRotationFinished(item, name);
        }
    }

    private void tap(float x, float y, boolean twice) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            if (x < item.getLeft() || x >= item.getRight() || y < item.getTop() || y >= item.getBottom()) {
                continue;
            }
            String name = ((CircleImageView) item).getName();
            if (twice) {
                if (onDoubleTouchListner != null) {
                    onDoubleTouchListner.OnDoubleTouch(item, name);
                }
            } else if (i == selected) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, name);
                }
            } else {
                select(i);
                if (myTapListner != null) {
                    myTapListner.Mytap(item, name);
                }
            }
            return;
        }
        if (!twice && onCenterClickListener != null
                && Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f) < radius()) {
            onCenterClickListener.onCenterClick();
        }
    }
}
