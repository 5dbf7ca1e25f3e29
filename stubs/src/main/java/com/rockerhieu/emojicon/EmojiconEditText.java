// Stand-in for the Emojicon library's edit field (com.rockerhieu.emojicon.EmojiconEditText): emoji are drawn by the
// system font, so a plain EditText does it.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
