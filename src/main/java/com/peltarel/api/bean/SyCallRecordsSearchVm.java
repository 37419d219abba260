/*
 * Collects the criteria for a call-record search: a number, a start and end Date, and an int call
 * type. Instances are built empty or through the four-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyCallRecordsSearchVm implements Serializable{
    
    private static final long serialVersionUID = 7074250480612597866L;
	private String Te;//主叫( 被叫 ) 号码	
    private Date Cas;//主叫通话开始时间	
    private Date Cae;//主叫通话结束时间	
    /**
     * callType is the only field here that starts in lower case, yet its accessors getCallType and
     * setCallType follow the same naming as the others. A no-argument instance leaves it at 0, the
     * first code listed beside it.
     */
    private int callType;//主叫( 被叫) 号码呼叫类型( 0 - 拨打( callout ) 1 - 来电( callin )) 

    public SyCallRecordsSearchVm(){
        super();
    }

	public SyCallRecordsSearchVm(String te, Date cas,
			Date cae, int callType) {
		super();
		Te = te;
		Cas = cas;
		Cae = cae;
		this.callType = callType;
	}

	public String getTe() {
		return Te;
	}
	public void setTe(String te) {
		Te = te;
	}
	public Date getCas() {
		return Cas;
	}
	public void setCas(Date cas) {
		Cas = cas;
	}
	public Date getCae() {
		return Cae;
	}
	public void setCae(Date cae) {
		Cae = cae;
	}
	public int getCallType() {
		return callType;
	}
	public void setCallType(int callType) {
		this.callType = callType;
	}
}
