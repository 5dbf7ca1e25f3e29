package com.meltebex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tab of the main page's tab bar: its text (and a drawable with a state_selected list, if the
 * layout gives one) shows whether the tab is the current one.
 */
public class TabbarButton extends TextView {

    public TabbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeTab(false);
    }

    public void changeTab(boolean selected) {
        setSelected(selected);
        setTextColor(selected ? Color.parseColor("#FF5A5F") : Color.GRAY);
    }
}
