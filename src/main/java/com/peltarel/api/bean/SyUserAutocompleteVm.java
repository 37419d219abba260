/*
 * Holds one user entry as Strings for Id, ImgSrc, ImgSrcPc, Name, Spell and Phone, plus
 * Departments and Roles as lists of Strings, all with plain getters and setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyUserAutocompleteVm implements Serializable {

    private static final long serialVersionUID = -1878999145690985657L;
    /**
     * id
     */
    private String Id;

    private String ImgSrc;
    /**
     * ImgSrcPc is a separate field from ImgSrc; setting one does not fill the other.
     */
    private String ImgSrcPc;

    private String Name;

    /**
     * 拼音
     */
    private String Spell;
    /**
     * 电话
     */
    private String Phone;

    /**
     * 部门
     */
    private List<String> Departments;

    /**
     * 角色
     */
    private List<String> Roles;

    public String getImgSrcPc() {
        return ImgSrcPc;
    }

    /**
     * The assignment needs no this. because the parameter name differs from the field in case;
     * renaming the parameter to ImgSrcPc would turn it into a self-assignment, and the same holds
     * for the other lower-case parameters below.
     */
    public void setImgSrcPc(String imgSrcPc) {
        ImgSrcPc = imgSrcPc;
    }

    public List<String> getRoles() {
        return Roles;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getRoles.
     */
    public void setRoles(List<String> roles) {
        Roles = roles;
    }

    public List<String> getDepartments() {
        return Departments;
    }

    public void setDepartments(List<String> departments) {
        Departments = departments;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getSpell() {
        return Spell;
    }

    public void setSpell(String spell) {
        Spell = spell;
    }


    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }


    public String getImgSrc() {
        return ImgSrc;
    }

    public void setImgSrc(String value) {
        this.ImgSrc = value;
    }


    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

}
