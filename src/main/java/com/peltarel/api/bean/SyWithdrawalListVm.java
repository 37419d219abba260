/*
 * Serializable page of SyWithdrawalVm items with three int counters; every value is stored as
 * given, and none is checked against the list length.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyWithdrawalListVm implements Serializable
{
    /**
     * Named List, like the java.util.List type; in a type position the name still means the type,
     * but a bare List in an expression here means this field, which starts null.
     */
    private List<SyWithdrawalVm> List;
    private int PageCount;
    private int PageIndex;
    private int Totalcount;

    public List<SyWithdrawalVm> getList()
    {
        return List;
    }

    public void setList(List<SyWithdrawalVm> list)
    {
        List = list;
    }

    public int getPageCount()
    {
        return PageCount;
    }

    public void setPageCount(int pageCount)
    {
        PageCount = pageCount;
    }

    public int getPageIndex()
    {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex)
    {
        PageIndex = pageIndex;
    }

    public int getTotalcount()
    {
        return Totalcount;
    }

    public void setTotalcount(int totalcount)
    {
        Totalcount = totalcount;
    }
}
