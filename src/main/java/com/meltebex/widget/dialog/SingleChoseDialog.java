/*
 * A dialog with a plain list of texts and no title row. Tapping an item closes the dialog, then
 * passes the tapped position and its text to the callback given at construction.
 */
package com.meltebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltebex.R;

/**
 * A list of texts; tapping one hands its position and text to the callback and closes the dialog.
 */
public class SingleChoseDialog extends Dialog {

    public interface OnSingleCallback {
        void itemChose(int position, String item);
    }

    public SingleChoseDialog(Context context, final String[] items, final OnSingleCallback onSingleCallback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        // The shared dialog_list layout has a title row, which this dialog hides.
        findViewById(R.id.dialog_list_title).setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.dialog_list_view);
        // The adapter's positions are the indices of items, so items[position] further down is the
        // tapped text.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.view_dialog_list_item, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closing before the callback runs, so the callback can open the
                // next dialog on a clear screen.
                dismiss();
                onSingleCallback.itemChose(position, items[position]);
            }
        });
    }
}
