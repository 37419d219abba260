/*
 * Carries four strings, Tt, Con, Pic and Url, each null until set; nothing here checks that Url or
 * Pic hold well-formed values.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyShareVm implements Serializable {
	private static final long serialVersionUID = -5893890361136963765L;
	private String Tt;
	private String Con;
	private String Pic;
	private String Url;
	public String getTt() {
		return Tt;
	}
	public void setTt(String tt) {
		Tt = tt;
	}
	public String getCon() {
		return Con;
	}
	public void setCon(String con) {
		Con = con;
	}
	public String getPic() {
		return Pic;
	}
	public void setPic(String pic) {
		Pic = pic;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	
}
