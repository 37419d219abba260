/*
 * Holds one page of Wap_Shop_HomePageVm entries as a Serializable bean, along with a page count, a
 * page index and a total count. The counts are kept exactly as set and are never compared with the
 * size of the list.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Shop_HomePageListVm implements Serializable {
    private int PageCount;
    private int PageIndex;
    private int Totalcount;
    /**
     * Null until setList is called. getList hands back the stored list itself, so callers share it
     * with this bean.
     */
    private java.util.List<Wap_Shop_HomePageVm> List;

    public java.util.List<Wap_Shop_HomePageVm> getList() {
        return List;
    }

    public void setList(java.util.List<Wap_Shop_HomePageVm> list) {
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
