package com.meltebex.widget;

import android.content.Context;

/**
 * A hairline after each row, starting past the row's icon (game list, topic groups).
 */
public class DividerLineDecoration extends DividerItemDecoration {

    public DividerLineDecoration(Context context, int orientation) {
        super(context, orientation, 0.5f, 72);
    }
}
