/*
 * Loads the questions of one category for one user. The constructor builds a QuestionListModel
 * from the user's id and the category, getData starts the fetch, and the model's callbacks forward
 * the list or an error message to the IQuestionView.
 */
package com.meltebex.ask.presenter;

import android.content.Context;

import com.meltebex.ask.QuestionListModel;
import com.meltebex.ask.entity.Question;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.ask.view.IQuestionView;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class QuestionListPresenter implements QuestionListModel.OnQuestionListCallBack{
	private QuestionCategory questionCategory;
	private UserInfo userInfo;
	private Context context;
	private QuestionListModel questionListModel;
	private IQuestionView<Question> questionIQuestionView;
	public QuestionListPresenter(QuestionCategory questionCategory,IQuestionView<Question> questionIQuestionView, UserInfo userInfo,Context context){
		this.context=context;
		// userInfo must not be null here, because its id is read to build the model.
		questionListModel=new QuestionListModel(context, userInfo.getId(), questionCategory,this);
		this.questionIQuestionView=questionIQuestionView;
	}
	public void getData(){
		// Results arrive asynchronously through onQuestionSuccess or onFail, not as a return
		// value.
		questionListModel.getQuestionList();
	}
	@Override
	public void onQuestionSuccess(List<Question> questionList) {
		questionIQuestionView.setData(questionList);
	}

	@Override
	public void onFail(String msg) {
		questionIQuestionView.fail(msg);
	}
}
