/*
 * Wraps one page of My_ShouCang_FYVm rows with int paging counts that read 0 until set. Nothing
 * checks that PageIndex stays within PageCount or that the list size fits Totalcount.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class My_ShouCang_FYListVm implements Serializable {
	
	private int PageCount;
	private int PageIndex;
	private int Totalcount;
	/**
	 * getList returns the stored list itself, not a copy. Inside this class the name List in an
	 * expression means this field, not the java.util.List type.
	 */
	private List<My_ShouCang_FYVm> List;
	
	public List<My_ShouCang_FYVm> getList() {
		return List;
	}
	public void setList(List<My_ShouCang_FYVm> list) {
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
