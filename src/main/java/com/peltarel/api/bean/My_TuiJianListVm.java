/*
 * Wraps one page of My_TuiJianVm rows with int paging counts that read 0 until set, and a list
 * that stays null until setList is called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class My_TuiJianListVm implements Serializable {
	
	private int PageCount;
	private int PageIndex;
	private int Totalcount;
	/**
	 * Inside this class the field name List hides the java.util.List type in expressions, so
	 * List.of here would not compile, and getList returns the stored list itself.
	 */
	private List<My_TuiJianVm> List;
	public List<My_TuiJianVm> getList() {
		return List;
	}
	public void setList(List<My_TuiJianVm> list) {
		List = list;
	}
	public int getPageCount() {
		return PageCount;
	}
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public int getTotalcount() {
		return Totalcount;
	}
	public void setTotalcount(int totalcount) {
		Totalcount = totalcount;
	}
	
	

}
