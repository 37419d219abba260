/*
 * Serializable node holding two strings and a list of SySubProcessAppVm, built empty and filled by
 * setters or in one step by the three-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyProcessAppVm implements Serializable {
	private String pid;
	private String pcn;
	private List<SySubProcessAppVm> pcList;

	public SyProcessAppVm() {
	}

	public SyProcessAppVm(String pid, String pcn,
			List<SySubProcessAppVm> pcList) {
		this.pid = pid;
		this.pcn = pcn;
		// The list is stored by reference, not copied, so the caller's later edits show through
		// getPcList.
		this.pcList = pcList;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPcn() {
		return pcn;
	}

	public void setPcn(String pcn) {
		this.pcn = pcn;
	}

	public List<SySubProcessAppVm> getPcList() {
		return pcList;
	}

	public void setPcList(List<SySubProcessAppVm> pcList) {
		this.pcList = pcList;
	}

}
