/*
 * Inflates dialog_msg without a window title and fills the title, message and button labels from
 * the arguments. Each button dismisses the dialog and then calls its callback, if there is one.
 * Closing the dialog any other way calls neither callback.
 */
package com.meltebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltebex.R;

/**
 * A message with an ok and a cancel button. The title is hidden when empty; either callback may
 * be null, and either button closes the dialog.
 */
public class MsgDialog extends Dialog {

    public interface OnOkCallback {
        void ok();
    }

    public interface OnCancelCallback {
        void cancel();
    }

    public MsgDialog(Context context, String title, String msg, String ok, String cancel,
                     final OnOkCallback onOkCallback, final OnCancelCallback onCancelCallback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_msg);
        TextView titleTxt = (TextView) findViewById(R.id.dialog_msg_title);
        // TextUtils.isEmpty hides the title for both null and an empty string.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        ((TextView) findViewById(R.id.dialog_msg_content)).setText(msg);
        TextView okTxt = (TextView) findViewById(R.id.dialog_msg_ok);
        okTxt.setText(ok);
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss before calling back.
                dismiss();
                if (onOkCallback != null) {
                    onOkCallback.ok();
                }
            }
        });
        TextView cancelTxt = (TextView) findViewById(R.id.dialog_msg_cancel);
        cancelTxt.setText(cancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback just means the button only closes the dialog.
                if (onCancelCallback != null) {
                    onCancelCallback.cancel();
                }
            }
        });
    }
}
