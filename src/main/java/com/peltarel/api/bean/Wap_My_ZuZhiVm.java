/*
 * Models one person in a tree of members: identity, name, gender, phone, a deletion flag, group
 * and referral counts, and display strings for gender, phone and deletion. SonsList, a list of the
 * same type, nests child nodes to any depth.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_My_ZuZhiVm implements Serializable {

    private String Id;

    /**
     * 姓名
     */
    private String Name;

    /**
     * 性别:true:男 false:女
     */
    private Boolean Gender;


    /**
     * 电话
     */
    private String Tel1;

    /**
     * 是否删除
     */
    private Boolean IsDelete;

    /**
     * 组的人数
     */
    private Integer GroupCount;

    /**
     * 推荐人的人数
     */
    private Integer RecommendCount;

    /**
     * 性别描述
     */
    private String GenderDisplay;

    /**
     * 电话描述
     */
    private String Tel1Display;

    /**
     * 是否删除 (已删除 未删除)
     */
    private String IsDeleteDisplay;

    /**
     * Children of this node. Each child may carry its own SonsList, so a full walk must recurse; a
     * null list means the children were never set.
     */
    private List<Wap_My_ZuZhiVm> SonsList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Boolean wrapper, so gender has a third state, null, beside the two listed; unboxing null
     * into a boolean throws NullPointerException.
     */
    public Boolean getGender() {
        return Gender;
    }

    public void setGender(Boolean gender) {
        Gender = gender;
    }

    public String getTel1() {
        return Tel1;
    }

    public void setTel1(String tel1) {
        Tel1 = tel1;
    }

    /**
     * Named getDelete, so JavaBeans sees a property called delete, while the display string keeps
     * the name isDeleteDisplay.
     */
    public Boolean getDelete() {
        return IsDelete;
    }

    public void setDelete(Boolean delete) {
        IsDelete = delete;
    }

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

    /**
     * GenderDisplay is set separately and never derived from Gender here.
     */
    public String getGenderDisplay() {
        return GenderDisplay;
    }

    public void setGenderDisplay(String genderDisplay) {
        GenderDisplay = genderDisplay;
    }

    public String getTel1Display() {
        return Tel1Display;
    }

    public void setTel1Display(String tel1Display) {
        Tel1Display = tel1Display;
    }

    public String getIsDeleteDisplay() {
        return IsDeleteDisplay;
    }

    public void setIsDeleteDisplay(String isDeleteDisplay) {
        IsDeleteDisplay = isDeleteDisplay;
    }

    public List<Wap_My_ZuZhiVm> getSonsList() {
        return SonsList;
    }

    public void setSonsList(List<Wap_My_ZuZhiVm> sonsList) {
        SonsList = sonsList;
    }
}
