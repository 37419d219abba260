/*
 * Holds one page of GetHomePageInformationVm items with its paging counters, each set and read
 * through plain accessors with no checks between them.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class FX_ZhuangXiuVm implements Serializable {
    /**
     * The field is named List like the type; Java keeps type and variable names apart, so the
     * return type of getList still means java.util.List.
     */
    private List<GetHomePageInformationVm> List;
    //页数
    private int PageCount;
    //页码
    private int PageIndex;
    //总条数
    private int Totalcount;

    public List<GetHomePageInformationVm> getList() {
        return List;
    }

    public void setList(List<GetHomePageInformationVm> list) {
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
