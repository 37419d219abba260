/*
 * Wraps one page of My_ShangPinVm rows with its paging counts. The int counts read 0 until set,
 * and the list stays null until setList is called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class My_ShangPinListVm implements Serializable {
	
	private int PageCount;
	private int PageIndex;
	private int Totalcount;
	/**
	 * Inside this class the field name List hides the java.util.List type in expressions, so a
	 * call such as List.of here would not compile.
	 */
	private List<My_ShangPinVm> List;
	
	public List<My_ShangPinVm> getList() {
		return List;
	}
	public void setList(List<My_ShangPinVm> list) {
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
