/*
 * Holds one demand record: Id, Tyi, Ty, a list Ti, Pic, and two counts, Pc and Fc, all as plain
 * settable fields.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SySingleDemand implements Serializable{
	private static final long serialVersionUID = 209415455890554569L;
	private String Id;
	/**
	 * Tyi is an int and Ty is a String, kept separately; setting one never updates the other.
	 */
	private int Tyi;
	private String Ty;
	/**
	 * A List of strings stored by reference, null until set; the counts below start at 0.
	 */
	private List<String> Ti;
	private String Pic;
	private int Pc;
	private int Fc;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public int getTyi() {
		return Tyi;
	}
	public void setTyi(int tyi) {
		Tyi = tyi;
	}
	public String getTy() {
		return Ty;
	}
	public void setTy(String ty) {
		Ty = ty;
	}
	public List<String> getTi() {
		return Ti;
	}
	public void setTi(List<String> ti) {
		Ti = ti;
	}
	public String getPic() {
		return Pic;
	}
	public void setPic(String pic) {
		Pic = pic;
	}
	public int getPc() {
		return Pc;
	}
	public void setPc(int pc) {
		Pc = pc;
	}
	public int getFc() {
		return Fc;
	}
	public void setFc(int fc) {
		Fc = fc;
	}
}
