/*
 * Holds two boolean manual-input switches, one general and one for shops, as a serializable
 * settings bean.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyBusinessBaseSettingVm implements Serializable {
    private static final long serialVersionUID = -5547523856947177940L;
    private boolean IsManualInput; //是否为手动录入

    /**
     * Unlike IsManualInput, this flag has no constructor parameter, so the one-argument
     * constructor leaves it false until setManualInputForShop is called.
     */
    private boolean isManualInputForShop;//是否为商铺手动录入

    public SyBusinessBaseSettingVm() {
    	
    }
    
    public SyBusinessBaseSettingVm(boolean IsManualInput) {
    	this.IsManualInput = IsManualInput;
    }
    
	public boolean isManualInput() {
		return IsManualInput;
	}

	/**
	 * No field is named isManualInput, so the parameter shadows nothing, and the unqualified
	 * IsManualInput on the next line is the field.
	 */
	public void setManualInput(boolean isManualInput) {
		IsManualInput = isManualInput;
	}

	public boolean isManualInputForShop() {
		return isManualInputForShop;
	}

	public void setManualInputForShop(boolean isManualInputForShop) {
		this.isManualInputForShop = isManualInputForShop;
	}

    
}
