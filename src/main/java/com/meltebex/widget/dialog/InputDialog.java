/*
 * The constructor sets the title, caps the EditText's length with a LengthFilter when one is asked
 * for, and fills in the start text with the cursor at its end. It then wires both buttons so that
 * each one dismisses the dialog first and only then calls back.
 */
package com.meltebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.meltebex.R;

/**
 * A text box with a title, an ok and a cancel button. Ok hands the text to OnInputDialogCallback;
 * the longer form also starts with a text, limits its length and tells OnInputButtonCallback which
 * button was pressed (null allowed). Either button closes the dialog.
 */
public class InputDialog extends Dialog {

    public interface OnInputDialogCallback {
        void input(String text);
    }

    public interface OnInputButtonCallback {
        /**
         * Called on ok, after input has received the text.
         */
        void confim();

        void cancel();
    }

    public InputDialog(Context context, String title, String ok, String cancel, OnInputDialogCallback onInputDialogCallback) {
        // Gives an empty start text, 0 as maxLength (no length limit) and no button callback.
        this(context, title, ok, cancel, "", 0, onInputDialogCallback, null);
    }

    public InputDialog(Context context, String title, String ok, String cancel, String text, int maxLength,
                       final OnInputDialogCallback onInputDialogCallback, final OnInputButtonCallback onInputButtonCallback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.dialog_input_title)).setText(title);
        final EditText editText = (EditText) findViewById(R.id.dialog_input_edit);
        // A value of 0 or less means no limit. setFilters replaces any filters the layout set on
        // the EditText.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The text is set after the filter, so a start text longer than maxLength is cut to that
        // length.
        editText.setText(text);
        editText.setSelection(editText.length());
        TextView okTxt = (TextView) findViewById(R.id.dialog_input_ok);
        okTxt.setText(ok);
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // onInputDialogCallback must not be null. The text is handed over before confim
                // runs.
                onInputDialogCallback.input(editText.getText().toString());
                if (onInputButtonCallback != null) {
                    onInputButtonCallback.confim();
                }
            }
        });
        TextView cancelTxt = (TextView) findViewById(R.id.dialog_input_cancel);
        cancelTxt.setText(cancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel hands no text to onInputDialogCallback.
                if (onInputButtonCallback != null) {
                    onInputButtonCallback.cancel();
                }
            }
        });
    }
}
