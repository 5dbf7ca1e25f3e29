/*
 * Base list adapter that hands subclasses the default-avatar image options from BaseActivity.
 */
package com.meltebex.base;

import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 列表适配器的基类
 */
public abstract class ZBaseAdapter extends BaseAdapter {

    public DisplayImageOptions getDisplayImageOptions() {
        return BaseActivity.getDisplayImageOptions();
    }
}
