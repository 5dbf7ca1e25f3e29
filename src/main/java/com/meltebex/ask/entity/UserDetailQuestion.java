/*
 * Serializable pair of a UserQuestion and an ask_count, with plain accessors and no logic.
 */
package com.meltebex.ask.entity;

import java.io.Serializable;

public class UserDetailQuestion implements Serializable{
	private UserQuestion ask;
	private int ask_count;
	public UserQuestion getAsk() {
		return ask;
	}
	public void setAsk(UserQuestion ask) {
		this.ask = ask;
	}
	public int getAsk_count() {
		return ask_count;
	}
	public void setAsk_count(int ask_count) {
		this.ask_count = ask_count;
	}
}
