/*
 * Serializable page holder of three ints and a SyWsRecordVm list, created empty or through a
 * four-argument constructor, with plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/** 员工提成记录列表VM */
public class SyWsRecordListVm implements Serializable
{
    /** 页码 */
    private int Cp;

    private int Ic;

    private int Pc;
    private List<SyWsRecordVm> List;

    /**
     * Required because declaring the four-argument constructor removes Java's implicit no-argument
     * one.
     */
    public SyWsRecordListVm()
    {

    }

    /**
     * Maps arguments in order: (1, 20, 5, items) sets Cp 1, Ic 20, Pc 5 and List to items, kept by
     * reference.
     */
    public SyWsRecordListVm(int cp, int ic, int pc, List<SyWsRecordVm> list)
    {
        Cp = cp;
        Ic = ic;
        Pc = pc;
        List = list;
    }

    public int getCp()
    {
        return Cp;
    }

    public void setCp(int cp)
    {
        Cp = cp;
    }

    public int getIc()
    {
        return Ic;
    }

    public void setIc(int ic)
    {
        Ic = ic;
    }

    public int getPc()
    {
        return Pc;
    }

    public void setPc(int pc)
    {
        Pc = pc;
    }

    public List<SyWsRecordVm> getList()
    {
        return List;
    }

    public void setList(List<SyWsRecordVm> list)
    {
        List = list;
    }

}
