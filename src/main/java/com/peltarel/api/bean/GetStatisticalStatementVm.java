/*
 * Holds a statistics summary as nine long totals plus a list of GetStatisticalStatement_RIsVm
 * entries, each pairing a status code with its count; every field has a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class GetStatisticalStatementVm implements Serializable {
   /**
    * Longs default to 0 when never set, so a missing total reads as zero; setters accept any
    * value, including negatives.
    */
   private long LD;//	店签
    private long LDZDJ;//	店签总底金
    private long KHDJ;//	客户底金
    private long DF;// 多方
    private long RC;//	认产
    /**
     * RGJE and RG, and likewise QYJE and QY, are separate fields; nothing here computes one from
     * the other.
     */
    private long RGJE;//	认购
    private long RG;//	认购
    private long QYJE;//	签约
    private long QY;//	签约
    /**
     * RIs stays null until setRIs is called and is then kept by reference.
     */
    private List<GetStatisticalStatement_RIsVm> RIs;//	Array	待处理信息

    public List<GetStatisticalStatement_RIsVm> getRIs() {
        return RIs;
    }

    public void setRIs(List<GetStatisticalStatement_RIsVm> RIs) {
        this.RIs = RIs;
    }

    public long getLD() {
        return LD;
    }

    public void setLD(long LD) {
        this.LD = LD;
    }

    public long getLDZDJ() {
        return LDZDJ;
    }

    public void setLDZDJ(long LDZDJ) {
        this.LDZDJ = LDZDJ;
    }

    public long getKHDJ() {
        return KHDJ;
    }

    public void setKHDJ(long KHDJ) {
        this.KHDJ = KHDJ;
    }

    public long getDF() {
        return DF;
    }

    public void setDF(long DF) {
        this.DF = DF;
    }

    public long getRC() {
        return RC;
    }

    public void setRC(long RC) {
        this.RC = RC;
    }

    public long getRGJE() {
        return RGJE;
    }

    public void setRGJE(long RGJE) {
        this.RGJE = RGJE;
    }

    public long getRG() {
        return RG;
    }

    public void setRG(long RG) {
        this.RG = RG;
    }

    public long getQYJE() {
        return QYJE;
    }

    public void setQYJE(long QYJE) {
        this.QYJE = QYJE;
    }

    public long getQY() {
        return QY;
    }

    public void setQY(long QY) {
        this.QY = QY;
    }
}
