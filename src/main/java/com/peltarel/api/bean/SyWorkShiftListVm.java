/*
 * Serializable page holder of three ints and a SyWorkShiftVm list, set one field at a time or all
 * at once through the four-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/** 员工请假列表VM */
public class SyWorkShiftListVm implements Serializable
{
    /** 页码 */
    private int Cp;

    private int Ic;
    /** 共页数 **/
    private int Pc;
    /**
     * Named like the java.util.List type; a bare List in an expression here means this field.
     */
    private List<SyWorkShiftVm> List;

    public SyWorkShiftListVm()
    {

    }

    /**
     * Arguments map in order to Cp, Ic, Pc and List, and the list is stored by reference, not
     * copied.
     */
    public SyWorkShiftListVm(int cp, int ic, int pc, List<SyWorkShiftVm> list)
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

    public List<SyWorkShiftVm> getList()
    {
        return List;
    }

    public void setList(List<SyWorkShiftVm> list)
    {
        List = list;
    }

}
