/*
 * Wraps one page of order views with its position: current page index, page count, total item
 * count and the list of Wap_DingDan_Vm for that page. No check ties these numbers to each other or
 * to the list size.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_DingDan_ListVm implements Serializable {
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

    private List<Wap_DingDan_Vm> List;

    public List<Wap_DingDan_Vm> getList() {
        return List;
    }

    public void setList(List<Wap_DingDan_Vm> list) {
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
