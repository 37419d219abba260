/*
 * Wraps one page of SavedVm entries together with a page count, a page index and a total count,
 * through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SavedListVm implements Serializable{
    private List<SavedVm> List;

    /**
     * These are primitive ints, so an unset value reads as 0 and cannot be told apart from a real
     * zero count or index.
     */
    private int PageCount;
    private int PageIndex;
    private int Totalcount;

    public List<SavedVm> getList() {
        return List;
    }

    public void setList(List<SavedVm> list) {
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
