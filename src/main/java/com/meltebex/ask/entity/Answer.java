/*
 * Serializable holder for one answer: an id, an aid, the answer text, a dateline stored as a long
 * and a separately kept display string for the time.
 */
package com.meltebex.ask.entity;

import java.io.Serializable;

public class Answer implements Serializable{
	private int id;
	private int aid;
	private String text;
	private long dateline;
	/**
	 * Nothing here derives this string from dateline, so whoever fills the object must set both
	 * for them to agree.
	 */
	private String pretty_time;
	public void setId(int id){
		this.id=id;
	}
	public void setAid(int aid){
		this.aid=aid;
	}
	public void setText(String text){
		this.text=text;
	}
	public void setDateline(long dateline){
		this.dateline=dateline;
	}
	public void setPretty_time(String pretty_time){
		this.pretty_time=pretty_time;
	}
	public int getId(){
		return id;
	}
	public int getAid(){
		return aid;
	}
	public String getText(){
		return text;
	}
	public long getDateline(){
		return dateline;
	}
	public String getPretty_time(){
		return pretty_time;
	}
}
