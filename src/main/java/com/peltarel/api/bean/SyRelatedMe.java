/*
 * Holds one record as mutable fields with paired getters and setters and no logic of its own.
 * SyRelatedMeList pages these records and SyRelatedMeUnread collects them in a list. Every value
 * is set after construction, so until then a reference field reads as null, an int as 0 and Readed
 * as false.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyRelatedMe implements Serializable {

	/**
	 * Fixed so that Java serialization keeps accepting stored or sent instances after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = -4336014938431977607L;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCon() {
		return Con;
	}

	public void setCon(String con) {
		Con = con;
	}

	public Date getTi() {
		return Ti;
	}

	public void setTi(Date ti) {
		Ti = ti;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public String getUna() {
		return Una;
	}

	public void setUna(String una) {
		Una = una;
	}

	public String getUimg() {
		return Uimg;
	}

	public void setUimg(String uimg) {
		Uimg = uimg;
	}

	public int getDel() {
		return Del;
	}

	public void setDel(int del) {
		Del = del;
	}

	public String getMid() {
		return Mid;
	}

	public void setMid(String mid) {
		Mid = mid;
	}

	public int getMty() {
		return Mty;
	}

	public void setMty(int mty) {
		Mty = mty;
	}

	public String getMcon() {
		return Mcon;
	}

	public void setMcon(String mcon) {
		Mcon = mcon;
	}

	public String getMpic() {
		return Mpic;
	}

	public void setMpic(String mpic) {
		Mpic = mpic;
	}

	public int getMdel() {
		return Mdel;
	}

	public void setMdel(int mdel) {
		Mdel = mdel;
	}

	/**
	 * Uses the is prefix, so bean introspection exposes this boolean as the property readed.
	 */
	public boolean isReaded() {
		return Readed;
	}

	public void setReaded(boolean readed) {
		Readed = readed;
	}

	/**
	 * The fields sit after the accessors; the accessor names, not the field order, define the bean
	 * properties.
	 */
	private String Id;
	private String Con;
	private Date Ti;
	private String Uid;
	private String Una;
	private String Uimg;
	private int Del;
	private String Mid;
	private int Mty;
	private String Mcon;
	private String Mpic;
	private int Mdel;
	private boolean Readed;

}
