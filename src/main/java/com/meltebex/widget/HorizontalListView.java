/*
 * Builds one child for every adapter row at once, with no recycling, and rebuilds them all
 * whenever the adapter reports a change. Layout measures each child at its natural width, clamps a
 * shared horizontal offset to the content width, and places the children left to right starting at
 * minus that offset. A GestureDetector turns horizontal drags into offset changes and asks for a
 * new layout. Interception leaves taps to the children until a drag begins.
 */
package com.meltebex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An AdapterView that lays its adapter's rows out side by side, as tall as itself, and scrolls them
 * sideways under the finger.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels scrolled from the left edge. onScroll can push it out of range; onLayout clamps it to
     * between 0 and the content width minus the view width.
     */
    private int offset;
    /**
     * Set by onScroll and cleared by onDown; once it is true, onInterceptTouchEvent takes the rest
     * of the gesture away from the children.
     */
    private boolean scrolling;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrolling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolling = true;
                // distanceX is the old x minus the new x, so dragging left gives a positive value,
                // raises offset and moves the content left.
                offset += (int) distanceX;
                requestLayout();
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // adapter must not be null here. The observer is registered before fillViews so that later
        // data changes rebuild the children.
        adapter.registerDataSetObserver(observer);
        // A new adapter always starts scrolled to its first row.
        offset = 0;
        fillViews();
    }

    private void fillViews() {
        // Removes every old child and creates a fresh view for each row with convertView null, so
        // the cost grows with the adapter's count.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Rows without layout params get wrap-content width and the full height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is unspecified so each child takes its natural width; height is capped at this
            // view's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            width += child.getMeasuredWidth();
        }
        // Example: children totalling 900 px in a 300 px view allow offsets from 0 to 600. When
        // the content is narrower than the view, min gives a negative number and max brings it
        // back to 0.
        offset = Math.max(0, Math.min(offset, width - (right - left)));
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Returns true only after a drag has started, so plain taps still reach the rows.
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns true, which keeps the rest of the gesture coming to this view.
        return gestureDetector.onTouchEvent(event);
    }
}
