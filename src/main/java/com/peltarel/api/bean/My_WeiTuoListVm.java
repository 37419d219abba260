/*
 * Wraps one page of My_WeiTuoVm records together with paging counters, all set and read through
 * plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class My_WeiTuoListVm implements Serializable{
    /**
     * The field reuses the name List; Java keeps variable and type names apart, so List in the
     * signatures below still means java.util.List.
     */
    private List<My_WeiTuoVm> List;

    private int PageCount;
    private int PageIndex;
    private int Totalcount;

    public List<My_WeiTuoVm> getList() {
        return List;
    }

    public void setList(List<My_WeiTuoVm> list) {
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
