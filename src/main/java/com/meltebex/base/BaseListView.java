/*
 * Extends the base view with list states: load more, no more data, an empty page and an error
 * page, each show paired with a hide.
 */
package com.meltebex.base;

public interface BaseListView extends BaseView{
	/**
	 * 显示加载更多
	 */
	public void loadMoreStart();
	/**
	 * 关闭加载更多
	 */
	public void loadMoreEnd();
	/**
	 * 没有更多
	 */
	public void noMoreData();
	/**
	 * 显示空页面
	 */
	public void showEmpty();
	/**
	 * 关闭空页面
	 */
	public void hideEmpty();
	/**
	 * 显示错误页面
	 */
	public void showErro();
	/**
	 * 隐藏错误页面
	 */
	public void hideErro();
}
