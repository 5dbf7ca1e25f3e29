/*
 * Generic list view contract, used with Question by QuestionListPresenter and with UserQuestion by
 * UserQuestionPresenter.
 */
package com.meltebex.ask.view;

import java.util.List;

/**
 * 问题列表页面接口
 *
 */
public interface IQuestionView<T> {
	public void setData(List<T> list);
	public void fail(String msg);
}
