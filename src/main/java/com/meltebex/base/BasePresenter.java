/*
 * Base presenter holding an activity and its own HttpManager; subclasses must implement onFinish.
 */
package com.meltebex.base;

import android.app.Activity;

import com.meltebex.utils.http.HttpManager;

public abstract class BasePresenter{
	/**
	 * The field initializer runs before the constructor body, so the manager exists before the
	 * activity is stored.
	 */
	protected HttpManager httpManager=new HttpManager();
	protected Activity activity;
	public BasePresenter(Activity activity){
		this.activity=activity;
	}
	/**
	 * 关闭对象
	 */
	public abstract void onFinish();
}
