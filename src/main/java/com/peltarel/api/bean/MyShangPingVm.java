/*
 * Holds one page of MyShangPinList entries plus total pages, current page and total rows. The
 * class stores these as given and does not derive PageCount from Totalcount or check PageIndex
 * against it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class MyShangPingVm implements Serializable {
	private List<MyShangPinList> List;
	private int PageCount;// 总页数
	private int PageIndex;// 当前页
	private int Totalcount; // 总条数

	public List<MyShangPinList> getList() {
		return List;
	}

	public void setList(List<MyShangPinList> list) {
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
