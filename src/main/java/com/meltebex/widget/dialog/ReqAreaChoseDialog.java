package com.meltebex.widget.dialog;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.meltebex.account.entity.AreaBean;

/**
 * The area dialog of the partner requirements: as AreaChoseDialog, with "不限" (id 0) first.
 */
public class ReqAreaChoseDialog extends AreaChoseDialog {

    public interface OnAreaChoseCallback extends AreaChoseDialog.OnAreaChoseCallback {
    }

    public ReqAreaChoseDialog(Context context, Dao<AreaBean, Integer> areaBeanDao, OnAreaChoseCallback onAreaChoseCallback) {
        super(context, areaBeanDao, true, onAreaChoseCallback);
    }
}
