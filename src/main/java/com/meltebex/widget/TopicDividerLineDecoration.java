package com.meltebex.widget;

import android.content.Context;

/**
 * A hairline between a topic's comments, starting past the commenter's avatar.
 */
public class TopicDividerLineDecoration extends DividerItemDecoration {

    public TopicDividerLineDecoration(Context context, int orientation) {
        super(context, orientation, 0.5f, 60);
    }
}
