package com.meltebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin line after each item of a RecyclerView: below it for LinearLayoutManager.VERTICAL,
 * right of it for HORIZONTAL. The subclasses draw other lines the same way.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int inset;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, 0);
    }

    /**
     * @param sizeDp  the line's thickness
     * @param insetDp the gap left before the line starts (left end of a vertical list's line)
     */
    protected DividerItemDecoration(Context context, int orientation, float sizeDp, float insetDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        this.size = Math.max(1, (int) (sizeDp * density));
        this.inset = (int) (insetDp * density);
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + inset,
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
