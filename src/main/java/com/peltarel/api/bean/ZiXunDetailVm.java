/*
 * Holds one detail record as a mutable, serializable bean of strings, ints and flags. Each
 * accessor pair reads or writes its own field directly, with no checks, conversion or derived
 * values, so the record holds exactly what the caller last set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 咨询详情
 *
 */
public class ZiXunDetailVm implements Serializable {

    private String Id;
    private String Title;
    private String Abstract;
    private String PicSrc;
    /**
     * CreateTime, UpdateTime and AuditTime stay plain strings as given; nothing here parses them
     * or checks their format.
     */
    private String CreateTime;
    private String Type;
    private String UpdateTime;
    private String CommonTagsDisplay;
    /**
     * Primitive int, so it starts at 0 and can never hold null, even though its accessors use
     * Integer.
     */
    private int ViewCount;
    private String FromSource;
    private String FromSourceDisplay;
    private String Content;
    private int LikeCount;
    /**
     * Boxed Boolean, unlike IsDelete: it stays null until set, so callers must check getHot and
     * getIndexAd for null before unboxing.
     */
    private Boolean IsHot;
    private Boolean IsIndexAd;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateUserPic;
    private boolean IsDelete;
    private int AuditStatus;
    private String AuditTime;
    private String Pics;
    private String TypeDisplay;
    private boolean IsCollect;

    public String getId() {
        return Id;
    }

    /**
     * This needs no this. only because the field Id and the parameter id differ in case; giving
     * both the same name would turn this into a self-assignment that leaves Id null.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCommonTagsDisplay() {
        return CommonTagsDisplay;
    }

    public void setCommonTagsDisplay(String commonTagsDisplay) {
        CommonTagsDisplay = commonTagsDisplay;
    }

    /**
     * Autoboxes the int field, so this never returns null.
     */
    public Integer getViewCount() {
        return ViewCount;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException and the previous count
     * stays in place.
     */
    public void setViewCount(Integer viewCount) {
        ViewCount = viewCount;
    }

    public String getFromSource() {
        return FromSource;
    }

    public void setFromSource(String fromSource) {
        FromSource = fromSource;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public Boolean getHot() {
        return IsHot;
    }

    public void setHot(Boolean hot) {
        IsHot = hot;
    }

    public Boolean getIndexAd() {
        return IsIndexAd;
    }

    public void setIndexAd(Boolean indexAd) {
        IsIndexAd = indexAd;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    /**
     * Primitive flag, so an unset record reads false, the same as one explicitly set to false.
     */
    public boolean getDelete() {
        return IsDelete;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getPics() {
        return Pics;
    }

    /**
     * Kept as one string exactly as set; no splitting or validation happens here.
     */
    public void setPics(String pics) {
        Pics = pics;
    }
}
