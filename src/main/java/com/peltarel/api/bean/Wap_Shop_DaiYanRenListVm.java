/*
 * Wraps one page of Shop_DaiYanRenVm entries with its page index, page count and total count. Each
 * value is stored as given, and the list stays null until setList is called.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_Shop_DaiYanRenListVm implements Serializable {
    /**
     * 当前页第几页
     */
    private int PageIndex;
    /**
     * 共多少页
     */
    private int PageCount;

    /**
     * 总共数量
     */
    private int Totalcount;

    /**
     * Nothing checks that the list length matches Totalcount or the page size.
     */
    private List<Shop_DaiYanRenVm> List;

    public List<Shop_DaiYanRenVm> getList() {
        return List;
    }

    public void setList(List<Shop_DaiYanRenVm> list) {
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
