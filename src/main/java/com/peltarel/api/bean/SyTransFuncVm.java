/*
 * Holds a separate set of independent boolean flags with is-prefixed getters and set-prefixed
 * setters and no other logic, all false on a new instance. SY, YX, HT, ZL, JH, KX, SL, CY and YJ
 * each have an _E flag and a matching _SE flag. YX, HT and SH carry _A, _D and _L flags, while JD,
 * DJ, ZF and SC carry only _A. Field names such as HT_E, SL_E, CY_E, HT_A and JD_A also appear in
 * SyTradingFunc, but the two classes share no type, so moving values between them means copying
 * each field by hand.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 交易权限功能
 */
public class SyTransFuncVm implements Serializable {

    /**
     * The _E flags run from SY_E to YJ_E; each is stored apart from its _SE partner below, so
     * setting one leaves the other at whatever it held.
     */
    private boolean SY_E;

    private boolean YX_E;

    private boolean HT_E;

    private boolean ZL_E;

    private boolean JH_E;

    private boolean KX_E;

    private boolean SL_E;

    private boolean CY_E;

    private boolean YJ_E;

    /**
     * The _SE flags repeat the _E prefixes in the same order, so a new prefix added to one run has
     * a matching place in the other.
     */
    private boolean SY_SE;

    private boolean YX_SE;

    private boolean HT_SE;

    private boolean ZL_SE;

    private boolean JH_SE;

    private boolean KX_SE;

    private boolean SL_SE;

    private boolean CY_SE;

    private boolean YJ_SE;

    /**
     * YX_CX_A is a separate sub-flag beside YX_A; setting YX_A false does not clear it.
     */
    private boolean YX_A;

    private boolean YX_CX_A;

    private boolean YX_D;

    private boolean HT_A;

    private boolean HT_D;

    /**
     * SH has _A, _D and _L flags but no _E or _SE flag in this class.
     */
    private boolean SH_A;

    private boolean SH_D;

    /**
     * JD_A, DJ_A, ZF_A and SC_A stand alone, with no matching _D or _L fields.
     */
    private boolean JD_A;

    private boolean DJ_A;

    private boolean ZF_A;

    private boolean SC_A;

    /**
     * The _L flags cover YX, HT and SH, the same prefixes that carry _D flags above.
     */
    private boolean YX_L;

    private boolean HT_L;

    private boolean SH_L;



    /**
     * The is prefix here works because the field is a primitive boolean; a Boolean field would
     * need a get-prefixed accessor under JavaBeans rules.
     */
    public boolean isSY_E() {
        return SY_E;
    }

    /**
     * Setters assign the argument directly, so a flag holds its last written value until set
     * again.
     */
    public void setSY_E(boolean value) {
        this.SY_E = value;
    }


    public boolean isYX_E() {
        return YX_E;
    }

    public void setYX_E(boolean value) {
        this.YX_E = value;
    }


    public boolean isHT_E() {
        return HT_E;
    }

    public void setHT_E(boolean value) {
        this.HT_E = value;
    }


    public boolean isZL_E() {
        return ZL_E;
    }

    public void setZL_E(boolean value) {
        this.ZL_E = value;
    }


    public boolean isJH_E() {
        return JH_E;
    }

    public void setJH_E(boolean value) {
        this.JH_E = value;
    }


    public boolean isKX_E() {
        return KX_E;
    }

    public void setKX_E(boolean value) {
        this.KX_E = value;
    }


    public boolean isSL_E() {
        return SL_E;
    }

    public void setSL_E(boolean value) {
        this.SL_E = value;
    }


    public boolean isCY_E() {
        return CY_E;
    }

    public void setCY_E(boolean value) {
        this.CY_E = value;
    }


    public boolean isYJ_E() {
        return YJ_E;
    }

    public void setYJ_E(boolean value) {
        this.YJ_E = value;
    }


    public boolean isSY_SE() {
        return SY_SE;
    }

    public void setSY_SE(boolean value) {
        this.SY_SE = value;
    }


    public boolean isYX_SE() {
        return YX_SE;
    }

    public void setYX_SE(boolean value) {
        this.YX_SE = value;
    }


    public boolean isHT_SE() {
        return HT_SE;
    }

    public void setHT_SE(boolean value) {
        this.HT_SE = value;
    }


    public boolean isZL_SE() {
        return ZL_SE;
    }

    public void setZL_SE(boolean value) {
        this.ZL_SE = value;
    }


    public boolean isJH_SE() {
        return JH_SE;
    }

    public void setJH_SE(boolean value) {
        this.JH_SE = value;
    }


    public boolean isKX_SE() {
        return KX_SE;
    }

    public void setKX_SE(boolean value) {
        this.KX_SE = value;
    }


    public boolean isSL_SE() {
        return SL_SE;
    }

    public void setSL_SE(boolean value) {
        this.SL_SE = value;
    }


    public boolean isCY_SE() {
        return CY_SE;
    }

    public void setCY_SE(boolean value) {
        this.CY_SE = value;
    }


    public boolean isYJ_SE() {
        return YJ_SE;
    }

    public void setYJ_SE(boolean value) {
        this.YJ_SE = value;
    }


    public boolean isYX_A() {
        return YX_A;
    }

    public void setYX_A(boolean value) {
        this.YX_A = value;
    }


    public boolean isYX_CX_A() {
        return YX_CX_A;
    }

    public void setYX_CX_A(boolean value) {
        this.YX_CX_A = value;
    }


    public boolean isYX_D() {
        return YX_D;
    }

    public void setYX_D(boolean value) {
        this.YX_D = value;
    }


    public boolean isHT_A() {
        return HT_A;
    }

    public void setHT_A(boolean value) {
        this.HT_A = value;
    }


    public boolean isHT_D() {
        return HT_D;
    }

    public void setHT_D(boolean value) {
        this.HT_D = value;
    }


    public boolean isSH_A() {
        return SH_A;
    }

    public void setSH_A(boolean value) {
        this.SH_A = value;
    }


    public boolean isSH_D() {
        return SH_D;
    }

    public void setSH_D(boolean value) {
        this.SH_D = value;
    }


    public boolean isJD_A() {
        return JD_A;
    }

    public void setJD_A(boolean value) {
        this.JD_A = value;
    }


    public boolean isDJ_A() {
        return DJ_A;
    }

    public void setDJ_A(boolean value) {
        this.DJ_A = value;
    }


    public boolean isZF_A() {
        return ZF_A;
    }

    public void setZF_A(boolean value) {
        this.ZF_A = value;
    }


    public boolean isSC_A() {
        return SC_A;
    }

    public void setSC_A(boolean value) {
        this.SC_A = value;
    }


    public boolean isYX_L() {
        return YX_L;
    }

    public void setYX_L(boolean value) {
        this.YX_L = value;
    }


    public boolean isHT_L() {
        return HT_L;
    }

    public void setHT_L(boolean value) {
        this.HT_L = value;
    }


    public boolean isSH_L() {
        return SH_L;
    }

    public void setSH_L(boolean value) {
        this.SH_L = value;
    }

}
