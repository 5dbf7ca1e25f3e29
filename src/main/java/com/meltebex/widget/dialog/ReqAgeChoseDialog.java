/*
 * Age-range picker: hands RangeChoseDialog the title, the bounds 18 and 60 and the unit "岁", then
 * forwards the two ends it confirms to the callback.
 */
package com.meltebex.widget.dialog;

import android.content.Context;

/**
 * Picks the partner's age range, 18 to 60; 0 stands for an open end.
 */
public class ReqAgeChoseDialog extends RangeChoseDialog {

    public interface OnReqAgeChoseCallback {
        void ok(int min, int max);
    }

    private final OnReqAgeChoseCallback onReqAgeChoseCallback;

    public ReqAgeChoseDialog(Context context, OnReqAgeChoseCallback onReqAgeChoseCallback) {
        super(context, "交友年龄", 18, 60, "岁");
        this.onReqAgeChoseCallback = onReqAgeChoseCallback;
    }

    @Override
    void onOk(int start, int end) {
        // Both ends pass through unchanged; any mapping to an open end happens in RangeChoseDialog
        // before onOk.
        onReqAgeChoseCallback.ok(start, end);
    }
}
