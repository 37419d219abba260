/*
 * One advertisement or article entry with an image path, title, int category, link and an Rid
 * string, each held exactly as set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAdVm implements Serializable
{
	private static final long serialVersionUID = -7378811337603365368L;
	/**
	 * 图片路径
	 */
	private String File;
	/**
	 * 标题
	 */
	private String Name;
	/**
	 * 类型1=行业资讯，2=行业动态，3=政策
	 */
	private int Type;
	
	private String Rid;
	
	/**
	 * 链接
	 */
	private String Link;
	
	public String getFile() {
		return File;
	}
	public void setFile(String file) {
		File = file;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	/**
	 * Type is a plain int that reads 0 until set, which is not one of the listed categories.
	 */
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getRid() {
		return Rid;
	}
	public void setRid(String rid) {
		Rid = rid;
	}
	public String getLink() {
		return Link;
	}
	public void setLink(String link) {
		Link = link;
	}
}
