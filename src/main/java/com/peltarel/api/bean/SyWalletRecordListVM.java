/*
 * Serializable page of SyWalletRecordVm items plus three int counters, each stored as given;
 * nothing checks that the counters agree with the list size.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyWalletRecordListVM implements Serializable
{
    /**
     * The field is named List, like the java.util.List type; the declaration compiles because a
     * name in a type position is read as the type, while a bare List in an expression here means
     * this field.
     */
    private List<SyWalletRecordVm> List;
    private int PageCount;
    private int PageIndex;
    private int Totalcount;


    public List<SyWalletRecordVm> getList()
    {
        return List;
    }

    public void setList(List<SyWalletRecordVm> list)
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
