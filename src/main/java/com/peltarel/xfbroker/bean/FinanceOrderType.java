package com.peltarel.xfbroker.bean;

/**
 * * 办证类型
 */
public class FinanceOrderType {
    //1-过户证
    public static int TYPE_TRANSACTIONCERTIFICATE=1;
	
	//2-代办抵押证
	public static int TYPE_AGENCYMORTGAGE=2;
	
	//3-申请赠与证
	public static int TYPE_APPLYBESTOWAL=3;
	
	//4-继承证
	public static int TYPE_INHERITANCE=4;
	
	//5-贷款抵押地板证
	public static int TYPE_LOANINGFORECLOSUREFLOOR=5;
	
	//6-房产分割证
	public static int TYPE_HOUSESEGMENTATION=6;
	
	//7-离婚登记证
	public static int TYPE_DIVORCEREGISTRATION=7;
	
}
