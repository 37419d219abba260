/*
 * Holds the organization details shown for a viewer: five strings and two counts, each read and
 * written through a plain getter and setter with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 查看者的组织信息
 */
public class GetOrganizationShowVm implements Serializable {
    //string	查看者系统编号
    private String Id;

    //string	查看者组group层级系统编号
    private String ParentId1;

    //string	查看者组group层级名称
    private String ParentName1;

    //string	查看者联系方式
    private String Tel1;

    //string	查看者二维码图片
    private String QRCodeSrc;

    //int	互平共享小组
    private Integer GroupCount;

    //int	共同搜集推荐
    private Integer RecommendCount;

    /**
     * GroupCount and RecommendCount are Integer, not int, so they read null until set; unboxing a
     * null into an int throws NullPointerException, so callers must check before arithmetic.
     */
    public Integer getGroupCount() {
        return GroupCount;
    }

    public void setGroupCount(Integer groupCount) {
        GroupCount = groupCount;
    }

    public Integer getRecommendCount() {
        return RecommendCount;
    }

    public void setRecommendCount(Integer recommendCount) {
        RecommendCount = recommendCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getParentId1() {
        return ParentId1;
    }

    public void setParentId1(String parentId1) {
        ParentId1 = parentId1;
    }

    public String getTel1() {
        return Tel1;
    }

    public void setTel1(String tel1) {
        Tel1 = tel1;
    }

    public String getQRCodeSrc() {
        return QRCodeSrc;
    }

    public void setQRCodeSrc(String QRCodeSrc) {
        this.QRCodeSrc = QRCodeSrc;
    }

    /**
     * ParentName1 is set separately from ParentId1, and nothing here keeps the name and id
     * consistent.
     */
    public String getParentName1() {
        return ParentName1;
    }

    public void setParentName1(String parentName1) {
        ParentName1 = parentName1;
    }
}
