/*
 * Holds one bank card in display form: bank name, card number, card type and phone are all display
 * strings, and only Id is a raw key. Each getter returns exactly what its setter stored.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class HaiWai_YinHangKaVm implements Serializable {
	private String BankNameDisplay;// 展示的银行名字
	/**
	 * No masking or formatting happens in this class; the card number string is returned exactly
	 * as it was set.
	 */
	private String CardNoDisplay;// 展示的银行卡
	private String CardTypeDisplay;// 展示的卡类型
	private String MobileDisplay;// 展示的手机
	private String Id;// 编号
	
	public String getBankNameDisplay() {
		return BankNameDisplay;
	}
	public void setBankNameDisplay(String bankNameDisplay) {
		BankNameDisplay = bankNameDisplay;
	}
	public String getCardNoDisplay() {
		return CardNoDisplay;
	}
	public void setCardNoDisplay(String cardNoDisplay) {
		CardNoDisplay = cardNoDisplay;
	}
	public String getCardTypeDisplay() {
		return CardTypeDisplay;
	}
	public void setCardTypeDisplay(String cardTypeDisplay) {
		CardTypeDisplay = cardTypeDisplay;
	}
	public String getMobileDisplay() {
		return MobileDisplay;
	}
	public void setMobileDisplay(String mobileDisplay) {
		MobileDisplay = mobileDisplay;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}

}
