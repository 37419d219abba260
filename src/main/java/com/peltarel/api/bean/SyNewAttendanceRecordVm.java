/*
 * Serializable group of SyAttendanceVm entries under a String Title. SyNewAttendenceConfigVm keeps
 * the same element type in Rl. The list is stored by reference and is null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyNewAttendanceRecordVm implements Serializable{
	private static final long serialVersionUID = 44467686574272115L;

	private String Title;
	private java.util.List<SyAttendanceVm> Al;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public java.util.List<SyAttendanceVm> getAl() {
		return Al;
	}
	public void setAl(java.util.List<SyAttendanceVm> al) {
		this.Al = al;
	}
}
