package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class wapZuZhiVm implements Serializable {

    /**
     * The field is named List, which shadows the type name inside this class, so accessors spell
     * out java.util.List.
     */
    private List<Wap_My_ZuZhiVm> List;
    /**
     * Paging counters default to 0 when absent; nothing here checks that PageIndex is within
     * PageCount.
     */
    private int PageCount;

    private int PageIndex;
    private int Totalcount;

    /**
     * @return the list
     */
    public java.util.List<Wap_My_ZuZhiVm> getList() {
        return List;
    }

    /**
     * @param list the list to set
     */
    public void setList(java.util.List<Wap_My_ZuZhiVm> list) {
        List = list;
    }

    /**
     * @return the pageCount
     */
    public int getPageCount() {
        return PageCount;
    }

    /**
     * @param pageCount the pageCount to set
     */
    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    /**
     * @return the pageIndex
     */
    public int getPageIndex() {
        return PageIndex;
    }

    /**
     * @param pageIndex the pageIndex to set
     */
    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    /**
     * @return the totalcount
     */
    public int getTotalcount() {
        return Totalcount;
    }

    /**
     * @param totalcount the totalcount to set
     */
    public void setTotalcount(int totalcount) {
        Totalcount = totalcount;
    }
}
