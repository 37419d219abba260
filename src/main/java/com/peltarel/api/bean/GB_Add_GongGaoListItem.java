/*
 * Holds one list item with id, text, title, background picture, type, two coding strings and a
 * date string, all passed through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GB_Add_GongGaoListItem implements Serializable {
	private String Id;//id
	private String Text;//内容
	public String getText() {
		return Text;
	}

	public void setText(String text) {
		Text = text;
	}

	/**
	 * The remaining fields are declared between the accessors; where they sit has no effect on how
	 * they are stored or read.
	 */
	private String PicSrc;//背景图片
	/**
	 * An int, so an item whose type was never set reads as 0.
	 */
	private int Type;
	private String Title;//标题
	private String Coding1;
	private String Coding2;
	private String Time;//日期
	public String getPicSrc() {
		return PicSrc;
	}

	public void setPicSrc(String picSrc) {
		PicSrc = picSrc;
	}
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCoding1() {
		return Coding1;
	}

	public void setCoding1(String coding1) {
		Coding1 = coding1;
	}

	public String getCoding2() {
		return Coding2;
	}

	public void setCoding2(String coding2) {
		Coding2 = coding2;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}
}
