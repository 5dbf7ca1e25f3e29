// Stand-in for the Emojicon library's emoji keyboard (com.rockerhieu.emojicon.EmojiconsFragment): a grid of a small
// set of emoji and a backspace key, built in code. Taps go to the host activity's listeners.
package com.rockerhieu.emojicon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {
    /**
     * Only these 24 emoji are offered, on one page. The library shows several category pages with
     * many more.
     */
    private static final String[] EMOJI = {
            "😀", "😁", "😂", "😃", "😄", "😅",
            "😉", "😊", "😋", "😎", "😍", "😘",
            "😜", "😢", "😭", "😡", "😱", "😴",
            "👍", "👎", "👏", "🙏", "🌹", "💔"};

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(6);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, EMOJI));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity()).onEmojiconClicked(new Emojicon(EMOJI[position]));
            }
        });
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView backspace = new TextView(getActivity());
        backspace.setText("⌫");
        backspace.setTextSize(22);
        backspace.setTextColor(Color.DKGRAY);
        backspace.setGravity(Gravity.RIGHT);
        backspace.setPadding(0, 8, 32, 8);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
            }
        });
        layout.addView(backspace);
        return layout;
    }

    /** Deletes the selected text, else the character before the cursor. */
    public static void backspace(EditText editText) {
        // This edits the text directly. The library instead dispatches a delete key event to the
        // field, so key listeners on it see nothing here.
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        if (start == end && start > 0) {
            start = Character.offsetByCodePoints(text, start, -1);
        }
        text.delete(start, end);
    }
}
