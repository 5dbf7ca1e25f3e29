/*
 * Draws count dots centred in the view, each with a 4 dp radius and 16 dp apart from centre to
 * centre. It repaints whenever the count, the type or the current position is set. Nothing here
 * reads a ViewPager; callers have to push the page count and position themselves.
 */
package com.meltebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current one lit. Type 1 draws the current dot as a short bar,
 * any other type as a dot.
 */
public class ViewPagerIndicator extends View {

    private int count;
    private int indicatorType;
    private int currentPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels; the step and the bar size are derived from this value.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
        invalidate();
    }

    /**
     * There is no range check, so a position outside 0..count-1 lights no dot.
     */
    public void setCurrentPostion(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        // Example: count 3 and radius 8 px give a step of 32. On a 200 px wide view the first
        // centre is (200 - 64) / 2 = 68, so the dots sit at 68, 100 and 132.
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += step) {
            if (i == currentPosition) {
                paint.setColor(Color.WHITE);
                if (indicatorType == 1) {
                    // The bar is four radii wide, the same as the step, with fully rounded ends;
                    // continue skips the circle.
                    canvas.drawRoundRect(new RectF(x - radius * 2, y - radius, x + radius * 2, y + radius), radius, radius, paint);
                    continue;
                }
            } else {
                // Half-transparent white for every page except the current one.
                paint.setColor(0x80FFFFFF);
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
