/*
 * Serializable record of one question: id, title, cid, two independent flags (asked and answered)
 * and an ask_id. Each field is set on its own with no checks, so nothing here keeps the two flags
 * consistent with each other or with ask_id.
 */
package com.meltebex.ask.entity;

import java.io.Serializable;

public class Question implements Serializable{
	private int id;
	private String title;
	private int cid;
	private boolean asked;
	private boolean answered;
	private int ask_id;
	public void setId(int id){
		this.id=id;
	}
	public void setTitle(String title){
		this.title=title;
	}
	public void setCid(int cid){
		this.cid=cid;
	}
	public void setAsked(boolean asked){
		this.asked=asked;
	}
	public int getId(){
		return id;
	}
	public String getTitle(){
		return title;
	}
	public int getCid(){
		return cid;
	}
	public boolean isAsked(){
		return asked;
	}
	public boolean isAnswered() {
		return answered;
	}
	public void setAnswered(boolean answered) {
		this.answered = answered;
	}
	public int getAsk_id() {
		return ask_id;
	}
	public void setAsk_id(int ask_id) {
		this.ask_id = ask_id;
	}
}
