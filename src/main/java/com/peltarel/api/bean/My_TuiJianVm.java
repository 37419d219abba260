/*
 * Holds one record as plain serializable state, with a getter and setter for each field and no
 * other logic, so each value is exactly what the last setter stored. Text fields, the times
 * included, stay strings and are never parsed here. The audit status, the flags and the paging
 * numbers use wrapper types that can be null. The status name is not derived from the status code,
 * and the paging fields are only stored beside the record data, never computed.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or renaming a field changes it and makes older serialized copies unreadable.
 */
public class My_TuiJianVm implements Serializable{
    private String Id;
    private String CName;
    private String CMobile;
    private String Sex;
    private String Type;
    private String ProjectId;
    private String ProjectName;
    private String VisitTime;
    private String VisitType;
    private String Remark;
    /**
     * This is Integer, not int, so it is null until set; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer AuditStatus;
    private String AuditStatusName;
    private String AuditTime;
    private String CreateUserId;
    private String CreateTime;
    private String UpdateUserId;
    private String UpdateTime;
    /**
     * These Boolean wrappers can be null as well as true or false, and unboxing a null one in a
     * plain if test throws.
     */
    private Boolean IsDelete;
    private Boolean IsRecommend;
    private String Followers;
    /**
     * These paging values are only stored and never checked against each other, so an index beyond
     * the count is accepted.
     */
    private Integer PageCount;
    private Integer PageIndex;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCName() {
        return CName;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getCMobile() {
        return CMobile;
    }

    public void setCMobile(String CMobile) {
        this.CMobile = CMobile;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String visitTime) {
        VisitTime = visitTime;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        VisitType = visitType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public Integer getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getAuditStatusName() {
        return AuditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        AuditStatusName = auditStatusName;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateUserId() {
        return UpdateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * The accessors are getDelete and setDelete, so bean introspection reports a property named
     * delete while the field is IsDelete; renaming either side changes which name a mapper sees.
     */
    public Boolean getDelete() {
        return IsDelete;
    }

    public void setDelete(Boolean delete) {
        IsDelete = delete;
    }

    public Boolean getRecommend() {
        return IsRecommend;
    }

    public void setRecommend(Boolean recommend) {
        IsRecommend = recommend;
    }

    public String getFollowers() {
        return Followers;
    }

    public void setFollowers(String followers) {
        Followers = followers;
    }

    public Integer getPageCount() {
        return PageCount;
    }

    public void setPageCount(Integer pageCount) {
        PageCount = pageCount;
    }

    public Integer getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        PageIndex = pageIndex;
    }
}
