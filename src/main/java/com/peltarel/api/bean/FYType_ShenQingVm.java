/*
 * Describes one request record: its content, demand id and type, status codes with display text,
 * values from before a change, and the requesting user and target identity. Every numeric field is
 * a boxed Integer, so each can hold null, and the accessors store and return values without any
 * check or conversion.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class FYType_ShenQingVm implements Serializable {
    private String Content;//内容
    private String DemandId;
    private Integer DemandType; //需求类型
    /**
     * Status and StatusValue are set separately; nothing here derives the text from the code, so a
     * caller that changes one must update the other.
     */
    private Integer Status;
    private String StatusValue;//状态显示值
    /**
     * CurStatus and CurStatusValue form a second such pair, independent of Status.
     */
    private Integer CurStatus;
    private String CurStatusValue;
    /**
     * The Old fields are only stored; no setter here copies the current value into them before a
     * change.
     */
    private String OldVal;//变更以前权限
    private String OldId;//变更以前身份id
    private String KeyDept;//项目关键部门
    private String OldKeydept;//数据变更之前项目关键部门
    /**
     * UserName and UserId are independent fields; nothing ties a name to its id.
     */
    private String UserName;
    private String UserId;
    private String Identity;
    private Integer IdentType; //申请或邀请目标身份类型
    /**
     * Like the other Integer fields, SubCode reads back null until set, and unboxing that null
     * into an int throws NullPointerException.
     */
    private Integer SubCode;


    public Integer getSubCode() {
        return SubCode;
    }

    public void setSubCode(Integer subCode) {
        SubCode = subCode;
    }

    public String getDemandId() {
        return DemandId;
    }
    public void setDemandId(String  demandId) {
        DemandId = demandId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public Integer getIdentType() {
        return IdentType;
    }

    public void setIdentType(Integer identType) {
        IdentType = identType;
    }

    public String getOldVal() {
        return OldVal;
    }

    public void setOldVal(String oldVal) {
        OldVal = oldVal;
    }

    public String getOldId() {
        return OldId;
    }

    public void setOldId(String oldId) {
        OldId = oldId;
    }

    public String getKeyDept() {
        return KeyDept;
    }

    public void setKeyDept(String keyDept) {
        KeyDept = keyDept;
    }

    public String getOldKeydept() {
        return OldKeydept;
    }

    public void setOldKeydept(String oldKeydept) {
        OldKeydept = oldKeydept;
    }




    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public Integer getDemandType() {
        return DemandType;
    }

    public void setDemandType(Integer demandType) {
        DemandType = demandType;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getCurStatus() {
        return CurStatus;
    }

    public void setCurStatus(Integer curStatus) {
        CurStatus = curStatus;
    }

    public String getStatusValue() {
        return StatusValue;
    }

    public void setStatusValue(String statusValue) {
        StatusValue = statusValue;
    }

    public String getCurStatusValue() {
        return CurStatusValue;
    }

    public void setCurStatusValue(String curStatusValue) {
        CurStatusValue = curStatusValue;
    }
}
