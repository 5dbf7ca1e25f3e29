/*
 * Fetches a user's question list through UserQuestionModel. The model reports back through this
 * presenter, which passes either the list or an error message to an IQuestionView of UserQuestion.
 */
package com.meltebex.ask.presenter;

import android.content.Context;

import com.meltebex.ask.UserQuestionModel;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.ask.view.IQuestionView;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class UserQuestionPresenter implements UserQuestionModel.OnUserQuestionCallBack{
	private UserInfo userInfo;
	private Context context;
	private UserQuestionModel userQuestionModel;
	private IQuestionView<UserQuestion> iQuestionView;
	public UserQuestionPresenter(UserInfo userInfo, Context context,IQuestionView<UserQuestion> iQuestionView){
		this.userInfo=userInfo;
		this.context=context;
		this.iQuestionView=iQuestionView;
		// The model gets the whole UserInfo, not just an id, and reports to this presenter.
		userQuestionModel=new UserQuestionModel(context,userInfo,this);
	}
	public void getData(){
		userQuestionModel.getQuestionList();
	}
	@Override
	public void success(List<UserQuestion> questionList) {
		iQuestionView.setData(questionList);
	}

	@Override
	public void fail(String msg) {
		iQuestionView.fail(msg);
	}
}
