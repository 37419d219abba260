/*
 * Holds a fixed set of independent boolean flags, one per private field, each read through an
 * is-prefixed getter and written through a set-prefixed setter with no other logic. The field
 * names follow a prefix plus suffix pattern. RC, DG, HT, KP and AJ each carry _E, _A, _D and _L
 * flags, while SL, CY and CF carry only _E. TR carries FR, IV, D and L, and JD carries only _A.
 * Every field is a primitive boolean, so a new instance reports false for every flag until a
 * setter is called, and no flag can be null or unset.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 交易权限功能
 */
public class SyTradingFunc implements Serializable {

    /**
     * TR_FR, TR_IV, TR_D and TR_L form their own group; nothing in the class ties them to the RC,
     * DG, HT, KP or AJ flags, so callers combine them as needed.
     */
    private boolean TR_FR;

    private boolean TR_IV;

    private boolean TR_D;

    /**
     * The _E flags start here and run through CF_E; each is stored alone, so setting RC_E does not
     * change RC_A, RC_D or RC_L.
     */
    private boolean RC_E;

    private boolean DG_E;

    private boolean HT_E;

    private boolean KP_E;

    private boolean AJ_E;

    private boolean SL_E;

    private boolean CY_E;

    private boolean CF_E;

    /**
     * RC_A heads the _A flags; its sub-flag RC_CX_A is a separate field, so a true RC_A with a
     * false RC_CX_A is a state the class accepts as is.
     */
    private boolean RC_A;

    private boolean RC_CX_A;

    private boolean DG_A;

    /**
     * DG_TK_A through DG_FK_A are the sub-flags under DG_A; clearing DG_A leaves them untouched,
     * so any rule that a sub-flag needs its parent must be checked by the caller.
     */
    private boolean DG_TK_A;

    private boolean DG_GM_A;

    private boolean DG_JG_A;

    private boolean DG_HF_A;

    private boolean DG_TF_A;

    private boolean DG_QY_A;

    private boolean DG_FK_A;

    /**
     * HT_A and the HT_GM_A to HT_ZF_A run follow the DG pattern, but HT has HT_ZF_A and has no TK
     * or QY sub-flag.
     */
    private boolean HT_A;

    private boolean HT_GM_A;

    private boolean HT_JG_A;

    private boolean HT_HF_A;

    private boolean HT_TF_A;

    private boolean HT_FK_A;

    private boolean HT_ZF_A;

    /**
     * KP_A and AJ_A each have a single _XG_A sub-flag, stored independently of the parent.
     */
    private boolean KP_A;

    private boolean KP_XG_A;

    private boolean AJ_A;

    private boolean AJ_XG_A;

    /**
     * JD_A has no _E, _D or _L counterpart in this class.
     */
    private boolean JD_A;

    /**
     * The _D flags for RC, DG, HT, KP and AJ sit apart from TR_D, which is declared near the top
     * with the other TR flags.
     */
    private boolean RC_D;

    private boolean DG_D;

    private boolean HT_D;

    private boolean KP_D;

    private boolean AJ_D;

    /**
     * The _L flags cover the same five prefixes as the _D run, with TR_L added at the end.
     */
    private boolean RC_L;

    private boolean DG_L;

    private boolean HT_L;

    private boolean KP_L;

    private boolean AJ_L;

    /**
     * The class declares no serialVersionUID, so Java derives the stream id from the class shape;
     * adding, removing or renaming a field here changes that id, and older serialized instances
     * then fail to deserialize.
     */
    private boolean TR_L;



    /**
     * Getters use the is prefix, which JavaBeans allows only for primitive boolean properties;
     * switching a field to Boolean would need a get-prefixed accessor and would let null through.
     */
    public boolean isTR_FR() {
        return TR_FR;
    }

    /**
     * Each setter writes only its own field, so setting several related flags takes one call per
     * flag.
     */
    public void setTR_FR(boolean value) {
        this.TR_FR = value;
    }


    public boolean isTR_IV() {
        return TR_IV;
    }

    public void setTR_IV(boolean value) {
        this.TR_IV = value;
    }


    public boolean isTR_D() {
        return TR_D;
    }

    public void setTR_D(boolean value) {
        this.TR_D = value;
    }


    public boolean isRC_E() {
        return RC_E;
    }

    public void setRC_E(boolean value) {
        this.RC_E = value;
    }


    public boolean isDG_E() {
        return DG_E;
    }

    public void setDG_E(boolean value) {
        this.DG_E = value;
    }


    public boolean isHT_E() {
        return HT_E;
    }

    public void setHT_E(boolean value) {
        this.HT_E = value;
    }


    public boolean isKP_E() {
        return KP_E;
    }

    public void setKP_E(boolean value) {
        this.KP_E = value;
    }


    public boolean isAJ_E() {
        return AJ_E;
    }

    public void setAJ_E(boolean value) {
        this.AJ_E = value;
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


    public boolean isCF_E() {
        return CF_E;
    }

    public void setCF_E(boolean value) {
        this.CF_E = value;
    }


    public boolean isRC_A() {
        return RC_A;
    }

    public void setRC_A(boolean value) {
        this.RC_A = value;
    }


    public boolean isRC_CX_A() {
        return RC_CX_A;
    }

    public void setRC_CX_A(boolean value) {
        this.RC_CX_A = value;
    }


    public boolean isDG_A() {
        return DG_A;
    }

    public void setDG_A(boolean value) {
        this.DG_A = value;
    }


    public boolean isDG_TK_A() {
        return DG_TK_A;
    }

    public void setDG_TK_A(boolean value) {
        this.DG_TK_A = value;
    }


    public boolean isDG_GM_A() {
        return DG_GM_A;
    }

    public void setDG_GM_A(boolean value) {
        this.DG_GM_A = value;
    }


    public boolean isDG_JG_A() {
        return DG_JG_A;
    }

    public void setDG_JG_A(boolean value) {
        this.DG_JG_A = value;
    }


    public boolean isDG_HF_A() {
        return DG_HF_A;
    }

    public void setDG_HF_A(boolean value) {
        this.DG_HF_A = value;
    }


    public boolean isDG_TF_A() {
        return DG_TF_A;
    }

    public void setDG_TF_A(boolean value) {
        this.DG_TF_A = value;
    }


    public boolean isDG_QY_A() {
        return DG_QY_A;
    }

    public void setDG_QY_A(boolean value) {
        this.DG_QY_A = value;
    }


    public boolean isDG_FK_A() {
        return DG_FK_A;
    }

    public void setDG_FK_A(boolean value) {
        this.DG_FK_A = value;
    }


    public boolean isHT_A() {
        return HT_A;
    }

    public void setHT_A(boolean value) {
        this.HT_A = value;
    }


    public boolean isHT_GM_A() {
        return HT_GM_A;
    }

    public void setHT_GM_A(boolean value) {
        this.HT_GM_A = value;
    }


    public boolean isHT_JG_A() {
        return HT_JG_A;
    }

    public void setHT_JG_A(boolean value) {
        this.HT_JG_A = value;
    }


    public boolean isHT_HF_A() {
        return HT_HF_A;
    }

    public void setHT_HF_A(boolean value) {
        this.HT_HF_A = value;
    }


    public boolean isHT_TF_A() {
        return HT_TF_A;
    }

    public void setHT_TF_A(boolean value) {
        this.HT_TF_A = value;
    }


    public boolean isHT_FK_A() {
        return HT_FK_A;
    }

    public void setHT_FK_A(boolean value) {
        this.HT_FK_A = value;
    }


    public boolean isHT_ZF_A() {
        return HT_ZF_A;
    }

    public void setHT_ZF_A(boolean value) {
        this.HT_ZF_A = value;
    }


    public boolean isKP_A() {
        return KP_A;
    }

    public void setKP_A(boolean value) {
        this.KP_A = value;
    }


    public boolean isKP_XG_A() {
        return KP_XG_A;
    }

    public void setKP_XG_A(boolean value) {
        this.KP_XG_A = value;
    }


    public boolean isAJ_A() {
        return AJ_A;
    }

    public void setAJ_A(boolean value) {
        this.AJ_A = value;
    }


    public boolean isAJ_XG_A() {
        return AJ_XG_A;
    }

    public void setAJ_XG_A(boolean value) {
        this.AJ_XG_A = value;
    }


    public boolean isJD_A() {
        return JD_A;
    }

    public void setJD_A(boolean value) {
        this.JD_A = value;
    }


    public boolean isRC_D() {
        return RC_D;
    }

    public void setRC_D(boolean value) {
        this.RC_D = value;
    }


    public boolean isDG_D() {
        return DG_D;
    }

    public void setDG_D(boolean value) {
        this.DG_D = value;
    }


    public boolean isHT_D() {
        return HT_D;
    }

    public void setHT_D(boolean value) {
        this.HT_D = value;
    }


    public boolean isKP_D() {
        return KP_D;
    }

    public void setKP_D(boolean value) {
        this.KP_D = value;
    }


    public boolean isAJ_D() {
        return AJ_D;
    }

    public void setAJ_D(boolean value) {
        this.AJ_D = value;
    }


    public boolean isRC_L() {
        return RC_L;
    }

    public void setRC_L(boolean value) {
        this.RC_L = value;
    }


    public boolean isDG_L() {
        return DG_L;
    }

    public void setDG_L(boolean value) {
        this.DG_L = value;
    }


    public boolean isHT_L() {
        return HT_L;
    }

    public void setHT_L(boolean value) {
        this.HT_L = value;
    }


    public boolean isKP_L() {
        return KP_L;
    }

    public void setKP_L(boolean value) {
        this.KP_L = value;
    }


    public boolean isAJ_L() {
        return AJ_L;
    }

    public void setAJ_L(boolean value) {
        this.AJ_L = value;
    }


    public boolean isTR_L() {
        return TR_L;
    }

    public void setTR_L(boolean value) {
        this.TR_L = value;
    }

}
