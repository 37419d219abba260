package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户信息
 */
public class SyUserInfo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6415881234307577237L;

    /**
     * Field names keep their capitalised spelling, which matters if a serializer maps fields by
     * name rather than through the getters.
     */
    private String Role;  //角色
    /**
     * @return the role
     */
    public String getRole() {
        return Role;
    }
    /**
     * @param role the role to set
     */
    public void setRole(String role) {
        this.Role = role;
    }
    private String Dept;  //部门名称
    /**
     * @return the dept
     */
    public String getDept() {
        return Dept;
    }
    /**
     * @param dept the dept to set
     */
    public void setDept(String dept) {
        this.Dept = dept;
    }
    private String Id;  //用户Id
    /**
     * @return the id
     */
    public String getId() {
        return Id;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.Id = id;
    }
    private String phone;  //电话
    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }
    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
    private String Name;  //名称
    /**
     * @return the name
     */
    public String getName() {
        return Name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.Name = name;
    }
    /**
     * Holds role codes as integers, separate from the single Role string; nothing here keeps the
     * two consistent.
     */
    private List<Integer> Rlist;  //角色列表
    /**
     * @return the rlist
     */
    public List<Integer> getRlist() {
        return Rlist;
    }
    /**
     * @param rlist the rlist to set
     */
    public void setRlist(List<Integer> rlist) {
        this.Rlist = rlist;
    }
}
