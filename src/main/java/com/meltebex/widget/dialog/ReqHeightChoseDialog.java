package com.meltebex.widget.dialog;

import android.content.Context;

/**
 * Picks the partner's height range, 150cm to 199cm; 0 stands for an open end.
 */
public class ReqHeightChoseDialog extends RangeChoseDialog {

    public interface OnReqHeightChoseCallback {
        void ok(int min, int max);
    }

    private final OnReqHeightChoseCallback onReqHeightChoseCallback;

    public ReqHeightChoseDialog(Context context, OnReqHeightChoseCallback onReqHeightChoseCallback) {
        super(context, "交友身高", 150, 199, "cm");
        this.onReqHeightChoseCallback = onReqHeightChoseCallback;
    }

    @Override
    void onOk(int start, int end) {
        onReqHeightChoseCallback.ok(start, end);
    }
}
