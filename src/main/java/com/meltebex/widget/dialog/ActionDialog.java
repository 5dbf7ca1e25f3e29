/*
 * Builds a title-less dialog from dialog_list, then sets or hides the title and shows the items
 * through an ArrayAdapter with one row layout. The shorter constructor passes a null title.
 */
package com.meltebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltebex.R;

/**
 * A list of actions under an optional title; tapping one hands its position to the callback and
 * closes the dialog.
 */
public class ActionDialog extends Dialog {

    public interface OnActionCallback {
        void actionClick(int position);
    }

    public ActionDialog(Context context, String[] items, OnActionCallback onActionCallback) {
        // A null title hides the title view.
        this(context, null, items, onActionCallback);
    }

    public ActionDialog(Context context, String title, String[] items, final OnActionCallback onActionCallback) {
        super(context);
        // Must come before setContentView, because requestWindowFeature throws once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        TextView titleTxt = (TextView) findViewById(R.id.dialog_list_title);
        // Only null hides the title; an empty string keeps an empty title row.
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        ListView listView = (ListView) findViewById(R.id.dialog_list_view);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.view_dialog_list_item, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the callback runs. onActionCallback must not be null,
                // or the tap throws.
                dismiss();
                onActionCallback.actionClick(position);
            }
        });
    }
}
