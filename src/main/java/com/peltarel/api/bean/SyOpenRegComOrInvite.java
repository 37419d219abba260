/*
 * Serializable set of four boolean switches: IsOpenRegCom, IsOpenInvite, IsMobileValidCode and
 * IsOpenFreejoin. They are filled one by one through setters or all at once by the four-argument
 * constructor in that order, and all are false after the no-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyOpenRegComOrInvite implements Serializable{
	private static final long serialVersionUID = 3035567686574272115L;
	
	/// <summary>
	/// 开启或者关闭企业注册与邀请码的设置
	/// </summary>
	private boolean IsOpenRegCom;
	public boolean isIsOpenRegCom() {
		return IsOpenRegCom;
	}
	public void setIsOpenRegCom(boolean isOpenRegCom) {
		IsOpenRegCom = isOpenRegCom;
	}
	public boolean isIsOpenInvite() {
		return IsOpenInvite;
	}
	public void setIsOpenInvite(boolean isOpenInvite) {
		IsOpenInvite = isOpenInvite;
	}
	public boolean isIsMobileValidCode() {
		return IsMobileValidCode;
	}
	public void setIsMobileValidCode(boolean isMobileValidCode) {
		IsMobileValidCode = isMobileValidCode;
	}
	/**
	 * Unlike the other flags, IsOpenFreejoin's accessors drop the Is prefix, so introspection
	 * names this property openFreejoin rather than isOpenFreejoin.
	 */
	public boolean isOpenFreejoin() {
		return IsOpenFreejoin;
	}
	/**
	 * A second accessor pair, isIsMobileValidCod and setIsMobileValidCod, reads and writes the
	 * same IsMobileValidCode field as isIsMobileValidCode and setIsMobileValidCode. Either pair
	 * changes the value that both pairs see.
	 */
	public boolean isIsMobileValidCod() {
		return IsMobileValidCode;
	}
	public void setIsMobileValidCod(boolean isMobileValidCode) {
		IsMobileValidCode = isMobileValidCode;
	}
	public void setOpenFreejoin(boolean isOpenFreejoin) {
		IsOpenFreejoin = isOpenFreejoin;
	}
	private boolean IsOpenInvite; 
	private boolean IsMobileValidCode;
	private boolean IsOpenFreejoin;

	public SyOpenRegComOrInvite() {
	}
	public SyOpenRegComOrInvite(boolean isOpenRegCom, boolean isOpenInvite,
			boolean isMobileValidCode, boolean isOpenFreejoin) {
		super();
		IsOpenRegCom = isOpenRegCom;
		IsOpenInvite = isOpenInvite;
		IsMobileValidCode = isMobileValidCode;
		IsOpenFreejoin = isOpenFreejoin;
	}       	
	
}
