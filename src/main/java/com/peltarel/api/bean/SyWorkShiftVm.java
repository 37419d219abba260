/*
 * Serializable record of twelve fields with plain accessors and no logic.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyWorkShiftVm implements Serializable
{
    /**
     * No serialVersionUID is declared, so the runtime computes one from the class, and changing
     * fields breaks reading data serialized before the change.
     */
    private String Id;
    private String Uid;

    /**
     * Jtime and Wtime hold times as plain strings; nothing here parses or checks their format.
     */
    private String Jtime;

    /** 外出时间 */
    private String Wtime;

    private String Pid;
    /** 班次状态 */
    private int St;

    private int Sf;

    /**
     * Wc is a short, range -32768 to 32767; an int must be cast, as in setWc((short) n), and
     * casting 40000 wraps to -25536.
     */
    private short Wc;

    private String Uname;
    /** 外出提成比例 */
    private long Wrc;
    /** 假期提成比例 */
    private long Lrc;
    /** 类型 */
    private int Tp;

    public int getTp()
    {
        return Tp;
    }

    public void setTp(int tp)
    {
        Tp = tp;
    }

    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getUid()
    {
        return Uid;
    }

    public void setUid(String uid)
    {
        Uid = uid;
    }

    public String getJtime()
    {
        return Jtime;
    }

    public void setJtime(String jtime)
    {
        Jtime = jtime;
    }

    public String getWtime()
    {
        return Wtime;
    }

    public void setWtime(String wtime)
    {
        Wtime = wtime;
    }

    public String getPid()
    {
        return Pid;
    }

    public void setPid(String pid)
    {
        Pid = pid;
    }

    public int getSt()
    {
        return St;
    }

    public void setSt(int st)
    {
        St = st;
    }

    public int getSf()
    {
        return Sf;
    }

    public void setSf(int sf)
    {
        Sf = sf;
    }

    public short getWc()
    {
        return Wc;
    }

    public void setWc(short wc)
    {
        Wc = wc;
    }

    public String getUname()
    {
        return Uname;
    }

    public void setUname(String uname)
    {
        Uname = uname;
    }

    /**
     * Wrc and Lrc are longs, so values beyond the int range are kept whole; storing the result in
     * an int needs a cast that drops the high bits.
     */
    public long getWrc()
    {
        return Wrc;
    }

    public void setWrc(long wrc)
    {
        Wrc = wrc;
    }

    public long getLrc()
    {
        return Lrc;
    }

    public void setLrc(long lrc)
    {
        Lrc = lrc;
    }
}
