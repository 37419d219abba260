/*
 * Serializable page holder with three int fields and a SyWorkGroupVm list, each with plain
 * accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/** 工作组列表返回类 */
public class SyWorkGroupList implements Serializable
{
    private static final long serialVersionUID = 118884490048204200L;

    // 页码
    private int Cp;

    private int Ic;
    // 共页数
    private int Pc;

    /**
     * Named like the java.util.List type; inside this class a bare List in an expression means
     * this field. It starts null, so check it before iterating.
     */
    private List<SyWorkGroupVm> List;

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

    public List<SyWorkGroupVm> getList()
    {
        return List;
    }

    public void setList(List<SyWorkGroupVm> list)
    {
        List = list;
    }

}
