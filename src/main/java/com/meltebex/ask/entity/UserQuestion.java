/*
 * Links one question to one user with two flags: whether that user has answered it and whether
 * they follow it. It is a plain serializable holder, filled through setters and read through
 * getters.
 */
package com.meltebex.ask.entity;

import com.meltebex.user.entity.UserInfo;
import java.io.Serializable;

/**
 * A question put to a user.
 */
public class UserQuestion implements Serializable {
	private int id;
	private Question question;
	private UserInfo user;
	/**
	 * These are primitive flags, so a new instance reads as neither answered nor followed until a
	 * setter is called.
	 */
	private boolean answered;
	private boolean following;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public boolean isAnswered() {
		return answered;
	}

	public void setAnswered(boolean answered) {
		this.answered = answered;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}
}
