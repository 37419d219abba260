/*
 * Wraps a single boolean call status so it can be passed or serialized as an object; the
 * no-argument constructor leaves it false.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyCallStatus implements Serializable{
    
    private static final long serialVersionUID = 5531567686574272115L;
    private boolean CallStatus;

	public SyCallStatus(){
    	super();
    }
    
	public SyCallStatus(boolean callStatus) {
		super();
		CallStatus = callStatus;
	}
	
	public boolean isCallStatus() {
		return CallStatus;
	}
	public void setCallStatus(boolean callStatus) {
		CallStatus = callStatus;
	}
	
}
