/*
 * Serializable bean of twelve fields, each with one getter and setter and no logic; reference
 * fields start null and numbers start zero.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** 工作分组列表Vm */
public class SyWorkGroupVm implements Serializable
{
    /**
     * Fixed version for Java serialization; keep it unchanged so instances written earlier still
     * deserialize.
     */
    private static final long serialVersionUID = -855540209874322774L;

    /** 分组Id */
    private String Id;

    private String Tt;

    /** 工作组描述 */
    private String De;

    /** 计提比例 */
    private int Jt;

    /** 保护天数 */
    private int Gv;

    private String Icon;

    /** 员工数 */
    private int Pc;

    private List<String> PcIc;

    private int Isd;

    /**
     * DeTi is a mutable java.util.Date, and the getter returns the held object, so calling setTime
     * on the result changes this bean's value as well.
     */
    private Date DeTi;

    private int WgRo;

    private int Nor;

    public int getWgRo()
    {
        return WgRo;
    }

    public void setWgRo(int wgRo)
    {
        WgRo = wgRo;
    }

    public Date getDeTi()
    {
        return DeTi;
    }

    /**
     * Stores the caller's Date itself; copy it first, as in new Date(d.getTime()), if the caller
     * will change d afterwards.
     */
    public void setDeTi(Date deTi)
    {
        DeTi = deTi;
    }

    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getTt()
    {
        return Tt;
    }

    public void setTt(String tt)
    {
        Tt = tt;
    }

    public String getDe()
    {
        return De;
    }

    public void setDe(String de)
    {
        De = de;
    }

    public int getJt()
    {
        return Jt;
    }

    public void setJt(int jt)
    {
        Jt = jt;
    }

    public int getGv()
    {
        return Gv;
    }

    public void setGv(int gv)
    {
        Gv = gv;
    }

    public String getIcon()
    {
        return Icon;
    }

    public void setIcon(String icon)
    {
        Icon = icon;
    }

    public int getPc()
    {
        return Pc;
    }

    public void setPc(int pc)
    {
        Pc = pc;
    }

    public List<String> getPcIc()
    {
        return PcIc;
    }

    public void setPcIc(List<String> pcIc)
    {
        PcIc = pcIc;
    }

    public int getIsd()
    {
        return Isd;
    }

    public void setIsd(int isd)
    {
        Isd = isd;
    }

    public int getNor()
    {
        return Nor;
    }

    public void setNor(int nor)
    {
        Nor = nor;
    }

}
