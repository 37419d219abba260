/*
 * Serializable record of three strings and two long values, Wprc and Lprc, with plain accessors
 * and no logic.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so editing the fields changes the derived version and breaks
 * reading older serialized data.
 */
public class SyWsRecordVm implements Serializable
{
    private String Pid;

    private String Pna;

    /**
     * Ltime is kept as a raw string; nothing here parses or checks its format.
     */
    private String Ltime;
    /** 外出提成比例 */
    private long Wprc;
    /** 假期提成比例 */
    private long Lprc;

    public String getPid()
    {
        return Pid;
    }

    public void setPid(String pid)
    {
        Pid = pid;
    }

    public String getPna()
    {
        return Pna;
    }

    public void setPna(String pna)
    {
        Pna = pna;
    }

    public String getLtime()
    {
        return Ltime;
    }

    public void setLtime(String ltime)
    {
        Ltime = ltime;
    }

    public long getWprc()
    {
        return Wprc;
    }

    public void setWprc(long wprc)
    {
        Wprc = wprc;
    }

    public long getLprc()
    {
        return Lprc;
    }

    public void setLprc(long lprc)
    {
        Lprc = lprc;
    }

}
