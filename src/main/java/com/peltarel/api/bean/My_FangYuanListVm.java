/*
 * Holds one page of My_FangYuanVm entries with total pages, current page and total rows. getList
 * hands back the stored list itself, so a caller's changes show up in this object. The counters
 * are set independently and never recomputed.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class My_FangYuanListVm implements Serializable {
	private List<My_FangYuanVm> List;
	private int PageCount;// 总页数
	private int PageIndex;// 当前页
	private int Totalcount; // 总条数

	public List<My_FangYuanVm> getList() {
		return List;
	}

	public void setList(List<My_FangYuanVm> list) {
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
