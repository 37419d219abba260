/*
 * Holds one page of Wap_Shop_CartList entries as a Serializable bean, along with a page count, a
 * page index and a total count. The three counts are stored as given and are never checked against
 * each other or against the list size.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Shop_GouWuCheListVm implements Serializable {
    private int PageCount;
    private int PageIndex;
    private int Totalcount;
    /**
     * Null until setList is called. getList returns this same reference without copying it, so
     * changes made to the returned list also change this bean.
     */
    private java.util.List<Wap_Shop_CartList> List;

    public java.util.List<Wap_Shop_CartList> getList() {
        return List;
    }

    public void setList(java.util.List<Wap_Shop_CartList> list) {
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
