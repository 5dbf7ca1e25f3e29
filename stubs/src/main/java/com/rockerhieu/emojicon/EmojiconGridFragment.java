// Stand-in for the Emojicon library's grid page (com.rockerhieu.emojicon.EmojiconGridFragment): only its click
// listener is used; the grid itself is EmojiconsFragment's.
package com.rockerhieu.emojicon;

import android.support.v4.app.Fragment;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment extends Fragment {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
