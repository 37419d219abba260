/*
 * Serializable holder of two lists of SyPorcessTypeVm, Parent and Sub, set through the constructor
 * or the setters; the lists are kept by reference, not copied, and either may be null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyGetProcessType implements Serializable{
	
	private List<SyPorcessTypeVm> Parent;
    private List<SyPorcessTypeVm> Sub;
    
    public SyGetProcessType() {
		super();
	}
    
	public SyGetProcessType(List<SyPorcessTypeVm> parent,
			List<SyPorcessTypeVm> sub) {
		super();
		Parent = parent;
		Sub = sub;
	}

	public List<SyPorcessTypeVm> getParent() {
		return Parent;
	}
	public void setParent(List<SyPorcessTypeVm> parent) {
		Parent = parent;
	}
	public List<SyPorcessTypeVm> getSub() {
		return Sub;
	}
	public void setSub(List<SyPorcessTypeVm> sub) {
		Sub = sub;
	}
    
    

}
