/*
 * View contract for one question: it receives the detail, or a load failure, then the reply's
 * outcome.
 */
package com.meltebex.ask.view;

/**
 * 查看回答接口
 *
 */
public interface IReplayQuestionView<T> {
	public void setData(T t);
	public void getDataFail(String msg);
	public void replaySuccess(String answer);
	public void replayFail(String msg);
}
