/*
 * Wraps one page of MyUserAddressListVm entries with the current page index, page count and total
 * count. All four values are stored as given, with no check that the list size fits the totals.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_Shop_AddressTypeListVm implements Serializable {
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
     * Named List, which Java keeps apart from the java.util.List type used to declare it.
     */
    private List<MyUserAddressListVm> List;

    public List<MyUserAddressListVm> getList() {
        return List;
    }

    public void setList(List<MyUserAddressListVm> list) {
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
