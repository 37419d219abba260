/*
 * Wraps one page of ESFListVm rows with the paging counters PageCount, PageIndex and Totalcount,
 * all primitive ints that read 0 until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class ESFVm implements Serializable {

    private int PageCount;
    private int PageIndex;
    private int Totalcount;
    /**
     * Named List like the imported interface. Java resolves the name by context, so
     * List<ESFListVm> in signatures is the type, and a bare List in an expression is this field.
     */
    private List<ESFListVm> List;

    public List<ESFListVm> getList() {
        return List;
    }

    public void setList(List<ESFListVm> list) {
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
