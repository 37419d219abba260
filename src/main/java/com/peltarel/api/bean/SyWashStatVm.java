/*
 * Serializable bundle of eight int counters and one string, created either empty or through a
 * seven-argument constructor, with one getter and setter per field.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyWashStatVm implements Serializable
{
    private static final long serialVersionUID = 1300213121973362260L;
    /**
     * 总洗客
     */
    private int Tc;
    /**
     * 我负责洗客数
     */
    private int Awc;
    /**
     * 我接收洗客数
     */
    private int Sc;
    /**
     * 我派发洗客数
     */
    private int Wc;
    /**
     * 我有效洗客数
     */
    private int Rc;
    /**
     * 分成比例
     */
    private String Sp;
    /**
     * 剩余号码数
     */
    private int Rn;

    /**
     * Sdc and Sdr are not parameters of the seven-argument constructor, so they stay zero until
     * their setters run.
     */
    private int Sdc;

    private int Sdr;

    /**
     * Leaves every int at zero and Sp null. Declaring the other constructor removes Java's
     * implicit no-argument one, so this one must stay for any code calling new SyWashStatVm().
     */
    public SyWashStatVm()
    {

    }

    /**
     * Arguments go in declaration order: new SyWashStatVm(10, 4, 3, 2, 1, "s", 5) sets Tc 10, Awc
     * 4, Sc 3, Wc 2, Rc 1, Sp "s" and Rn 5. Six of the parameters are ints in a row, so swapping
     * two of them still compiles.
     */
    public SyWashStatVm(int tc, int awc, int sc, int wc, int rc, String sp, int rn)
    {
        Tc = tc;
        Awc = awc;
        Sc = sc;
        Wc = wc;
        Rc = rc;
        Sp = sp;
        Rn = rn;
    }

    public int getTc()
    {
        return Tc;
    }

    public void setTc(int tc)
    {
        Tc = tc;
    }

    public int getAwc()
    {
        return Awc;
    }

    public void setAwc(int awc)
    {
        Awc = awc;
    }

    public int getSc()
    {
        return Sc;
    }

    public void setSc(int sc)
    {
        Sc = sc;
    }

    public int getWc()
    {
        return Wc;
    }

    public void setWc(int wc)
    {
        Wc = wc;
    }

    public int getRc()
    {
        return Rc;
    }

    public void setRc(int rc)
    {
        Rc = rc;
    }

    public String getSp()
    {
        return Sp;
    }

    public void setSp(String sp)
    {
        Sp = sp;
    }

    public int getRn()
    {
        return Rn;
    }

    public void setRn(int rn)
    {
        Rn = rn;
    }

    public int getSdc()
    {
        return Sdc;
    }

    public void setSdc(int sdc)
    {
        Sdc = sdc;
    }

    public int getSdr()
    {
        return Sdr;
    }

    public void setSdr(int sdr)
    {
        Sdr = sdr;
    }

    /**
     * Exposes the private stream version as a static method; Java serialization does not call it
     * and reads the field itself.
     */
    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }
}
