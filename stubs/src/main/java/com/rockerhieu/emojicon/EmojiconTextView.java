// Stand-in for the Emojicon library's text view (com.rockerhieu.emojicon.EmojiconTextView): emoji are drawn by the
// system font, so a plain TextView does it.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
