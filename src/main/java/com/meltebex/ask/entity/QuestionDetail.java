/*
 * Serializable bundle of a UserQuestion, its Answer and an ask_times counter;
 * ReplayQuestionPresenter receives one from its model and hands it straight to the view.
 */
package com.meltebex.ask.entity;

import java.io.Serializable;

public class QuestionDetail implements Serializable{
	private UserQuestion ask;
	private Answer answer;
	private int ask_times;
	public int getAsk_times() {
		return ask_times;
	}
	public void setAsk_times(int ask_times) {
		this.ask_times = ask_times;
	}
	public Answer getAnswer() {
		return answer;
	}
	public void setAnswer(Answer answer) {
		this.answer = answer;
	}
	public UserQuestion getAsk() {
		return ask;
	}
	public void setAsk(UserQuestion ask) {
		this.ask = ask;
	}
	
}
