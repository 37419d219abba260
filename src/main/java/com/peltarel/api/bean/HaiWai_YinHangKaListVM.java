/*
 * Wraps one page of bank-card entries with paging counters. The four values are set independently,
 * and the class does not check that PageIndex lies within PageCount or that the list size matches
 * Totalcount.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class HaiWai_YinHangKaListVM implements Serializable {
	private List<HaiWai_YinHangKaVm> List;
	private int PageCount;// 总页数
	private int PageIndex;// 当前页
	private int Totalcount; // 总条数

	public List<HaiWai_YinHangKaVm> getList() {
		return List;
	}

	public void setList(List<HaiWai_YinHangKaVm> list) {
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
