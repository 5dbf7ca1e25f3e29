package com.meltebex.widget;

import android.content.Context;

/**
 * A wide band between the cards of a list (a user's questions).
 */
public class DividerLineItemDecoration extends DividerItemDecoration {

    public DividerLineItemDecoration(Context context, int orientation) {
        super(context, orientation, 8, 0);
    }
}
