/*
 * Holds two device counts and a URL string for backup devices, with plain accessors and no checks
 * between the values.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 获取备份相关设备的数据
 * 图片设备
 * 备份图片相关的设备
 */
public class SyEquipmentDataVm implements Serializable{

	/**
	 * A fixed value, so Java serialization can still read older streams of this class after
	 * compatible field edits.
	 */
	private static final long serialVersionUID = -7154367440642077014L;
	private int Num;//设备数量
	private int Ol;//在线数量
	private String Url;//url地址
	public int getNum() {
		return Num;
	}
	public void setNum(int number) {
		this.Num = number;
	}
	public int getOl() {
		return Ol;
	}
	public void setOl(int online) {
		this.Ol = online;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		this.Url = url;
	}

	
}
