/*
 * Holds five int counters, Dc, Dk, Rc, Sc and Yc, with getters and setters; each starts at 0, and
 * nothing here adds them up, checks their sign or keeps them consistent.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyStatVm implements Serializable {
	/**
	 * Fixed so that serialized copies stay readable across compatible class changes.
	 */
	private static final long serialVersionUID = -7185391167550943424L;
	private int Dc;// 延期
	private int Dk;// 打卡
	private int Rc;// 风险
	private int Sc;// 签到
	private int Yc;// 预计

	public int getYc() {
		return Yc;
	}

	public void setYc(int yc) {
		Yc = yc;
	}

	public int getDc() {
		return Dc;
	}

	public void setDc(int dc) {
		Dc = dc;
	}

	public int getRc() {
		return Rc;
	}

	public void setRc(int rc) {
		Rc = rc;
	}

	public int getSc() {
		return Sc;
	}

	public void setSc(int sc) {
		Sc = sc;
	}

	public int getDk() {
		return Dk;
	}

	public void setDk(int dk) {
		Dk = dk;
	}
}
