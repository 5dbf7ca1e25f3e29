/*
 * Base view contract for showing and hiding a loading indicator and displaying a message.
 */
package com.meltebex.base;

public interface BaseView<T> {
	public void showLoading();
	public void hideLoading();
	public void showMsg(String msg);
}
