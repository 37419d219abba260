/*
 * Carries three registration switches as primitive booleans with paired accessors; each reads
 * false until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class RegCompanyStatusVm implements Serializable{

    /**
     *  IsOpenRegCom 是否公开注册 BOOL
     *IsOpenInvite 是否公开邀请码输入 BOOL
     *IsMobileValidCode 是否需要手机验证码验证 BOOL
     */
    private static final long serialVersionUID = 2203186425351540579L;
    private boolean IsOpenRegCom;
    private boolean IsOpenInvite;
    private boolean IsMobileValidCode;

    /**
     * Because the field already starts with Is, the getter is isIsOpenRegCom, and introspection
     * reports the property as isOpenRegCom; renaming the field or the accessor changes that name.
     */
    public boolean isIsOpenRegCom() {
        return IsOpenRegCom;
    }

    public void setIsOpenRegCom(boolean isOpenRegCom) {
        IsOpenRegCom = isOpenRegCom;
    }

    public boolean isIsOpenInvite() {
        return IsOpenInvite;
    }

    public void setIsOpenInvite(boolean isOpenInvite) {
        IsOpenInvite = isOpenInvite;
    }

    public boolean isIsMobileValidCode() {
        return IsMobileValidCode;
    }

    public void setIsMobileValidCode(boolean isMobileValidCode) {
        IsMobileValidCode = isMobileValidCode;
    }
}
