/*
 * Drives the screen for one question: getDetail fetches its QuestionDetail and replayQuestion
 * submits reply text. The model reports back through four callbacks, two for the detail request
 * and two for the reply. The success callback carries no text, so the last submitted reply is kept
 * in a field and handed to the view when that callback arrives.
 */
package com.meltebex.ask.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meltebex.ask.ReplayQuestionModel;
import com.meltebex.ask.entity.QuestionDetail;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.ask.view.IReplayQuestionView;

public class ReplayQuestionPresenter implements ReplayQuestionModel.OnReplayQuestionCallBack{
	private IReplayQuestionView<QuestionDetail> iReplayQuestionView;
	private ReplayQuestionModel replayQuestionModel;
	private String answer;
	public ReplayQuestionPresenter(UserQuestion question,IReplayQuestionView<QuestionDetail> iReplayQuestionView,Context context){
		this.iReplayQuestionView=iReplayQuestionView;
		replayQuestionModel=new ReplayQuestionModel(context, question, this);
	}
	public void getDetail(){
		replayQuestionModel.getQuestionDetail();
	}
	public void replayQuestion(String answer){
		// Null or empty text is dropped silently: no request is sent and no callback fires.
		if(!TextUtils.isEmpty(answer)){
			// The text is stored before the request so requestReplaySuccess can find it; if two
			// replies overlap, success reports the most recent one.
			this.answer=answer;
			replayQuestionModel.replayQuestion(answer);
		}
	}
	@Override
	public void requestDetailSuccess(QuestionDetail detail) {
		iReplayQuestionView.setData(detail);
	}

	@Override
	public void requestDetailFail(String msg) {
		iReplayQuestionView.getDataFail(msg);
	}

	@Override
	public void requestReplaySuccess() {
		iReplayQuestionView.replaySuccess(answer);
	}

	@Override
	public void requestReplayFail(String msg) {
		iReplayQuestionView.replayFail(msg);
	}
}
