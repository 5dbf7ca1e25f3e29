/*
 * Links an IMyQuestionView to a MyQuestionModel. getReceived and getAsked ask the model for a
 * question list from one of two server paths. The model answers through this presenter's
 * callbacks, which forward either the unread count with the list, or an error message, to the
 * view.
 */
package com.meltebex.ask.presenter;

import android.content.Context;

import com.meltebex.ask.MyQuestionModel;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.ask.view.IMyQuestionView;

import java.util.List;

public class MyQuestionPresenter implements MyQuestionModel.OnMyQuestionCallBack{
	private IMyQuestionView<UserQuestion> iMyQuestionView;
	private Context context;
	private MyQuestionModel myQuestionModel;
	public MyQuestionPresenter(IMyQuestionView<UserQuestion> iMyQuestionView, Context context){
		this.iMyQuestionView=iMyQuestionView;
		this.context=context;
		// The model is given this presenter as its callback, so every result comes back through
		// success or fail below.
		myQuestionModel=new MyQuestionModel(context, this);
	}
	public void getReceived(){
		myQuestionModel.getQuestionList("/ask/received");
	}
	public void getAsked(){
		myQuestionModel.getQuestionList("/ask/issued");
	}
	@Override
	public void success(int unread,List<UserQuestion> questionList) {
		iMyQuestionView.setData(unread,questionList);
	}

	@Override
	public void fail(String msg) {
		iMyQuestionView.fail(msg);
	}
	/**
	 * A count arriving here does not reach the view; the view gets its unread count only through
	 * success.
	 */
	@Override
	public void setUnreadCount(int count) {
		
	}
}
