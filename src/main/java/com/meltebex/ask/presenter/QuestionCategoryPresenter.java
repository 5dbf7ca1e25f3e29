/*
 * One presenter serves two models at once: QuestionCategoryModel fetches the category list and
 * QuestionListModel fetches hot questions, and both report back to this object. getData and
 * getHotQuestions start independent requests and can be called in any order. Results go to three
 * separate view methods, but errors share one.
 */
package com.meltebex.ask.presenter;

import android.content.Context;

import com.meltebex.ask.QuestionCategoryModel;
import com.meltebex.ask.QuestionListModel;
import com.meltebex.ask.entity.Question;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.ask.view.IQuestionCategoryView;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class QuestionCategoryPresenter implements QuestionCategoryModel.OnQuestionCategoryCallBack,QuestionListModel.OnQuestionListCallBack{
	private QuestionCategoryModel questionCategoryModel;
	private IQuestionCategoryView<QuestionCategory> questionCategoryIQuestionCategoryView;
	private Context context;
	private QuestionListModel questionListModel;
	/**
	 * userInfo must not be null, because its id is read here to build the list model.
	 */
	public QuestionCategoryPresenter(IQuestionCategoryView<QuestionCategory> questionCategoryIQuestionCategoryView,Context context, UserInfo userInfo){
		questionCategoryModel=new QuestionCategoryModel(context, this);
		// No category is passed, since this list model is only used to fetch hot questions.
		questionListModel=new QuestionListModel(context, userInfo.getId(), null, this);
		this.questionCategoryIQuestionCategoryView=questionCategoryIQuestionCategoryView;
		this.context=context;
	}
	public void getData(){
		questionCategoryModel.getQuestionCategorys();
	}
	public void getHotQuestions(){
		questionListModel.getHotQuestionList();
	}
	@Override
	public void onSuccess(List<QuestionCategory> list) {
		questionCategoryIQuestionCategoryView.setData(list);
	}
	/**
	 * This single method answers failures from both models, so the view's fail cannot tell whether
	 * the category request or the hot question request went wrong.
	 */
	@Override
	public void onFail(String msg) {
		questionCategoryIQuestionCategoryView.fail(msg);
	}
	@Override
	public void onQuestionSuccess(List<Question> questionList) {
		questionCategoryIQuestionCategoryView.setHotQuestions(questionList);
	}
}
