/*
 * View contract for a question list that also shows an unread count, plus a failure message.
 */
package com.meltebex.ask.view;

import java.util.List;

public interface IMyQuestionView<T> {
	public void setData(int unreadCount,List<T> list);
	public void fail(String msg);
}
