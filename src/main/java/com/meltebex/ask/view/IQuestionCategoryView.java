/*
 * View contract receiving the category list, the hot question list, or a single failure message
 * shared by both requests.
 */
package com.meltebex.ask.view;

import com.meltebex.ask.entity.Question;

import java.util.List;

public interface IQuestionCategoryView<T> {
	public void setData(List<T> list);
	public void setHotQuestions(List<Question> list);
	public void fail(String msg);
}
